package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A security group.
 */
public interface ISCSUserSecurityGroup extends ISCSObject
{
    /**
     * Returns the name of the security group.
     */
    public String getName();

    /**
     * Returns the description of the security group.
     */
    public String getDescription();
}
