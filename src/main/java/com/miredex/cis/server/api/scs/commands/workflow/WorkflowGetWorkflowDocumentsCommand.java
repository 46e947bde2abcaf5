/*
 * Holds the name of the workflow whose documents are listed, and sends it to the server as the
 * dWfName binder property once the base class has populated the binder.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class WorkflowGetWorkflowDocumentsCommand
	extends SCSCommand
{
    /**
     * the workflowName - the workflow whose documents are listed.
     */
    protected String m_workflowName = null;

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

		// The name goes in exactly as held, null included.
		serverBinder.setProperty("dWfName", getWorkflowName());

		return serverBinder;
	}
}
