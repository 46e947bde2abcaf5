package com.miredex.cis.client.api.scs.document;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * The response to a document action request, with extended status details
 * about the content item it acted on.
 */
public interface ISCSDocumentActionResponse extends ISCSServerResponse
{
    /**
     * Gets the action that was performed.
     *
     * @return The action.
     */
    public String getAction();

    /**
     * Gets the content item the action was performed on.
     *
     * @return The content item.
     */
    public ISCSActionContent getContent();
}
