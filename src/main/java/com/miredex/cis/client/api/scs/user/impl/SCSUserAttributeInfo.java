/*
 * Holds a user name and a list of roles and accounts kept as one CSV string in the
 * securityObjectList property. Reads parse that string into fresh role and account objects made by
 * the object factory, and getUserRoles and getUserAccounts filter the parsed list by interface
 * type. addSecurityObject appends one triple to the string and writes it back, so the parsed
 * objects are rebuilt on every read.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.user.ISCSUserAccount;
import com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo;
import com.miredex.cis.client.api.scs.user.ISCSUserRole;
import com.miredex.cis.client.api.scs.user.ISCSUserSecurityObject;
import com.miredex.cis.common.util.StringTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

public class SCSUserAttributeInfo extends SCSPropertiesObject implements
        ISCSUserAttributeInfo
{
    protected static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.user.resources.userattribute");

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public List getUserRoles()
    {
        // A new mutable list is always returned, empty when the property is missing, empty or
        // holds no roles.
        List userRoles = new ArrayList();
        // If the property is absent and the CSV helper returns null, no roles are returned.
        List securityObjects = getSecurityObjectList();
        for (int i = 0; securityObjects != null && i < securityObjects.size(); i++)
        {
            if (securityObjects.get(i) instanceof ISCSUserRole)
            {
                userRoles.add(securityObjects.get(i));
            }
        }
        return userRoles;
    }

    public List getUserAccounts()
    {
        List userAccounts = new ArrayList();
        List securityObjects = getSecurityObjectList();
        // The null check in the loop condition covers a null from the parser; the result is then
        // an empty list.
        for (int i = 0; securityObjects != null && i < securityObjects.size(); i++)
        {
            if (securityObjects.get(i) instanceof ISCSUserAccount)
            {
                userAccounts.add(securityObjects.get(i));
            }
        }
        return userAccounts;
    }

    public List getSecurityObjectList()
    {
        return getSecurityObjectList(getStringProperty("securityObjectList"));
    }

    public void addSecurityObject(ISCSUserSecurityObject securityObject)
    {
        String securityObjectList = getStringProperty("securityObjectList");
        // A missing property is treated as an empty list so the first entry is written without a
        // leading comma.
        if (securityObjectList==null)
        {
            securityObjectList="";
        }
        // Anything that is not an ISCSUserRole, including an ISCSUserAccount, is recorded with
        // type account.
        String type = (securityObject instanceof ISCSUserRole) ? "role" : "account";
        if (securityObjectList.length()>0)
        {
            securityObjectList = securityObjectList.concat(",");
        }
        // For example, with role,admin,3 stored, adding an account named ops with rights 1 gives
        // role,admin,3,account,ops,1.
        securityObjectList = securityObjectList.concat(""+type+","+securityObject.getName()+","+securityObject.getAccessRights());
        setStringProperty("securityObjectList",securityObjectList);
    }
    
    public void setUserName(String userName)
    {
        setStringProperty("userName", userName);
    }

    public String getUserName()
    {
        return getStringProperty("userName");
    }

    // The list is stored as comma-separated triples of type, name and access rights.
    protected List getSecurityObjectList(String value)
    {

        List attributeInfo = StringTools.getListFromCsv(value);

        // A null from the CSV helper is passed straight through, so callers such as getUserRoles
        // must guard against it.
        if (attributeInfo == null)
        {
            return null;
        }

        List roleAccountList = null;

        if (attributeInfo.isEmpty())
        {
            // The shared immutable empty list is returned here, so this overload's result must not
            // be added to.
            roleAccountList = Collections.EMPTY_LIST;
        }
        else
        {
            // Integer division drops a trailing partial triple: seven fields give two objects and
            // the seventh field is ignored.
            int noOfObjects = attributeInfo.size() / 3;

            roleAccountList = new ArrayList(noOfObjects);
            for (int i = 0; i < noOfObjects; i++)
            {
                String type = (String) attributeInfo.get(i * 3 + 0);
                String objectName = (String) attributeInfo.get(i * 3 + 1);
                String rights = (String) attributeInfo.get(i * 3 + 2);
                // Only an exact, case-sensitive role becomes a role; any other type, even an
                // unknown one, is built as an account. The constant-first equals also handles a
                // null type.
                if ("role".equals(type))
                {

                    ISCSUserRole userRole = (ISCSUserRole) getObjectFactory().createObject(
                            (userRoleClass == null ? (userRoleClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserRole"))
                                    : userRoleClass), null, getSourceAdapter());
                    userRole.setName(objectName);
                    // A rights field that is not a decimal integer makes Integer.parseInt throw
                    // NumberFormatException, which aborts the whole parse.
                    userRole.setAccessRights(Integer.parseInt(rights));
                    roleAccountList.add(userRole);
                }
                else
                {
                    ISCSUserAccount userAccount = (ISCSUserAccount) getObjectFactory()
                            .createObject(
                                    (userAccountClass == null ? (userAccountClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAccount"))
                                            : userAccountClass), null,
                                    getSourceAdapter());
                    userAccount.setName(objectName);
                    userAccount.setAccessRights(Integer.parseInt(rights));
                    roleAccountList.add(userAccount);
                }
            }
        }
        return roleAccountList;

    }

    static Class userRoleClass;

    static Class userAccountClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Wrapping in an Error lets the lazy class lookups in the parse loop stay free of
            // throws clauses.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
