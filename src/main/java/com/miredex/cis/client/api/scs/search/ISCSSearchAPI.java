package com.miredex.cis.client.api.scs.search;

import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

/**
 * Client API for searching Subscription and Content Services.
 */
public interface ISCSSearchAPI
{
    /**
     * Runs a search with a prebuilt query object.
     */
    public ISCSSearchResponse search(ISCSContext SCSContext, ISCSSearchQuery searchQuery)
        throws CommandException;

    /**
     * Runs a search with a prebuilt query object, using a request modifier.
     */
    public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSSearchQuery searchQuery) throws CommandException;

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
     * Runs a search from raw query text, using a request modifier.
     */
    public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String queryText, int resultCount) throws CommandException;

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

    /**
     * Runs a universal search from raw query text, using a request modifier.
     */
    public ISCSSearchResponse searchUniversal(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String queryText, int resultCount) throws CommandException;

    /**
     * Runs a sorted, paged search from raw query text.
     */
    public ISCSSearchResponse search(ISCSContext SCSContext, String queryText, int resultCount,
            String sortField, String sortOrder, int startIndex) throws CommandException;

    /**
     * Runs a sorted, paged search from raw query text, using a request modifier.
     */
    public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String queryText, int resultCount, String sortField, String sortOrder, int startIndex)
        throws CommandException;

    /**
     * Runs a sorted, paged universal search from raw query text.
     */
    public ISCSSearchResponse searchUniversal(ISCSContext SCSContext, String queryText,
            int resultCount, String sortField, String sortOrder, int startIndex)
        throws CommandException;

    /**
     * Runs a sorted, paged universal search from raw query text, using a request modifier.
     */
    public ISCSSearchResponse searchUniversal(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String queryText, int resultCount, String sortField,
            String sortOrder, int startIndex) throws CommandException;
}
