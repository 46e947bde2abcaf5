package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * A workflow and its documents.
 */
public interface ISCSWorkflowDocumentsResponse extends ISCSServerResponse
{
    /**
     * Returns the workflow.
     */
    public ISCSWorkflow getWorkflow();

    /**
     * Returns the workflow documents.
     *
     * @return a list of ISCSWorkflowDocument objects
     */
    public List getWorkflowDocuments();
}
