/*
 * Lists the cache policies registered with an adapter's file cache, and can leave out the default
 * one. execute looks up the adapter context by the name set beforehand and returns null when that
 * context has no SCSFileCache bean. Otherwise it copies the registrar's policies into a new list,
 * keeping their iteration order.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class GetFileCachePoliciesCommand extends UCPMCommonCommand {


	protected String m_adapterName = null;
	/**
	 * When true, execute skips every policy whose isDefault returns true; when false, every policy
	 * is kept.
	 */
	protected boolean m_filterDefault = false;


	public GetFileCachePoliciesCommand() {
		super();
	}


	public String getAdapterName() {
		return m_adapterName;
	}

	public void setAdapterName(String adapterName) {
		m_adapterName = adapterName;
	}


	public boolean isFilterDefault() {
		return m_filterDefault;
	}

	public void setFilterDefault(boolean filterDefault) {
		m_filterDefault = filterDefault;
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.impl.BasicCommand#execute(com.miredex.cis.client.command.ICommandExecutionContext)
	 */
	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		ISCSFileCache fileCache = null;
		ISCSFileCachePolicy cachePolicy = null;

		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getAdapterConfig();
		IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		
		//Check if the SCS cache service exists for this adapter, if it does,then retrive the cache policies.
		if(!applicationContext.containsBean("SCSFileCache") )
			return null;
		fileCache = (ISCSFileCache)applicationContext.getBean("SCSFileCache");

		Collection policies = fileCache.getCachePolicyRegistrar().getCachePolicies();
		// The list is new on each call, but it holds the same policy objects as the registrar. The
		// capacity can be sized from the full count because filtering only removes entries.
		List ucpmPolicyList = new ArrayList(policies.size());
		Iterator it = policies.iterator();
		while (it.hasNext()) {
			cachePolicy = (ISCSFileCachePolicy)it.next();
			// For example, with three policies of which one is the default, setting filterDefault
			// gives two entries and clearing it gives all three.
			if (isFilterDefault() && cachePolicy.isDefault())
				continue; // skip this one, since it's the default policy
			ucpmPolicyList.add(cachePolicy);
		}
	    // A cache with no policies yields an empty list, not null.
	    return ucpmPolicyList;
	}

}
