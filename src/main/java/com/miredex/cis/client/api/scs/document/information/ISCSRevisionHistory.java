package com.miredex.cis.client.api.scs.document.information;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.Date;

/**
 * One revision in the revision history of a content item.
 */
public interface ISCSRevisionHistory extends ISCSObject
{
    /**
     * Gets the content ID of the revision.
     *
     * @return The content ID, or null if not set.
     */
    public ISCSContentID getContentID();

    /**
     * Gets the format of the revision.
     *
     * @return The format.
     */
    public String getFormat();

    /**
     * Gets the document ID of the revision.
     *
     * @return The document ID, or null if not set.
     */
    public ISCSDocumentID getDocumentID();

    /**
     * Gets the release date of the revision.
     *
     * @return The release date.
     */
    public Date getReleaseDate();

    /**
     * Gets the expiration date of the revision.
     *
     * @return The expiration date.
     */
    public Date getExpirationDate();

    /**
     * Gets the processing state of the revision.
     *
     * @return The processing state.
     */
    public String getProcessingState();

    /**
     * Gets the revision label.
     *
     * @return The revision label.
     */
    public String getRevisionLabel();

    /**
     * Gets the revision ID.
     *
     * @return The revision ID.
     */
    public String getRevisionID();

    /**
     * Gets the status of the revision.
     *
     * @return The status.
     */
    public String getStatus();
}
