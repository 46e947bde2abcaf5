package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * Response to a user attribute query.
 */
public interface ISCSQueryUserAttributesResponse extends ISCSServerResponse
{
    /**
     * Returns the roles and accounts of the user.
     */
    public ISCSUserAttributeInfo getUserAttributeInfo();
}
