/*
 * Search query that carries an extra multisort spec string, stored as a named string property
 * alongside the base query's properties.
 */
package com.miredex.cis.client.api.scs.component.multisort.impl;

import com.miredex.cis.client.api.scs.component.multisort.ISCSMultisortSearchQuery;
import com.miredex.cis.client.api.scs.search.impl.SCSSearchQuery;

import java.util.List;
import java.util.ResourceBundle;

public class SCSMultisortSearchQuery extends SCSSearchQuery
    implements ISCSMultisortSearchQuery
{
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.multisort.resources.multisortsearchspec");

    /**
     * Inserts this class's bundle at index 0, ahead of every bundle the parent put in the list.
     */
    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public String getMultisortSpec()
    {
        return getStringProperty("multisortSpec");
    }

    public void setMultisortSpec(String multisortSpec)
    {
        setStringProperty("multisortSpec", multisortSpec);
    }
}
