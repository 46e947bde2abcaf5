package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * A workflow with its steps, step events and documents.
 */
public interface ISCSWorkflowQueryResponse extends ISCSServerResponse
{
    /**
     * Returns the workflow.
     */
    public ISCSWorkflow getWorkflow();

    /**
     * Returns the workflow steps.
     *
     * @return a list of ISCSWorkflowStep objects
     */
    public List getWorkflowSteps();

    /**
     * Returns the workflow step events.
     *
     * @return a list of ISCSWorkflowStepEvent objects
     */
    public List getWorkflowStepEvents();

    /**
     * Returns the workflow documents.
     *
     * @return a list of ISCSWorkflowDocument objects
     */
    public List getWorkflowDocuments();
}
