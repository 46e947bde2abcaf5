/*
 * Reads a credential-check reply from the inherited server response: an authentication flag, the
 * user object, its attribute info, and role and account lists. For the user object, any non-empty
 * extendedInfo text is passed to the data binder before the copy is made. Interface classes are
 * resolved once and cached in static fields.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.user.ISCSCredentialValidateResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo;
import com.miredex.cis.client.api.scs.user.ISCSUserObject;
import com.miredex.cis.common.util.StringTools;

import java.util.Collections;
import java.util.List;

public class SCSCredentialValidateResponse extends SCSServerResponse implements
        ISCSCredentialValidateResponse
{

    public boolean isAuthenticated()
    {
        return getBooleanProperty("isAuthenticated",
                false);
    }

    public ISCSUserObject getUserObject()
    {
        // A failure in receive is logged as a warning and swallowed, so the user object is still
        // copied and returned even when extendedInfo could not be read.
        String extendedInfo = getStringProperty(
                "extendedInfo", false);
        if (!StringTools.isEmpty(extendedInfo))
        {
            try
            {
                getDataBinder().receive(extendedInfo);
            }
            catch (Exception exp)
            {
                getLog().warn("Error retrieving extended user info", exp);
            }
        }

        // The first call resolves the interface through loadClass and stores it in the static
        // field; later calls from any instance reuse it.
        return (ISCSUserObject) copyObject(userObjectClass == null ? (userObjectClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserObject"))
                : userObjectClass);
    }

    public ISCSUserAttributeInfo getUserAttributeInfo()
    {
        return (ISCSUserAttributeInfo) getResultSetSingleRow(
                "UserAttribInfo",
                userAttributeInfoClass == null ? (userAttributeInfoClass = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo"))
                        : userAttributeInfoClass);
    }

    public List getRoles()
    {
        List roleList = null;
        String roles = getStringProperty("roles", false);
        // Absent or empty text yields the shared immutable Collections.EMPTY_LIST, so callers must
        // not add to the result.
        if (!StringTools.isEmpty(roles))
        {
            roleList = StringTools.getListFromCsv(roles);
        }
        else
        {
            roleList = Collections.EMPTY_LIST;
        }
        return roleList;
    }

    public List getAccounts()
    {
        List accountList = null;
        String accounts = getStringProperty("accounts",
                false);
        if (!StringTools.isEmpty(accounts))
        {
            accountList = StringTools.getListFromCsv(accounts);
        }
        else
        {
            accountList = Collections.EMPTY_LIST;
        }
        return accountList;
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
            // Turns the checked exception into an Error so the lazy lookups need no throws clause;
            // only the message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
