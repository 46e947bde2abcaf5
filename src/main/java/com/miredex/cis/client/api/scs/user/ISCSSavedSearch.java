package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A search saved by a user.
 */
public interface ISCSSavedSearch extends ISCSObject
{
    /**
     * Returns the name of the saved search.
     */
    public String getName();

    /**
     * Sets the name of the saved search.
     */
    public void setName(String name);

    /**
     * Returns the description of the saved search.
     */
    public String getDescription();

    /**
     * Sets the description of the saved search.
     */
    public void setDescription(String description);

    /**
     * Returns the query.
     */
    public String getQuery();

    /**
     * Sets the query.
     */
    public void setQuery(String query);

    /**
     * Returns the sort field.
     */
    public String getSortField();

    /**
     * Sets the sort field.
     */
    public void setSortField(String sortField);

    /**
     * Returns the sort order.
     */
    public String getSortOrder();

    /**
     * Sets the sort order.
     */
    public void setSortOrder(String sortOrder);

    /**
     * Returns the number of results; 20 when unset.
     */
    public int getResultCount();

    /**
     * Sets the number of results.
     */
    public void setResultCount(int resultCount);
}
