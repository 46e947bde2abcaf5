package com.miredex.cis.client.api.common.search;

import com.miredex.cis.client.api.common.ICISCommonContext;
import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.command.CommandException;

/**
 * The ICISSearchAPI interface defines the common search commands, which search several
 * adapters with one query.
 */
public interface ICISSearchAPI
{
    /**
     * Looks up the content item with the given identifier.
     */
    public ICISContent lookupContent(ICISCommonContext commonContext, ICISID identifier)
        throws CommandException;

    /**
     * Searches the adapters of the common context, using common field names.
     */
    public ICISCommonSearchResponse search(ICISCommonContext commonContext, String queryString,
            ICISCommonMetadataMap metadataMap, int resultCount) throws CommandException;

    /**
     * Same as the basic search, plus the strictQuery flag.
     */
    public ICISCommonSearchResponse search(ICISCommonContext commonContext, String queryString,
            ICISCommonMetadataMap metadataMap, int resultCount, boolean strictQuery)
        throws CommandException;
}
