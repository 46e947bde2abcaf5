/*
 * Collects the workflow to start and its security group, then writes them as dWfName and
 * dSecurityGroup once the base class has filled the binder.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class WorkflowStartCommand
	extends SCSCommand
{
    /**
     * the workflowName - the workflow to start.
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

    /**
     * the securityGroup - the security group of the workflow.
     */
    protected String m_securityGroup = null;

    public String getSecurityGroup()
    {
        return m_securityGroup;
    }
    public void setSecurityGroup(String securityGroup)
    {
        m_securityGroup = securityGroup;
    }

	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
	{
		// Runs first, so the two properties below are added to the binder it returns.
		serverBinder = super.populateBinder(serverBinder);

		// Both values are passed as held, with no default for a missing name or group.
		serverBinder.setProperty("dWfName", getWorkflowName());
		serverBinder.setProperty("dSecurityGroup", getSecurityGroup());


		return serverBinder;
	}
}
