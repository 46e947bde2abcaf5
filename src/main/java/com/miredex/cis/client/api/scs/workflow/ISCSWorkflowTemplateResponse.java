package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The response to a workflow template request.
 */
public interface ISCSWorkflowTemplateResponse extends ISCSServerResponse
{
    /**
     * Returns the workflow step events.
     *
     * @return a list of ISCSWorkflowStepEvent objects
     */
    public List getWorkflowStepEvents();

    /**
     * Returns the workflow steps.
     *
     * @return a list of ISCSWorkflowStep objects
     */
    public List getWorkflowSteps();

    /**
     * Returns the script jump of a step event.
     *
     * @param wse the step event
     * @param jumpType 1 for the entry jump, 2 for the update jump, 3 for the exit jump
     * @return the script jump
     */
    public ISCSWorkflowScriptJump getWorkflowScriptJump(ISCSWorkflowStepEvent wse, int jumpType);
}
