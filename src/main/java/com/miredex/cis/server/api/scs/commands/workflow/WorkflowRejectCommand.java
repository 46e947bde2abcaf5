/*
 * Carries the revision to reject and a reject message into the server binder. After the base
 * population, the document ID's properties are merged in and wfRejectMessage is set.
 */
package com.miredex.cis.server.api.scs.commands.workflow;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command class for WorkflowReject.
 */
public class WorkflowRejectCommand
	extends SCSCommand
{
    /**
     * the documentID - the revision to reject.
     */
    protected ISCSDocumentID m_documentID = null;

    public ISCSDocumentID getDocumentID()
    {
        return m_documentID;
    }
    public void setDocumentID(ISCSDocumentID documentID)
    {
        m_documentID = documentID;
    }

    /**
     * the message - the reject message.
     */
    protected String m_message = null;

    public String getMessage()
    {
        return m_message;
    }
    public void setMessage(String message)
    {
        m_message = message;
    }

	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
	{
		// Base values go in first, and the binder it returns is the one used from here on.
		serverBinder = super.populateBinder(serverBinder);

		serverBinder.mergeObject(getDocumentID());
		// An empty message is replaced by the empty string, so wfRejectMessage is set even when no
		// message was given.
		serverBinder.setProperty("wfRejectMessage", StringTools.isEmpty(getMessage()) ? "" : getMessage());

		return serverBinder;
	}
}
