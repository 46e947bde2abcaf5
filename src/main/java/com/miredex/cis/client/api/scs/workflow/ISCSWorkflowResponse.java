package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The active workflows.
 */
public interface ISCSWorkflowResponse extends ISCSServerResponse
{
    /**
     * Returns the active workflows.
     *
     * @return a list of ISCSWorkflow objects
     */
    public List getActiveWorkflows();

    /**
     * Returns the data source.
     */
    public String getDataSource();

    /**
     * Returns the order clause.
     */
    public String getOrderClause();

    /**
     * Returns the where clause.
     */
    public String getWhereClause();
}
