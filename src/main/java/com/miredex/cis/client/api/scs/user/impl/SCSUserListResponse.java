/*
 * Reply listing users as a result set plus a single attribute-info row, with the two interface
 * classes loaded lazily into static fields. SCSRoleListResponse extends it, so its bundle and
 * getters are inherited there.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo;
import com.miredex.cis.client.api.scs.user.ISCSUserListResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserListResponse extends SCSServerResponse implements
        ISCSUserListResponse
{
    protected static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.listusersresponse");

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        // The insert at index zero after super runs puts this bundle before the inherited ones; a
        // subclass repeating the pattern goes before this one.
        bundleList.add(0, s_res);
        return bundleList;
    }

    public List getUsers()
    {
        return getResultSet("users",
                userObjectClass == null ? (userObjectClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserObject"))
                        : userObjectClass);
    }

    public ISCSUserAttributeInfo getUserAttributeInfo()
    {
        return (ISCSUserAttributeInfo) getResultSetSingleRow(
                "userAttributeInfo",
                userAttributeInfoClass == null ? (userAttributeInfoClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo"))
                        : userAttributeInfoClass);
    }

    static Class userObjectClass;

    static Class userAttributeInfoClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Failure to find the interface class surfaces as NoClassDefFoundError carrying only
            // the original message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
