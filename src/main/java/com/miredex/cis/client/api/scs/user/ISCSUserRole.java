package com.miredex.cis.client.api.scs.user;

/**
 * A role of a user.
 */
public interface ISCSUserRole extends ISCSUserSecurityObject
{
    /**
     * Returns the security group name of the role.
     */
    public String getGroupName();

    /**
     * Sets the security group name of the role.
     */
    public void setGroupName(String groupName);
}
