/*
 * Wraps the reply to a user attribute query, reading the userAttributeInfo result set through
 * getResultSetSingleRow and adding its own resource bundle to the inherited bundle list.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.user.ISCSQueryUserAttributesResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo;

import java.util.List;
import java.util.ResourceBundle;

public class SCSQueryUserAttributesResponse extends SCSServerResponse
        implements ISCSQueryUserAttributesResponse
{
    public static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.userattributesresponse");

    protected List _getBundleList(List bundleList)
    {
        // The superclass fills the list first; inserting at index zero then places this class's
        // bundle ahead of all of them, and the list returned is the one super handed back.
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public ISCSUserAttributeInfo getUserAttributeInfo()
    {
        // The first call loads the interface class and caches it in the static field shared by all
        // instances.
        return (ISCSUserAttributeInfo) getResultSetSingleRow(
                "userAttributeInfo", userAttributeInfoClass == null ? (userAttributeInfoClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo"))
                        : userAttributeInfoClass);
    }

    static Class userAttributeInfoClass;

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
