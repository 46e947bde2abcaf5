/*
 * Clears the service cache of one named adapter. It fetches the AdapterConfigFactory bean from the
 * execution context and takes that adapter's context from it. If the context holds an
 * SCSServiceCache bean, it clears either one user's entries or the whole cache.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;

public class ClearCacheCommand extends UCPMCommonCommand {
	
	protected String m_adapterName = null;
	protected String m_user = null;
	
	public ClearCacheCommand() {
		
	}

	public String getAdapterName() {
		return m_adapterName;
	}

	public void setAdapterName(String adapterName) {
		m_adapterName = adapterName;
	}
	
	public String getUser() {
		return m_user;
	}

	public void setUser(String user) {
		this.m_user = user;
	}

	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		// Found here by bean name, whereas ClearFileCacheCommand obtains the factory through
		// getAdapterConfig.
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory) executeContext.getBean("AdapterConfigFactory");
		IAdapterContext adapterContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		// Without an SCSServiceCache bean the command does nothing and still returns null.
		if ( adapterContext.containsBean("SCSServiceCache") ) {
			ISCSServiceCache serviceCache = (ISCSServiceCache) adapterContext.getBean("SCSServiceCache");
			// A null user, the default, clears the whole cache; any non-null user clears only that
			// user's entries.
			if ( getUser() != null ) {
				serviceCache.clearCacheForUser(getUser());
			} else {
				serviceCache.clearCache();
			}
		}
		return null;
	}

}
