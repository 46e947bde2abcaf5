package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The items of a user's workflow queue.
 */
public interface ISCSWorkflowQueueResponse extends ISCSServerResponse
{
    /**
     * Returns the workflow queue.
     *
     * @return a list of ISCSWorkflowQueueItem objects
     */
    public List getWorkflowInQueue();
}
