package com.miredex.cis.client.api.scs.workflow;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The response to a workflow templates request.
 */
public interface ISCSWorkflowTemplatesResponse extends ISCSServerResponse
{
    /**
     * Returns the workflow templates.
     *
     * @return a list of ISCSWorkflowTemplate objects
     */
    public List getWorkflowTemplates();
}
