package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;
import java.util.Map;

/**
 * Response to a list aliases call.
 */
public interface ISCSUserListAliasesResponse extends ISCSServerResponse
{
    /**
     * Returns the aliases.
     *
     * @return a list of ISCSUserAlias objects
     */
    public List getAliases();

    /**
     * Returns a map from each alias to the list of its user names, or null when absent.
     */
    public Map getAliasMap();
}
