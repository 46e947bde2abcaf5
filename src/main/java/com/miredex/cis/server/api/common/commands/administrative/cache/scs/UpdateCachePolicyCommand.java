/*
 * Registers a service cache policy with an adapter's SCSServiceCache and then clears that cache.
 * execute looks up the adapter context by name and returns null without acting when that context
 * has no SCSServiceCache bean. The adapter name and the policy must be set, and persistConfig
 * chosen, before execute runs. Whenever it completes, the command returns null.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;

import java.io.IOException;

public class UpdateCachePolicyCommand extends UCPMCommonCommand {


	protected String m_adapterName = null;
	protected ISCSServiceCachePolicy m_cachePolicy = null;
	/**
	 * Passed unchanged as the second argument of addCachePolicy; it is false unless
	 * setPersistConfig is called.
	 */
	protected boolean m_persistConfig = false;

	
	/**
	 * @return the persistConfig flag
	 */
	public boolean isPersistConfig() {
		return m_persistConfig;
	}

	/**
	 * @param persistConfig the persistConfig flag to set
	 */
	public void setPersistConfig(boolean persistConfig) {
		m_persistConfig = persistConfig;
	}

	public UpdateCachePolicyCommand() {
		super();
	}

	public String getAdapterName() {
		return m_adapterName;
	}

	public void setAdapterName(String adapterName) {
		this.m_adapterName = adapterName;
	}

	public ISCSServiceCachePolicy getCachePolicy() {
		return m_cachePolicy;
	}

	public void setCachePolicy(ISCSServiceCachePolicy cachePolicy) {
		this.m_cachePolicy = cachePolicy;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.impl.BasicCommand#execute(com.miredex.cis.client.command.ICommandExecutionContext)
	 */
	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		// Unlike the file cache commands, this one fetches the config factory as the
		// AdapterConfigFactory bean rather than through getAdapterConfig.
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getBean("AdapterConfigFactory");
		IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		if (!applicationContext.containsBean("SCSServiceCache"))
			return null;

		try {
			ISCSServiceCache serviceCache = (ISCSServiceCache)applicationContext.getBean("SCSServiceCache");
			serviceCache.getCachePolicyRegistrar().addCachePolicy(getCachePolicy(), isPersistConfig());
			// Clearing follows registration so that the cache starts out empty under the newly
			// added policy.
			serviceCache.clearCache(); // make sure we start out with a clean cache
	    } catch (IOException exp) {
	      // An IOException raised in the try block is wrapped in a CommandException; other
	      // exceptions pass through unwrapped.
	      throw new CommandException(exp);
	    }

		return null;
	}

}
