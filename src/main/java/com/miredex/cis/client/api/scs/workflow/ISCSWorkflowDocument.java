package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A document in a workflow.
 */
public interface ISCSWorkflowDocument extends ISCSObject
{
    /**
     * Returns the collaboration name.
     */
    public String getCollaborationName();

    /**
     * Returns the content ID, or null if none is set.
     */
    public ISCSContentID getContentID();

    /**
     * Returns the computed flag.
     */
    public String getComputed();

    /**
     * Returns the workflow step ID, or null if none is set.
     */
    public ISCSWorkflowStepID getStepID();

    /**
     * Returns the directory of the document.
     */
    public String getDirectory();

    /**
     * Returns the current document state.
     */
    public String getDocumentState();

    /**
     * Returns the workflow ID, or null if none is set.
     */
    public ISCSWorkflowID getWorkflowID();
}
