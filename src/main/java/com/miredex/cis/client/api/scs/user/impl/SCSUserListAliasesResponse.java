/*
 * Reply listing aliases, both as a result set of alias objects and as a map from each alias to its
 * users built from the aliasMap result set. Each aliasMap row supplies an alias in dAlias and
 * newline-separated user names in dUserName.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserListAliasesResponse;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class SCSUserListAliasesResponse extends SCSServerResponse implements
        ISCSUserListAliasesResponse
{
    public static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.userlistaliasesresponse");

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public List getAliases()
    {
        return getResultSet("aliases",
                userAliasClass == null ? (userAliasClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAlias"))
                        : userAliasClass);
    }

    public Map getAliasMap()
    {
        IDataResultSet resultSet = getResultSetProperty("aliasMap");
        Map aliasMap = null;
        // A missing aliasMap result set yields null rather than an empty map, so callers must
        // check for null.
        if (resultSet != null)
        {
            List items = resultSet.getItems();
            // Sized to the row count; with duplicate dAlias values, put keeps the users of the
            // last such row.
            aliasMap = new HashMap(items.size());
            Iterator it = items.iterator();
            while (it.hasNext())
            {
                IDataObject dataObject = (IDataObject) it.next();
                String alias = dataObject.getProperty("dAlias");
                String users = dataObject.getProperty("dUserName");
                // A row with dAlias x and dUserName holding a and b on separate lines maps x to
                // the list the helper returns for that text with the newline delimiter.
                aliasMap.put(alias, StringTools.getListFromDelimitedString(
                        users, "\n"));
            }
        }
        return aliasMap;
    }

    static Class userAliasClass;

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
