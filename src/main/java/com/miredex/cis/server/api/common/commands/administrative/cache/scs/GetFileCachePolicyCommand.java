/*
 * Looks up the file cache policy registered for one service on a given adapter. execute looks up
 * the adapter context by the adapter name and returns null when that context has no SCSFileCache
 * bean. Otherwise it asks the cache's policy registrar for the policy keyed by the service set
 * through setService. Both names must be set before execute runs.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

public class GetFileCachePolicyCommand extends UCPMCommonCommand {


	protected String m_adapterName = null;
	protected String m_service = null;


	public GetFileCachePolicyCommand() {
		super();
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


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.impl.BasicCommand#execute(com.miredex.cis.client.command.ICommandExecutionContext)
	 */
	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		ISCSFileCache fileCache = null;
		ISCSFileCachePolicy cachePolicy = null;

		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getAdapterConfig();
		IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		
		//Check if the SCS cache service exists for this adapter, if it does,then retrive the cache policy.
		if (!applicationContext.containsBean("SCSFileCache") )
			return null;

		fileCache = (ISCSFileCache)applicationContext.getBean("SCSFileCache");
		// The cast requires the registrar's result to implement ISCSFileCachePolicy, otherwise a
		// ClassCastException is thrown.
		cachePolicy = (ISCSFileCachePolicy)fileCache.getCachePolicyRegistrar().getCachePolicy(getService());
		// An unregistered service and a missing cache both reach the caller as null, so the result
		// alone can't tell the two apart.
		if (cachePolicy == null)
			return null;

	    return cachePolicy;
	}

}
