/*
 * Lists the cache policies registered in one adapter's SCSServiceCache. It reaches the adapter's
 * context through the AdapterConfigFactory bean, reads all policies from the cache's policy
 * registrar, and copies them into a new list. When filterDefault is set, policies that report
 * themselves as default are left out.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class GetCachePoliciesCommand extends UCPMCommonCommand {
	
	protected String m_adapterName = null;
	/**
	 * False by default, so default policies are included unless a caller asks otherwise.
	 */
	protected boolean m_filterDefault = false;
	
	public GetCachePoliciesCommand() {
		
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

	public Object execute(ICommandExecutionContext executeContext) throws CommandException {
		IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory) executeContext.getBean("AdapterConfigFactory");
		IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());
		// Returns null rather than an empty list when the adapter has no SCSServiceCache bean, so
		// callers must handle both outcomes.
		if ( !applicationContext.containsBean("SCSServiceCache") ) {
			return null;
		}
		ISCSServiceCache serviceCache = (ISCSServiceCache) applicationContext.getBean("SCSServiceCache");
		Collection policies = serviceCache.getCachePolicyRegistrar().getCachePolicies();
		// Sized to the full policy count, which is the upper bound even when filtering drops some
		// entries.
		List ucpmPolicyList = new ArrayList(policies.size());
		Iterator it = policies.iterator();
		while (it.hasNext()) {
			ISCSServiceCachePolicy policy = (ISCSServiceCachePolicy) it.next();
			// For example, with three policies of which one is default, filtering returns two of
			// them; without filtering, all three are returned.
			if ( isFilterDefault() && policy.isDefault() ) {
				continue;
			}
			ucpmPolicyList.add(policy);
		}
		return ucpmPolicyList;
	}

}
