package com.miredex.cis.client.api.scs.document.information;

import com.miredex.cis.client.api.scs.ISCSContent;

import java.util.Date;

/**
 * A content item with its check out, indexing, workflow and publishing state.
 */
public interface ISCSInfoContent extends ISCSContent
{
    /**
     * Tells whether the content item is checked out.
     *
     * @return True if checked out.
     */
    public boolean isCheckedOut();

    /**
     * Gets the user who has the content item checked out.
     *
     * @return The user name.
     */
    public String getCheckedOutUser();

    /**
     * Gets the date the content item was created.
     *
     * @return The creation date.
     */
    public Date getCreatedDate();

    /**
     * Gets the indexer state, as the character code of its first character.
     *
     * @return The indexer state, -1 when not set.
     */
    public int getIndexerState();

    /**
     * Tells whether this is the primary file.
     *
     * @return True if primary.
     */
    public boolean isPrimary();

    /**
     * Tells whether this is the web viewable format.
     *
     * @return True if web format.
     */
    public boolean isWebFormat();

    /**
     * Gets the location of the content item.
     *
     * @return The location.
     */
    public String getLocation();

    /**
     * Gets the message of the content item.
     *
     * @return The message.
     */
    public String getMessage();

    /**
     * Gets the processing state.
     *
     * @return The processing state.
     */
    public String getProcessingState();

    /**
     * Gets the publish state.
     *
     * @return The publish state.
     */
    public String getPublishState();

    /**
     * Gets the date the content item becomes available.
     *
     * @return The available date.
     */
    public Date getAvailableDate();

    /**
     * Gets the release state.
     *
     * @return The release state.
     */
    public String getReleaseState();

    /**
     * Gets the revision class ID.
     *
     * @return The revision class ID.
     */
    public String getRevisionClassID();

    /**
     * Gets the status.
     *
     * @return The status.
     */
    public String getStatus();

    /**
     * Gets the workflow state.
     *
     * @return The workflow state.
     */
    public String getWorkflowState();

    /**
     * Tells whether the content item has an alternate file, that is an
     * extension that differs from the web extension.
     *
     * @return True if it has an alternate file.
     */
    public boolean isHasAlternate();
}
