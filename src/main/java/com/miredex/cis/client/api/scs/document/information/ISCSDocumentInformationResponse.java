package com.miredex.cis.client.api.scs.document.information;

import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflow;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowDocument;

import java.util.List;

/**
 * The information about a content item: the item itself, its revisions and
 * its workflow.
 */
public interface ISCSDocumentInformationResponse extends ISCSServerResponse
{
    /**
     * Gets the content item.
     *
     * @return The content item.
     */
    public ISCSInfoContent getDocNode();

    /**
     * Gets the revision history.
     *
     * @return A list of ISCSRevisionHistory objects.
     */
    public List getRevisionHistory();

    /**
     * Gets the document ID of the latest revision.
     *
     * @return The latest ID, or null if not available.
     */
    public String getLatestID();

    /**
     * Gets the URL used to display the document.
     *
     * @return The document URL.
     */
    public String getDocumentURL();

    /**
     * Gets the workflow the content item is in.
     *
     * @return The workflow.
     */
    public ISCSWorkflow getWorkflow();

    /**
     * Gets the workflow document of the content item.
     *
     * @return The workflow document.
     */
    public ISCSWorkflowDocument getWorkflowDocument();
}
