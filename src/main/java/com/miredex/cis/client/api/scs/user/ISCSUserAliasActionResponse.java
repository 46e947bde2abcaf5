package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response to an alias action.
 */
public interface ISCSUserAliasActionResponse extends ISCSServerResponse
{
    /**
     * Returns the alias mappings.
     *
     * @return a list of ISCSUserAliasMapping objects
     */
    public List getAliasMappings();

    /**
     * Returns the aliases.
     *
     * @return a list of ISCSUserAlias objects
     */
    public List getAliases();
}
