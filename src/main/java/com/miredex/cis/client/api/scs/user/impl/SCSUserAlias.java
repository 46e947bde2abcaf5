/*
 * Property-backed user alias with a name and a description, each setter writing the key its getter
 * reads.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.user.ISCSUserAlias;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserAlias extends SCSPropertiesObject implements ISCSUserAlias
{
    public static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.useralias");

    protected List _getBundleList(List bundleList)
    {
        // This bundle goes to index zero after super has added its own, so it comes first.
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
        // Unlike SCSSavedSearch, the description here is stored under the plain description key.
        return getStringProperty("description");
    }

    public void setDescription(String description)
    {
        setStringProperty("description", description);
    }
}
