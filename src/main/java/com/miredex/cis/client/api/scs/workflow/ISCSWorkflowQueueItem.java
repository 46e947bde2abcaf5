package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSItem;

/**
 * An item in a user's workflow queue.
 */
public interface ISCSWorkflowQueueItem extends ISCSItem
{
    /**
     * Returns the user who has the document checked out.
     */
    public String getCheckoutUser();

    /**
     * Returns the collaboration name.
     */
    public String getCollaborationName();

    /**
     * Returns the title.
     */
    public String getTitle();

    /**
     * Returns the name.
     */
    public String getName();

    /**
     * Returns the step name.
     */
    public String getStepName();

    /**
     * Returns the step type.
     */
    public String getStepType();

    /**
     * Returns the queue action state.
     */
    public String getQueueActionState();

    /**
     * Returns the time the item entered the queue, unparsed.
     */
    public String getQueueEnterTimeStamp();

    /**
     * Returns the time of the last action on the item, unparsed.
     */
    public String getQueueLastActionTimeStamp();
}
