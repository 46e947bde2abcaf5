/*
 * Gathers optional inputs for a workflow step lookup (workflow name, step name, step ID, content
 * ID and document ID) and copies whichever are set into the server binder after the base class has
 * populated it. The workflow name is written on every call. The step is given either by its name
 * or by the merged step ID, but not both. Content and document IDs are merged only when non-null.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowStepID;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class WorkflowStepInfoCommand
	extends SCSCommand
{
    /**
     * the stepName - an optional parameter.
     */
    protected String m_stepName = null;

    /**
     * the workflowName - an optional parameter.
     */
    protected String m_workflowName = null;

    /**
     * the documentID - an optional parameter.
     */
    protected ISCSDocumentID m_documentID = null;

    /**
     * the contentID - an optional parameter.
     */
    protected ISCSContentID m_contentID = null;

    /**
     * the workflowStepID - an optional parameter.
     */
    protected ISCSWorkflowStepID m_workflowStepID = null;

    public ISCSDocumentID getDocumentID()
    {
        return m_documentID;
    }
    public void setDocumentID(ISCSDocumentID documentID)
    {
        m_documentID = documentID;
    }

    public ISCSContentID getContentID()
    {
        return m_contentID;
    }
    public void setContentID(ISCSContentID contentID)
    {
        m_contentID = contentID;
    }

    public ISCSWorkflowStepID getWorkflowStepID()
    {
        return m_workflowStepID;
    }
    public void setWorkflowStepID(ISCSWorkflowStepID workflowStepID)
    {
        m_workflowStepID = workflowStepID;
    }

    public String getStepName()
    {
        return m_stepName;
    }
    public void setStepName(String stepName)
    {
        m_stepName = stepName;
    }

    public String getWorkflowName()
    {
        return m_workflowName;
    }
    public void setWorkflowName(String workflowName)
    {
        m_workflowName = workflowName;
    }

	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
	{
		serverBinder = super.populateBinder(serverBinder);

		// Unlike the other inputs, the workflow name is sent even when unset: a null or empty name
		// becomes "", so dWfName is present in every request built here.
		serverBinder.setProperty("dWfName", StringTools.isEmpty(getWorkflowName()) ? "" : getWorkflowName());
		// an explicit step name takes precedence over the step ID
		if (getStepName() != null)
		{
			// Only null is tested, so an empty step name still wins over a step ID and is sent as
			// dWfStepName.
			serverBinder.setProperty("dWfStepName", getStepName());
		}
		else if (m_workflowStepID != null)
		{
			// Reached only when stepName is null; mergeObject adds the step ID's own properties to
			// the binder.
			serverBinder.mergeObject(m_workflowStepID);
		}

		if (m_contentID != null)
		{
			// The content ID and document ID are checked independently, so when both are set, both
			// add their properties.
			serverBinder.mergeObject(m_contentID);
		}

		if (m_documentID != null)
		{
			serverBinder.mergeObject(m_documentID);
		}

		return serverBinder;
	}
}
