package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The pairing of an alias with a user name.
 */
public interface ISCSUserAliasMapping extends ISCSObject
{
    /**
     * Returns the alias.
     */
    public String getAlias();

    /**
     * Returns the user name.
     */
    public String getUserName();
}
