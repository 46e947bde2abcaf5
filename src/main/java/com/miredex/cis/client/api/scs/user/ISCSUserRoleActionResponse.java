package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response to a role action.
 */
public interface ISCSUserRoleActionResponse extends ISCSServerResponse
{
    /**
     * Returns the security groups.
     *
     * @return a list of ISCSUserSecurityGroup objects
     */
    public List getSecurityGroups();

    /**
     * Returns the roles.
     *
     * @return a list of ISCSUserRole objects
     */
    public List getRoles();
}
