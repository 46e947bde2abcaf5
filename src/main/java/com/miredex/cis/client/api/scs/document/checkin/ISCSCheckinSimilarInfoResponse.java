package com.miredex.cis.client.api.scs.document.checkin;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The information needed to check in a content item with metadata similar
 * to another one.
 */
public interface ISCSCheckinSimilarInfoResponse extends ISCSServerResponse
{
    /**
     * Gets the content item whose metadata is reused.
     *
     * @return The content item.
     */
    public ISCSContent getCheckinContent();

    /**
     * Gets the document types.
     *
     * @return A list of ISCSDocType objects.
     */
    public List getDocTypes();

    /**
     * Gets the document formats.
     *
     * @return A list of ISCSDocFormat objects.
     */
    public List getDocFormats();
}
