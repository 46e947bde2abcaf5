package com.miredex.cis.client.api.scs.administrative.query;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response holding a list of document events.
 */
public interface ISCSQueryDocumentEventsResponse extends ISCSServerResponse
{
    /**
     * Returns the list of ISCSDocumentEventData objects.
     */
    public List getDocumentEvents();
}
