/*
 * Property-backed record pairing an alias with a user name, both read-only here, with its own
 * bundle placed ahead of the inherited ones.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.user.ISCSUserAliasMapping;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserAliasMapping extends SCSPropertiesObject implements
        ISCSUserAliasMapping
{
    public static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.useraliasmapping");

    protected List _getBundleList(List bundleList)
    {
        // The inherited bundles are gathered before the insert at index zero.
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public String getAlias()
    {
        return getStringProperty("alias");
    }

    public String getUserName()
    {
        return getStringProperty("userName");
    }
}
