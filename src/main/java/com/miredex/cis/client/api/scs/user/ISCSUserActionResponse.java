package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * Response to a user action (create, edit, delete, register).
 */
public interface ISCSUserActionResponse extends ISCSServerResponse
{
    /**
     * Returns the organization path of the user.
     */
    public String getUserOrganizationPath();

    /**
     * Returns the source organization path of the user.
     */
    public String getUserSourceOrganizationPath();

    /**
     * Returns the name of the user.
     */
    public String getUserName();
}
