package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The response to a workflow step info request.
 */
public interface ISCSWorkflowStepInfoResponse extends ISCSServerResponse
{
    /**
     * Returns the workflow step.
     */
    public ISCSWorkflowStep getWorkflowStep();

    /**
     * Returns the workflow.
     */
    public ISCSWorkflow getWorkflow();

    /**
     * Returns the steps of the workflow.
     *
     * @return a list of ISCSWorkflowStep objects
     */
    public List getWorkflowSteps();

    /**
     * Returns the workflow document.
     */
    public ISCSWorkflowDocument getWorkflowDocument();

    /**
     * Returns the documents.
     *
     * @return a list of ISCSInfoContent objects
     */
    public List getDocuments();

    /**
     * Returns the action history.
     *
     * @return a list of ISCSWorkflowAction objects
     */
    public List getActionHistory();
}
