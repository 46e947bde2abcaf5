package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

/**
 * Returns the adapter's file cache root directory, or an empty string when the adapter has no file
 * cache.
 */
public class GetFileCacheLocationCommand extends UCPMCommonCommand {


	protected String m_adapterName = null;
	
	
	/**
	 * Constructor
	 */
	public GetFileCacheLocationCommand() {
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
		
		// The empty-string default means this command never returns null for a missing cache,
		// unlike the info command.
		String cacheLocation = "";
		
		//Check if the SCS cache service exists for this adapter, if it does,then retrive the cache location.
		if(applicationContext.containsBean("SCSFileCache") ) {
			fileCache = (ISCSFileCache)applicationContext.getBean("SCSFileCache");
			cacheLocation = fileCache.getRootDirectory();
		}
		
		return cacheLocation;
	}
}
