/*
 * Removes one service's file cache policy from an adapter's SCSFileCache and, on request, from the
 * stored configuration too. The live registrar is updated first. With persistConfig set, the
 * command then deletes the matching bean definition from that adapter's config and saves the
 * factory's configuration.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

import java.io.IOException;

public class DeleteFileCachePolicyCommand extends UCPMCommonCommand {
	protected String m_adapterName = null;
	protected String m_service = null;
	protected boolean m_persistConfig = false;
	
	public DeleteFileCachePolicyCommand() {
		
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
		// getAdapterConfig returns the AdapterConfigFactory bean, the one DeleteCachePolicyCommand
		// looks up by name.
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory) executeContext.getAdapterConfig();
		IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		// An adapter without an SCSFileCache bean makes this a no-op that returns null, and
		// nothing is saved.
		if ( !applicationContext.containsBean("SCSFileCache") ) {
			return null;
		}
		ISCSFileCache fileCache = (ISCSFileCache) applicationContext.getBean("SCSFileCache");
		// Removal from the running cache comes first, so an IOException from the save leaves the
		// live policy removed but the saved definition in place.
		fileCache.getCachePolicyRegistrar().removeCachePolicy(getService());
		if ( isPersistConfig() ) {
			try {
				IAdapterConfig config = adapterConfigFactory.getConfig(getAdapterName());
				// The prefix filecachepolicy. differs from the cachepolicy. prefix in
				// DeleteCachePolicyCommand, so service orders maps here to filecachepolicy.orders,
				// a separate definition from cachepolicy.orders.
				config.removeBeanDefinition("filecachepolicy."+getService());
				adapterConfigFactory.saveConfig();
			} catch (IOException exp ) {
				throw new CommandException(exp);
			}
		}
		
		return null;
	}

}
