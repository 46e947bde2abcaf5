/*
 * Command holding one document ID, which it merges as a whole object into the server binder after
 * the base class has populated it.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class WorkflowApproveCommand extends SCSCommand
{
    protected ISCSDocumentID m_documentID = null;

    /**
     * Constructor
     */
    public WorkflowApproveCommand()
    { }

    public ISCSDocumentID getDocumentID()
    {
        return m_documentID;
    }

    public void setDocumentID(ISCSDocumentID documentID)
    {
        m_documentID = documentID;
    }

    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
    {
        serverBinder = super.populateBinder(serverBinder);
        // Reads the field directly rather than through getDocumentID, so a subclass overriding the
        // getter would not change what is merged.
        serverBinder.mergeObject(m_documentID);

        return serverBinder;
    }
}
