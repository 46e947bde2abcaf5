/*
 * Reply to a user action, exposing the affected user's name and organization paths as string
 * properties and adding its bundle ahead of the inherited ones.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserActionResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserActionResponse extends SCSServerResponse implements
        ISCSUserActionResponse
{
    public static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.useractionresponse");

    protected List _getBundleList(List bundleList)
    {
        // Super must fill the list first, otherwise the insert at index zero would not leave this
        // bundle at the front.
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public String getUserOrganizationPath()
    {
        return getStringProperty("userOrganizationPath");
    }

    public String getUserSourceOrganizationPath()
    {
        return getStringProperty("userSourceOrganizationPath");
    }
    
    public String getUserName()
    {
        return getStringProperty("userName");
    }
}
