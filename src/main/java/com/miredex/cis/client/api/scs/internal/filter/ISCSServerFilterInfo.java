package com.miredex.cis.client.api.scs.internal.filter;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * Settings of the request filters of the server, kept as properties of a
 * request.
 */
public interface ISCSServerFilterInfo extends ISCSObject
{
    /**
     * Tells whether all request filters are disabled.
     *
     * @return True if all filters are disabled, false otherwise (also when not set).
     */
    public boolean isRequestFiltersDiabled();

    /**
     * Sets whether all request filters are disabled.
     *
     * @param disabled True to disable all filters.
     */
    public void setRequestFiltersDisabled(boolean disabled);

    /**
     * Tells whether a request filter is disabled, either by itself or because
     * all filters are disabled.
     *
     * @param cisFilterName The name of the filter.
     * @return True if the filter is disabled.
     */
    public boolean isRequestFilterDisabled(String cisFilterName);

    /**
     * Gets a property of a request filter.
     *
     * @param cisFilterName The name of the filter.
     * @param property The name of the property.
     * @return The value, or null if not set.
     */
    public String getFilterProperty(String cisFilterName, String property);

    /**
     * Sets a property of a request filter.
     *
     * @param cisFilterName The name of the filter.
     * @param propertyName The name of the property.
     * @param propertyValue The value.
     */
    public void setFilterProperty(String cisFilterName, String propertyName, String propertyValue);
}
