/*
 * Builds a snapshot of one adapter's file cache for an administrative command. execute looks up
 * the adapter context by the name set through setAdapterName. If that context holds an
 * SCSFileCache bean, it fills an info object with the cache's item count, disk size and root
 * directory. The adapter name must be set before execute runs.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCacheInfo;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

public class GetFileCacheInfoCommand extends UCPMCommonCommand {


	/**
	 * Null until setAdapterName is called; execute passes it both to the adapter lookup and to the
	 * object factory.
	 */
	protected String m_adapterName = null;
	
	
	/**
	 * Constructor
	 */
	public GetFileCacheInfoCommand() {
		super();
	}
	
	
	/**
	 * @return Returns the Adapter Name.
	 */
	public String getAdapterName() {
		return m_adapterName;
	}


	/**
	 * @param adapterName The Adapter Name to set.
	 */
	public void setAdapterName(String adapterName) {
		m_adapterName = adapterName;
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.impl.BasicCommand#execute(com.miredex.cis.client.command.ICommandExecutionContext)
	 */
	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		ISCSFileCache fileCache = null;
		ISCSFileCacheInfo cacheInfo = null;
		ICISAPIObjectFactory apiObjectFactory = null;
		
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getAdapterConfig();
		IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		
		//Check if the SCS cache service exists for this adapter, if not, return nothing.
		if(applicationContext.containsBean("SCSFileCache") ) {
			fileCache = (ISCSFileCache)applicationContext.getBean("SCSFileCache");
			apiObjectFactory = (ICISAPIObjectFactory)executeContext.getBean("SCSAPIObjectFactory");
			// The info object comes from the execution context's SCSAPIObjectFactory bean, not
			// from the adapter context, and is created for this adapter name.
			cacheInfo = (ISCSFileCacheInfo)apiObjectFactory.createObject(ISCSFileCacheInfo.class, null, getAdapterName());
			cacheInfo.setCount(fileCache.getCachedItems());
			cacheInfo.setSize(fileCache.getDiskSize());
			cacheInfo.setLocation(fileCache.getRootDirectory());
			return cacheInfo;
		}else {
			// An adapter without a file cache yields null rather than an empty info object, so
			// callers must check for null.
			return null;
		}
	}
}
