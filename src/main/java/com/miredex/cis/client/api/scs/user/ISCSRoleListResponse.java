package com.miredex.cis.client.api.scs.user;

import java.util.List;

/**
 * Response to a list roles call.
 */
public interface ISCSRoleListResponse extends ISCSUserListResponse
{
    /**
     * Returns the roles.
     *
     * @return a list of ISCSUserRole objects
     */
    public List getRoles();
}
