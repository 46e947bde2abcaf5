package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * A workflow with its document revisions and steps.
 */
public interface ISCSWorkflowDocumentRevisionsResponse extends ISCSServerResponse
{
    /**
     * Returns the workflow.
     */
    public ISCSWorkflow getWorkflow();

    /**
     * Returns the document revisions in the workflow.
     *
     * @return a list of ISCSInfoContent objects
     */
    public List getWorkflowDocuments();

    /**
     * Returns the workflow steps.
     *
     * @return a list of ISCSWorkflowStep objects
     */
    public List getWorkflowSteps();
}
