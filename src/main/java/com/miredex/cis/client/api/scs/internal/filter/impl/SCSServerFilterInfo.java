/*
 * Stores request-filter switches and per-filter settings as properties on the inherited SCSObject,
 * under keys that begin with "cis.filter". A global flag at "cis.filter.all-disabled" takes
 * precedence, when read, over each filter's own "cis.filter.<name>.disabled" flag. Free-form
 * filter settings live at "cis.filter.<name>.<property>".
 */
package com.miredex.cis.client.api.scs.internal.filter.impl;

import com.miredex.cis.client.api.scs.impl.SCSObject;
import com.miredex.cis.client.api.scs.internal.filter.ISCSServerFilterInfo;

public class SCSServerFilterInfo
	extends SCSObject
	implements ISCSServerFilterInfo
{
	public static final String FILTER_PREFIX = "cis.filter";

	public boolean isRequestFiltersDiabled()
	{
		return getBooleanProperty(FILTER_PREFIX + ".all-disabled", false);
	}

	public void setRequestFiltersDisabled(boolean disabled)
	{
		setBooleanProperty(FILTER_PREFIX + ".all-disabled", disabled);
	}

	public boolean isRequestFilterDisabled(final String cisFilterName)
	{
		// every filter counts as disabled while all filters are disabled
		if (isRequestFiltersDiabled())
			return	true;
		
		// For a filter named x this reads "cis.filter.x.disabled", which is false when unset.
		return getBooleanProperty(FILTER_PREFIX + '.' + cisFilterName + ".disabled", false);
	}

	public void setRequestFilterDisabled(final String cisFilterName, boolean disabled)
	{
		// Clearing this flag does not enable the filter while the global flag is set, because
		// isRequestFilterDisabled checks the global flag first.
		setBooleanProperty(FILTER_PREFIX + '.' + cisFilterName + ".disabled", disabled);
	}

	public String getFilterProperty(final String cisFilterName, final String property)
	{
		return	getStringProperty(FILTER_PREFIX + '.' + cisFilterName + '.' + property);
	}
	
	public void setFilterProperty(final String cisFilterName, final String propertyName, final String propertyValue)
	{
		setStringProperty(FILTER_PREFIX + '.' + cisFilterName + '.' + propertyName, propertyValue);
	}
	
}
