/*
 * Reply to an alias action that returns two result sets, the alias mappings and the aliases, each
 * read with an interface class that is loaded on first use and kept in a static field. Its
 * resource bundle is put ahead of those the superclass supplies.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserAliasActionResponse extends SCSServerResponse implements
        ISCSUserAliasActionResponse
{
    public static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.useraliasactionresponse");

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public List getAliasMappings()
    {
        // The mapping class and the alias class are cached separately, so the first call to each
        // getter loads only its own class.
        return getResultSet("aliasMappings",
                userAliasMappingClass == null ? (userAliasMappingClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAliasMapping"))
                        : userAliasMappingClass);
    }

    public List getAliases()
    {
        return getResultSet("aliases",
                userAliasClass == null ? (userAliasClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAlias"))
                        : userAliasClass);
    }

    static Class userAliasMappingClass;

    static Class userAliasClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Turns the checked lookup failure into an Error; only the message survives.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
