package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSID;

/**
 * The ID of a workflow.
 */
public interface ISCSWorkflowID extends ISCSID
{
    /**
     * Returns the workflow ID.
     */
    public String getWorkflowID();

    /**
     * Sets the workflow ID.
     */
    public void setWorkflowID(String workflowID);
}
