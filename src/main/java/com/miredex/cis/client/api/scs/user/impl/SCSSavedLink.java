/*
 * Property-backed saved link holding a name and a URL under the keys name and url, with its own
 * resource bundle placed ahead of the inherited ones.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.user.ISCSSavedLink;

import java.util.List;
import java.util.ResourceBundle;

public class SCSSavedLink extends SCSPropertiesObject implements ISCSSavedLink
{
    protected static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.savedlink");

    protected List _getBundleList(List bundleList)
    {
        // Calling super first and then inserting at index zero keeps this bundle first in the
        // returned list.
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public String getName()
    {
        return getStringProperty("name");
    }

    public String getUrl()
    {
        return getStringProperty("url");
    }

    /**
     * The name is written to "name", the key getName reads.
     */
    public void setName(String name)
    {
        setStringProperty("name", name);
    }

    public void setUrl(String url)
    {
        // Pairs with getUrl through the shared url key.
        setStringProperty("url", url);
    }
}
