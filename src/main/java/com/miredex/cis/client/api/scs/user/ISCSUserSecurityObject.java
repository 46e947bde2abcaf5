package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A security object of a user (a role or an account) with its access rights.
 */
public interface ISCSUserSecurityObject extends ISCSObject
{
    /**
     * Returns the access rights; 0 when absent.
     */
    public int getAccessRights();

    /**
     * Sets the access rights.
     */
    public void setAccessRights(int rights);

    /**
     * Returns the name.
     */
    public String getName();

    /**
     * Sets the name.
     */
    public void setName(String name);
}
