/*
 * Turns the per-adapter results of a search command into one response, and caches the merged list
 * and the total as properties. intialize must run first: it takes the aggregate result map and the
 * search command, keeps the map and the command's metadata map, and records the query string.
 * getResults() and getTotalCount() build their values from the adapters on the first call and then
 * return the cached copies. Sorting reuses the cached list and sorts it in place.
 * setCommandBeanContext passes the context down to the stored results that accept it.
 */
package com.miredex.cis.client.api.common.search.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISObjectInitializable;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.common.impl.CISCommonObject;
import com.miredex.cis.client.api.common.search.ICISCommonSearchResponse;
import com.miredex.cis.client.api.common.search.ICISResultList;
import com.miredex.cis.client.api.common.search.ICISSearchResponse;
import com.miredex.cis.client.api.common.search.ICISSortCriteria;
import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMAggregateResultMap;
import com.miredex.cis.server.api.common.commands.search.SearchCommand;
import com.miredex.cis.server.command.ICommandBeanContextAware;
import com.miredex.cis.support.spring.ResourceHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class CISCommonSearchResponse extends CISCommonObject implements ICISCommonSearchResponse, ICISObjectInitializable, ICommandBeanContextAware {

	/**
	 * Maps each adapter name to its raw result; every result method except getQueryString reads
	 * it, so intialize has to run before them.
	 */
	protected UCPMAggregateResultMap m_aggregateResultMap = null;
	/**
	 * Taken from the search command and handed to sort criteria, so that a logical field name can
	 * be mapped to each adapter's native field.
	 */
	protected ICISCommonMetadataMap m_metadataMap = null;
	protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.common.search.resources.commonsearchresponse");
	
	static {
		initializeClass(CISCommonSearchResponse.class, s_res);
	}

	public CISCommonSearchResponse() {

	}

	/**
	 * Before intialize, the map is null and this returns without doing anything. After it, a
	 * result that accepts a context gets it directly. If the result is a collection, each element
	 * that accepts a context gets it. Other results are left untouched.
	 */
	public void setCommandBeanContext(ICommandBeanContext commandBeanContext) {
		if (m_aggregateResultMap == null) {
			return;
		}
		for (Iterator it = m_aggregateResultMap.getAdapters().iterator(); it.hasNext();) {
			String adapter = (String) it.next();
			Object results = m_aggregateResultMap.getResult(adapter);
			if (results instanceof ICommandBeanContextAware) {
				((ICommandBeanContextAware) results).setCommandBeanContext(commandBeanContext);
			}
			else if (results instanceof Collection) {
				for (Iterator resultIt = ((Collection) results).iterator(); resultIt.hasNext();) {
					Object item = resultIt.next();
					if (item instanceof ICommandBeanContextAware) {
						((ICommandBeanContextAware) item).setCommandBeanContext(commandBeanContext);
					}
				}
			}

		}
	}

	/**
	 * The object must be an Object[] holding the aggregate result map at index 0 and the
	 * SearchCommand at index 1. Any non-array input becomes a CreateAPIObjectException.
	 */
	public void intialize(ICISAPIObjectFactory factory, Object object, String adapterName) throws CreateAPIObjectException {
		if (object instanceof Object[]) {
			Object[] objs = (Object[]) object;
			m_aggregateResultMap = (UCPMAggregateResultMap) objs[0];
			SearchCommand searchCommand = (SearchCommand) objs[1];
			m_metadataMap = searchCommand.getMetadataMap();
			_setProperty("queryString", searchCommand.getQueryString());
		}
		else {
			throw new CreateAPIObjectException(ResourceHelper.getMessageSource().getMessage("error.api.common.searchresponse.no-object-array", new Object[] { object }, null));
		}
	}

	/**
	 * Returns null both when no query string property exists and when the property has no value.
	 */
	public String getQueryString() {
		if (_getPropertyMap().containsKey("queryString")) {
			ICISProperty property = getProperty("queryString");
			if (property.getValue() != null) {
				return property.getValue().getStringValue();
			}
		}
		return null;

	}

	/**
	 * The merged list is built only on the first call, adapter by adapter in the map's order. For
	 * example, adapter A with 2 hits and B with 3 gives 5 items, A's first. Later calls return the
	 * same cached list object. Adapters for which getResults(String) gives null are skipped.
	 */
	public ICISResultList getResults() {
		if (!_getPropertyMap().containsKey("results")) {
			List resultList = new CISResultList();
			for (Iterator it = m_aggregateResultMap.getAdapters().iterator(); it.hasNext();) {
				String adapter = (String) it.next();
				List results = getResults(adapter);
				if (results != null) {
					resultList.addAll(results);
				}
			}
			_setProperty("results", resultList);
		}
		ICISProperty property = getProperty("results");
		return (ICISResultList) property.getValue().getValue();
	}

	/**
	 * Sorting changes the cached list itself, so a later plain getResults() also sees this order.
	 * The criteria's metadata map is replaced by this response's map.
	 */
	public ICISResultList getResults(ICISSortCriteria sortCriteria) {
		ICISResultList sortedList = getResults();
		sortCriteria.setMetadataMap(m_metadataMap);
		Collections.sort(sortedList, sortCriteria);
		return sortedList;
	}

	/**
	 * A List result is read as a list of ICISSearchResponse whose results are joined in order. A
	 * single response is copied. Any other value, including an unknown adapter, gives null. Each
	 * call builds a new list.
	 */
	public ICISResultList getResults(String adapterName) {
		Object result = m_aggregateResultMap.getResult(adapterName);
		if (result instanceof List) {
			ICISResultList adapterResults = new CISResultList();
			for (Iterator iter = ((List) result).iterator(); iter.hasNext();) {
				ICISSearchResponse response = (ICISSearchResponse) iter.next();
				adapterResults.addAll(response.getResults());
			}
			return adapterResults;
		}
		else if (result instanceof ICISSearchResponse) {
			ICISResultList adapterResults = new CISResultList();
			adapterResults.addAll(((ICISSearchResponse) result).getResults());
			return adapterResults;
		}
		else {
			return null;
		}
	}

	/**
	 * Sums each adapter's flattened result size once and caches it under "count". It therefore
	 * matches the size of getResults() when both are first computed from the same map.
	 */
	public int getTotalCount() {
		if (!_getPropertyMap().containsKey("count")) {
			int count = 0;
			for (Iterator it = m_aggregateResultMap.getAdapters().iterator(); it.hasNext();) {
				String adapter = (String) it.next();
				List results = getResults(adapter);
				if (results != null) {
					count += results.size();
				}
			}
			_setProperty("count", new Integer(count));
		}
		ICISProperty property = getProperty("count");
		return property.getValue().getIntValue();
	}

	/**
	 * Unknown adapters, and adapters whose result is neither a list nor a response, count as zero.
	 */
	public int getCount(String adapterName) {
		final List tmp = getResults(adapterName);
		return tmp != null ? tmp.size() : 0;
	}

}
