/*
 * Reply listing roles, built on the user list reply, so getUsers and getUserAttributeInfo are also
 * available here.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.user.ISCSRoleListResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSRoleListResponse extends SCSUserListResponse implements
        ISCSRoleListResponse
{
    protected static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.rolelistresponse");

    protected List _getBundleList(List bundleList)
    {
        // SCSUserListResponse inserts its own bundle at index zero first, so after this insert the
        // order is the role-list bundle, then the list-users bundle, then the rest.
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public List getRoles()
    {
        // The roles result set is read with the ISCSUserRole class, loaded on the first call and
        // cached in userRoleClass.
        return getResultSet("roles",
                userRoleClass == null ? (userRoleClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserRole"))
                        : userRoleClass);
    }

    static Class userRoleClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
