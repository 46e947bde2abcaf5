/*
 * Reports how many items an adapter's file cache holds. execute looks up the adapter context by
 * the name set through setAdapterName. It reads getCachedItems from the context's SCSFileCache
 * bean and boxes the count as an Integer.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

public class GetFileCacheSizeCommand extends UCPMCommonCommand {


	protected String m_adapterName = null;
	
	
	/**
	 * Constructor
	 */
	public GetFileCacheSizeCommand() {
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
		
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getAdapterConfig();
		IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());

		Integer size = null;
		
		//Check if the SCS cache service exists for this adapter, otherwise report zero.
		if(applicationContext.containsBean("SCSFileCache") ) {
			fileCache = (ISCSFileCache)applicationContext.getBean("SCSFileCache");
			// The value is the item count from getCachedItems; the cache's disk size is not read
			// here.
			size = new Integer(fileCache.getCachedItems());
		}else
			size = new Integer(0);
		// An adapter without a file cache yields 0, so the result is never null, and an empty
		// cache looks the same as a missing one.
		return size;
	}
}
