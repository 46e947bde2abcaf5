/*
 * Clears the file cache of one named adapter. The adapter configuration factory from the execution
 * context yields that adapter's context. If the context holds an SCSFileCache bean, its clearCache
 * is called; otherwise nothing happens, and the result is null either way.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

public class ClearFileCacheCommand extends UCPMCommonCommand {
	
	protected String m_adapterName = null;
	
	public ClearFileCacheCommand() {
		
	}

	public String getAdapterName() {
		return m_adapterName;
	}

	public void setAdapterName(String adapterName) {
		m_adapterName = adapterName;
	}
	
	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		// Obtained through getAdapterConfig, while ClearCacheCommand looks the factory up by the
		// bean name AdapterConfigFactory.
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory) executeContext.getAdapterConfig();
		IAdapterContext adapterContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		if ( adapterContext.containsBean("SCSFileCache") ) {
			ISCSFileCache fileCache = (ISCSFileCache) adapterContext.getBean("SCSFileCache");
			fileCache.clearCache();
		}
		return null;
	}
}
