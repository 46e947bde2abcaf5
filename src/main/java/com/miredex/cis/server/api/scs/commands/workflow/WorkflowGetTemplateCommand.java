/*
 * Command holding one template name, which it sets as the dWfTemplateName property on the server
 * binder after the base class has populated it.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class WorkflowGetTemplateCommand extends SCSCommand
{
    protected String m_templateName = null;

    /**
     * Constructor
     */
    public WorkflowGetTemplateCommand()
    { }

    public String getTemplateName()
    {
        return m_templateName;
    }

    public void setTemplateName(String templateName)
    {
        m_templateName = templateName;
    }

    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
    {
        serverBinder = super.populateBinder(serverBinder);
        // The property key differs from the workflow commands' dWfName; a template name that was
        // never set goes through as null.
        serverBinder.setProperty("dWfTemplateName", getTemplateName());

        return serverBinder;
    }
}
