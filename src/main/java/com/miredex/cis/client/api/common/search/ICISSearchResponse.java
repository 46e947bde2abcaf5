package com.miredex.cis.client.api.common.search;

import java.util.List;

/**
 * The response of a search of one adapter; adapter specific responses extend it.
 */
public interface ICISSearchResponse
{
    /**
     * Returns the results of the search.
     *
     * @return List    the result content items
     */
    public List getResults();
}
