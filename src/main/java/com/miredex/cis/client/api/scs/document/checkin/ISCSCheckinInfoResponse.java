package com.miredex.cis.client.api.scs.document.checkin;

import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;

import java.util.List;

/**
 * The information needed to build a check in (or update) form for a
 * content item.
 */
public interface ISCSCheckinInfoResponse extends ISCSServerResponse
{
    /**
     * Gets the content item the information is about.
     *
     * @return The content item.
     */
    public ISCSInfoContent getContent();

    /**
     * Gets the document formats.
     *
     * @return A list of ISCSDocFormat objects.
     */
    public List getDocumentFormats();

    /**
     * Gets the document types.
     *
     * @return A list of ISCSDocType objects.
     */
    public List getDocumentTypes();

    /**
     * Gets the label the next revision will get.
     *
     * @return The next revision label.
     */
    public String getNextRevisionLabel();

    /**
     * Tells whether the current revision is checked out.
     *
     * @return True if it is checked out.
     */
    public boolean isCurrentRevisionCheckedOut();

    /**
     * Gets the URL of the document.
     *
     * @return The document URL.
     */
    public String getDocumentUrl();
}
