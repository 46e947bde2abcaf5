package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.Date;
import java.util.List;

/**
 * An action taken in a workflow.
 */
public interface ISCSWorkflowAction extends ISCSObject
{
    /**
     * Gets the workflow name.
     */
    public String getWorkflowName();

    /**
     * Gets the workflow step name.
     */
    public String getStepName();

    /**
     * Gets the workflow action.
     */
    public String getAction();

    /**
     * Gets the date of the action.
     */
    public Date getActionTime();

    /**
     * Gets the user's message.
     */
    public String getMessage();

    /**
     * Gets the list of users of the action.
     */
    public List getUsers();
}
