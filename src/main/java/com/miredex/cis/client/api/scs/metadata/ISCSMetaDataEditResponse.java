package com.miredex.cis.client.api.scs.metadata;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The response to an edit metadata request.
 */
public interface ISCSMetaDataEditResponse extends ISCSServerResponse
{
    /**
     * Gets the document metadata definitions.
     *
     * @return A list of ISCSDocMetaDefinition objects.
     */
    public List getDocMetaDefintions();

    /**
     * Gets the user metadata definitions.
     *
     * @return A list of ISCSUserMetaDefinition objects.
     */
    public List getUserMetaDefinitions();
}
