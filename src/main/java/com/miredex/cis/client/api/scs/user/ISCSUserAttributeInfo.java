package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.List;

/**
 * The roles and accounts of a user.
 */
public interface ISCSUserAttributeInfo extends ISCSObject
{
    /**
     * Returns the roles of the user.
     *
     * @return a list of ISCSUserRole objects
     */
    public List getUserRoles();

    /**
     * Returns the accounts of the user.
     *
     * @return a list of ISCSUserAccount objects
     */
    public List getUserAccounts();

    /**
     * Returns the roles and accounts of the user.
     *
     * @return a list of ISCSUserSecurityObject objects
     */
    public List getSecurityObjectList();

    /**
     * Adds a role or an account (any security object that is not a role) to the user.
     */
    public void addSecurityObject(ISCSUserSecurityObject securityObject);

    /**
     * Sets the user name.
     */
    public void setUserName(String userName);

    /**
     * Returns the user name.
     */
    public String getUserName();
}
