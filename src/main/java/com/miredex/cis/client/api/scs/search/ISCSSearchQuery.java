package com.miredex.cis.client.api.scs.search;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * Search request settings: query text, result count, paging and sorting.
 */
public interface ISCSSearchQuery extends ISCSObject
{
    /**
     * Returns the query text.
     */
    public String getQueryText();

    /**
     * Sets the query text.
     */
    public void setQueryText(String queryText);

    /**
     * Returns the number of results asked for; 20 when unset.
     */
    public int getResultCount();

    /**
     * Sets the number of results asked for.
     */
    public void setResultCount(int resultCount);

    /**
     * Returns the 1-based start row; 1 when unset.
     */
    public int getStartRow();

    /**
     * Sets the 1-based start row; values below 1 are stored as 1.
     */
    public void setStartRow(int startRow);

    /**
     * Returns the sort order.
     */
    public String getSortOrder();

    /**
     * Sets the sort order.
     */
    public void setSortOrder(String sortOrder);

    /**
     * Returns the sort field.
     */
    public String getSortField();

    /**
     * Sets the sort field.
     */
    public void setSortField(String sortField);

    /**
     * Returns the query format.
     */
    public String getQueryFormat();

    /**
     * Sets the query format.
     */
    public void setQueryFormat(String queryFormat);

    /**
     * Returns the search engine.
     */
    public String getSearchEngine();

    /**
     * Sets the search engine.
     */
    public void setSearchEngine(String searchEngine);
}
