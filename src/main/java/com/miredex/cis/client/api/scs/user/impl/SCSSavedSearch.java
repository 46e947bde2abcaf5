/*
 * Property-backed saved search: each getter and setter pair shares one property key, covering
 * name, description, query text, sort field, sort order and result count.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.user.ISCSSavedSearch;

import java.util.List;
import java.util.ResourceBundle;

public class SCSSavedSearch extends SCSPropertiesObject implements
        ISCSSavedSearch
{
    protected static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.savedsearch");

    protected List _getBundleList(List bundleList)
    {
        // Super runs first so that the insert at index zero leaves this class's bundle at the head
        // of the list.
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public String getName()
    {
        return getStringProperty("name");
    }

    public void setName(String name)
    {
        setStringProperty("name", name);
    }

    public String getDescription()
    {
        // The description lives under queryDescription, not description, so direct property access
        // must use that key.
        return getStringProperty("queryDescription");
    }

    public void setDescription(String description)
    {
        setStringProperty("queryDescription", description);
    }

    public String getQuery()
    {
        return getStringProperty("query");
    }

    public void setQuery(String query)
    {
        setStringProperty("query", query);
    }

    public String getSortField()
    {
        return getStringProperty("sortField");
    }

    public void setSortField(String sortField)
    {
        setStringProperty("sortField", sortField);
    }

    public String getSortOrder()
    {
        return getStringProperty("sortOrder");
    }

    public void setSortOrder(String sortOrder)
    {
        setStringProperty("sortOrder", sortOrder);
    }

    public int getResultCount()
    {
        // The count is parsed from the resultCount property, with 20 passed alongside the key.
        return getIntProperty("resultCount", 20);
    }

    public void setResultCount(int resultCount)
    {
        // Stored as text: a count of 50 is written as the string 50 and read back by
        // getIntProperty as the int 50.
        setStringProperty("resultCount", String.valueOf(resultCount));
    }
}
