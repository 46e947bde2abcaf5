package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The settings of one workflow script jump.
 */
public interface ISCSWorkflowScriptJump extends ISCSObject
{
    /**
     * Returns the name of the jump.
     */
    public String getName();

    /**
     * Returns the clauses.
     */
    public String getClauses();

    /**
     * Returns the custom effects.
     */
    public String getCustomEffects();

    /**
     * Returns true if notification is turned off.
     */
    public boolean isNotifyOff();

    /**
     * Returns the message.
     */
    public String getMessage();

    /**
     * Returns the return step.
     */
    public String getReturnStep();

    /**
     * Returns the target step.
     */
    public String getTargetStep();
}
