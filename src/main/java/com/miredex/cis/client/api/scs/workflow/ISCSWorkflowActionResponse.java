package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.Date;

/**
 * Basic information about an action performed in a workflow.
 */
public interface ISCSWorkflowActionResponse extends ISCSServerResponse
{
    /**
     * Returns the workflow step of the action.
     */
    public ISCSWorkflowStep getWorkflowStep();

    /**
     * Returns the action.
     */
    public String getAction();

    /**
     * Returns the date the action was performed.
     */
    public Date getActionDate();

    /**
     * Returns the workflow status.
     */
    public String getWorkflowStatus();
}
