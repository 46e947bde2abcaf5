package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response to a credential check.
 */
public interface ISCSCredentialValidateResponse extends ISCSServerResponse
{
    /**
     * Returns true if the credentials were accepted; false when absent.
     */
    public boolean isAuthenticated();

    /**
     * Returns the user, including the extended user information if it was retrieved.
     */
    public ISCSUserObject getUserObject();

    /**
     * Returns the roles and accounts of the user.
     */
    public ISCSUserAttributeInfo getUserAttributeInfo();

    /**
     * Returns the role names of the user; an empty list when absent.
     */
    public List getRoles();

    /**
     * Returns the account names of the user; an empty list when absent.
     */
    public List getAccounts();
}
