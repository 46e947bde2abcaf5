package com.miredex.cis.client.api.scs.document.checkin;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The response to a check in validation request.
 */
public interface ISCSCheckinValidateResponse extends ISCSServerResponse
{
    /**
     * Gets the document formats.
     *
     * @return A list of ISCSDocFormat objects.
     */
    public List getDocFormats();

    /**
     * Gets the document types.
     *
     * @return A list of ISCSDocType objects.
     */
    public List getDocTypes();

    /**
     * Gets the revision label.
     *
     * @return The revision label.
     */
    public String getRevisionLabel();
}
