package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.Date;

/**
 * A workflow.
 */
public interface ISCSWorkflow extends ISCSObject
{
    /**
     * Returns the name of the workflow.
     */
    public String getName();

    /**
     * Returns the description of the workflow.
     */
    public String getDescription();

    /**
     * Returns the completion date of the workflow.
     */
    public Date getCompletionDate();

    /**
     * Returns true if the workflow is a collaboration workflow.
     */
    public boolean isCollaboration();

    /**
     * Returns the project ID.
     */
    public String getProjectID();

    /**
     * Returns the security group.
     */
    public String getSecurityGroup();

    /**
     * Returns the ID of the workflow.
     */
    public ISCSWorkflowID getWorkflowID();

    /**
     * Returns the workflow status.
     */
    public String getWorkflowStatus();

    /**
     * Returns the workflow type.
     */
    public String getWorkflowType();
}
