package com.miredex.cis.client.api.scs.administrative;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response holding the document types defined on the server.
 */
public interface ISCSDocTypesResponse extends ISCSServerResponse
{
    /**
     * Returns the list of ISCSDocType objects.
     */
    public List getDocTypes();
}
