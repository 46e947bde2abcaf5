package com.miredex.cis.client.api.scs.workflow;

/**
 * Workflow information after a document has been approved or rejected.
 */
public interface ISCSWorkflowApproveRejectResponse extends ISCSWorkflowActionResponse
{
    /**
     * Returns the workflow document.
     */
    public ISCSWorkflowDocument getDocument();

    /**
     * Returns the workflow message.
     */
    public String getWorkflowMessage();
}
