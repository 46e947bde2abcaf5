package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A user alias.
 */
public interface ISCSUserAlias extends ISCSObject
{
    /**
     * Returns the name of the alias.
     */
    public String getName();

    /**
     * Sets the name of the alias.
     */
    public void setName(String name);

    /**
     * Returns the description of the alias.
     */
    public String getDescription();

    /**
     * Sets the description of the alias.
     */
    public void setDescription(String description);
}
