/*
 * Command holding one workflow name, added to the server binder as dWfName once the base class has
 * filled the binder.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class WorkflowCancelCommand extends SCSCommand
{
    protected String m_workflowName = null;

    /**
     * Constructor
     */
    public WorkflowCancelCommand()
    { }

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
        // The super call comes first so this property goes on the binder it returns; a name that
        // was never set is passed as null.
        serverBinder.setProperty("dWfName", getWorkflowName());

        return serverBinder;
    }
}
