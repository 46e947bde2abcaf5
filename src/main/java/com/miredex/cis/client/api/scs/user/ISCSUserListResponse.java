package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response to a list users call.
 */
public interface ISCSUserListResponse extends ISCSServerResponse
{
    /**
     * Returns the users.
     *
     * @return a list of ISCSUserObject objects
     */
    public List getUsers();

    /**
     * Returns the user attribute information.
     */
    public ISCSUserAttributeInfo getUserAttributeInfo();
}
