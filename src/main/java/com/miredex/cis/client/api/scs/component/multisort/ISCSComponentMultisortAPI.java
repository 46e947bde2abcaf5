package com.miredex.cis.client.api.scs.component.multisort;

import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.search.ISCSSearchResponse;
import com.miredex.cis.client.command.CommandException;

/**
 * Client API for the commands of the multisort component of the content
 * server.
 */
public interface ISCSComponentMultisortAPI
{
    /**
     * Runs a multisort search from raw query text, sort spec and paging.
     */
    public ISCSSearchResponse search(ISCSContext SCSContext, String queryText, int resultCount,
            String sortSpec, String sortField, String sortOrder, int startIndex)
        throws CommandException;

    /**
     * Runs a multisort search from raw query text, sort spec and paging, using a request modifier.
     */
    public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String queryText, int resultCount, String sortSpec, String sortField, String sortOrder,
            int startIndex) throws CommandException;

    /**
     * Runs a multisort search with a prebuilt query object.
     */
    public ISCSSearchResponse search(ISCSContext SCSContext, ISCSMultisortSearchQuery searchQuery)
        throws CommandException;

    /**
     * Runs a multisort search with a prebuilt query object, using a request modifier.
     */
    public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSMultisortSearchQuery searchQuery) throws CommandException;
}
