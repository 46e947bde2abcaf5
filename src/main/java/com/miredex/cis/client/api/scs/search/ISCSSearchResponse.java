package com.miredex.cis.client.api.scs.search;

import com.miredex.cis.client.api.common.search.ICISSearchResponse;
import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Search results and paging information returned by the server.
 */
public interface ISCSSearchResponse extends ISCSServerResponse, ICISSearchResponse
{
    /**
     * Returns the search results.
     *
     * @return a list of ISCSSearchResult objects
     */
    public List getResults();

    /**
     * Returns the navigation pages.
     *
     * @return a list of ISCSSearchNavigationPage objects
     */
    public List getNavigationPages();

    /**
     * Returns the number of results; 0 when absent.
     */
    public int getCount();

    /**
     * Returns the total number of documents processed; 0 when absent.
     */
    public int getTotalDocumentsProcessed();

    /**
     * Returns the start row; 0 when absent.
     */
    public int getStartRow();

    /**
     * Returns the end row; 0 when absent.
     */
    public int getEndRow();

    /**
     * Returns the query text.
     */
    public String getQueryText();

    /**
     * Returns the sort order.
     */
    public String getSortOrder();

    /**
     * Returns the sort field.
     */
    public String getSortField();

    /**
     * Returns a query object copied from the properties of this response.
     */
    public ISCSSearchQuery getSearchQuery();

    /**
     * Returns the search provider names, or null when absent.
     */
    public List getSearchProviders();
}
