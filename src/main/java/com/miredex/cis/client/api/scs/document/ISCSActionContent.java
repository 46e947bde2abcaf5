package com.miredex.cis.client.api.scs.document;

import com.miredex.cis.client.api.scs.ISCSContent;

/**
 * The content item returned by a document action request (check out, undo
 * check out, delete revision, update), with extended status details.
 *
 * @see ISCSDocumentActionResponse
 */
public interface ISCSActionContent extends ISCSContent
{
    /**
     * Gets the status of the content item.
     *
     * @return The status.
     */
    public String getStatus();

    /**
     * Gets the workflow state of the content item.
     *
     * @return The workflow state.
     */
    public String getWorkflowState();

    /**
     * Tells whether the content item is checked out.
     *
     * @return True if it is checked out, false otherwise (also when unknown).
     */
    public boolean isCheckedOut();

    /**
     * Gets the user who has the content item checked out.
     *
     * @return The user name.
     */
    public String getCheckedOutUser();

    /**
     * Gets the release state of the content item.
     *
     * @return The release state.
     */
    public String getReleaseState();

    /**
     * Gets the revision class ID of the content item.
     *
     * @return The revision class ID.
     */
    public String getRevisionClassID();
}
