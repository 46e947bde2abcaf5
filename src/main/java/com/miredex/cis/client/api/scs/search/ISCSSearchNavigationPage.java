package com.miredex.cis.client.api.scs.search;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * One page link in the navigation list of a search response.
 */
public interface ISCSSearchNavigationPage extends ISCSObject
{
    /**
     * Returns the first row of the page; 0 when absent.
     */
    public int getStart();

    /**
     * Returns the last row of the page; 0 when absent.
     */
    public int getEnd();

    /**
     * Returns the index of the page; 0 when absent.
     */
    public int getPageIndex();
}
