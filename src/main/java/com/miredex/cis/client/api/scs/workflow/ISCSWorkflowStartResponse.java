package com.miredex.cis.client.api.scs.workflow;

import java.util.List;

/**
 * Workflow action response to starting a workflow, with mail and user details.
 */
public interface ISCSWorkflowStartResponse extends ISCSWorkflowActionResponse
{
    /**
     * Returns the workflow mail subject.
     */
    public String getWorkflowMailSubject();

    /**
     * Returns the workflow mail template.
     */
    public String getWorkflowMailTemplate();

    /**
     * Returns the workflow users.
     */
    public List getWorkflowUsers();
}
