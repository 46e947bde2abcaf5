package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSID;

/**
 * The ID of a workflow step.
 */
public interface ISCSWorkflowStepID extends ISCSID
{
    /**
     * Returns the workflow step ID.
     */
    public String getWorkflowStepID();

    /**
     * Sets the workflow step ID.
     */
    public void setWorkflowStepID(String workflowStepID);
}
