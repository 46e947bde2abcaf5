/*
 * Removes one service's cache policy from an adapter's SCSServiceCache and, on request, from the
 * stored configuration as well. The live policy registrar is changed first. Only when
 * persistConfig is set does the command drop the matching bean definition from that adapter's
 * config and save the factory's configuration.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;

import java.io.IOException;

public class DeleteCachePolicyCommand extends UCPMCommonCommand {
	protected String m_adapterName = null;
	protected String m_service = null;
	protected boolean m_persistConfig = false;
	
	public DeleteCachePolicyCommand() {
		
	}

	public String getAdapterName() {
		return m_adapterName;
	}

	public void setAdapterName(String adapterName) {
		m_adapterName = adapterName;
	}

	public String getService() {
		return m_service;
	}

	public void setService(String service) {
		m_service = service;
	}

	public boolean isPersistConfig() {
		return m_persistConfig;
	}

	public void setPersistConfig(boolean persistConfig) {
		m_persistConfig = persistConfig;
	}

	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory) executeContext.getBean("AdapterConfigFactory");
		IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		// An adapter without an SCSServiceCache bean makes this a no-op that returns null, and
		// nothing is persisted.
		if ( !applicationContext.containsBean("SCSServiceCache") ) {
			return null;
		}
		ISCSServiceCache serviceCache = (ISCSServiceCache) applicationContext.getBean("SCSServiceCache");
		// The runtime removal happens before any save, so if saveConfig later throws, the policy
		// is already gone from the running cache but remains in the saved configuration.
		serviceCache.getCachePolicyRegistrar().removeCachePolicy(getService());
		if ( isPersistConfig() ) {
			try {
				IAdapterConfig config = adapterConfigFactory.getConfig(getAdapterName());
				// The bean id is the prefix followed by the service name; for example, service
				// orders gives cachepolicy.orders.
				config.removeBeanDefinition("cachepolicy."+getService());
				adapterConfigFactory.saveConfig();
			} catch (IOException exp ) {
				throw new CommandException(exp);
			}
		}
		
		return null;
	}

}
