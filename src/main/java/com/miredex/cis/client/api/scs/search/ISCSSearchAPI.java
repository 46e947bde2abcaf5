package com.miredex.cis.client.api.scs.search;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

/**
 * Client API for searching Subscription and Content Services.
 */
public interface ISCSSearchAPI
{
    /**
     * Runs a search from raw query text.
     *
     * @param SCSContext the current request context
     * @param queryText the query text
     * @param resultCount the number of results to return
     * @return the search response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSSearchResponse search(ISCSContext SCSContext, String queryText, int resultCount)
        throws CommandException;

    /**
     * Runs a universal search from raw query text.
     *
     * @param SCSContext the current request context
     * @param queryText the query text
     * @param resultCount the number of results to return
     * @return the search response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSSearchResponse searchUniversal(ISCSContext SCSContext, String queryText,
            int resultCount) throws CommandException;
}
