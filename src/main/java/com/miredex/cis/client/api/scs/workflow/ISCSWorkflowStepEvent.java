package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The entry, exit and update scripts of one workflow step.
 */
public interface ISCSWorkflowStepEvent extends ISCSObject
{
    /**
     * Returns the name of the step the events apply to.
     */
    public String getStepName();

    /**
     * Returns the script to run when entering the step.
     */
    public String getEntryScript();

    /**
     * Returns the script to run when exiting the step.
     */
    public String getExitScript();

    /**
     * Returns the script to run when updating the step.
     */
    public String getUpdateScript();
}
