/*
 * Command holding one workflow name, which it sets as dWfName on the server binder after the base
 * class has populated it.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class WorkflowGetDocRevisionsCommand extends SCSCommand
{
    protected String m_workflowName = null;

    /**
     * Constructor
     */
    public WorkflowGetDocRevisionsCommand()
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
        // Uses the getter, so the value is whatever setWorkflowName stored last, or null if it was
        // never called.
        serverBinder.setProperty("dWfName", getWorkflowName());

        return serverBinder;
    }
}
