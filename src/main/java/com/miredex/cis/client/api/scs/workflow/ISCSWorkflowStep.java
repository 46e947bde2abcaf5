package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A step of a workflow.
 */
public interface ISCSWorkflowStep extends ISCSObject
{
    /**
     * Returns the name of the step.
     */
    public String getName();

    /**
     * Returns the description of the step.
     */
    public String getDescription();

    /**
     * Returns the aliases of the step.
     */
    public String getAliases();

    /**
     * Returns the workflow to which the step belongs.
     */
    public ISCSWorkflowID getWorkflowID();

    /**
     * Returns the ID of the step.
     */
    public ISCSWorkflowStepID getStepID();

    /**
     * Returns true if this is an "All" step.
     */
    public boolean isAllStep();

    /**
     * Returns the type of the step.
     */
    public String getStepType();

    /**
     * Returns true if this step is weighted.
     */
    public boolean isWeighted();

    /**
     * Returns the weight of the step; 0 if not set.
     */
    public int getWeight();
}
