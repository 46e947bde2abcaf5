package com.miredex.cis.client.api.common.search;

import com.miredex.cis.client.api.common.ICISObject;

/**
 * The response of a common search: the results of all searched adapters.
 */
public interface ICISCommonSearchResponse extends ICISObject
{
    /**
     * Returns the query string of the search.
     *
     * @return String    the query string
     */
    public String getQueryString();

    /**
     * Returns the results of all adapters.
     *
     * @return ICISResultList    the results
     */
    public ICISResultList getResults();

    /**
     * Returns the number of results of all adapters.
     *
     * @return int    the total count
     */
    public int getTotalCount();
}
