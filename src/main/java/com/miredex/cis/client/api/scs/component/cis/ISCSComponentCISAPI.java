package com.miredex.cis.client.api.scs.component.cis;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

/**
 * Client API for the commands of the CIS component of the content server.
 */
public interface ISCSComponentCISAPI
{
    /**
     * Gets the information of a document through the CIS component.
     */
    public ISCSCISDocInfoResponse getDocumentInformation(ISCSContext SCSContext,
            ISCSDocumentID documentID) throws CommandException;

    /**
     * Gets the information of a document through the CIS component, using a request modifier.
     */
    public ISCSCISDocInfoResponse getDocumentInformation(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException;
}
