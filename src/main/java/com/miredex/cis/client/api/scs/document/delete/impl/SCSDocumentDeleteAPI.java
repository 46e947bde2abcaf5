package com.miredex.cis.client.api.scs.document.delete.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse;
import com.miredex.cis.client.api.scs.document.delete.ISCSDocumentDeleteAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/**
 * This class defines an implementation for the suite of interfaces relating to methods
 * that let you work with document deletion processes.
 *
 * @see ISCSDocumentID
 * @see ISCSDocumentDeleteAPI
 * @see ICISAPIObjectFactory
 */

public class SCSDocumentDeleteAPI extends BaseCommandAPI implements
		ISCSDocumentDeleteAPI {
	/**
	 * An instance of an object factory used to create beans.
	 * It is retrieved lazily from the command application
	 * on first use.
	 */
	private ICISAPIObjectFactory m_objectFactory = null;

	/**
	 * Default constructor.
	 */
	public SCSDocumentDeleteAPI() {

	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.document.delete.ISCSDocumentDeleteAPI#getObjectFactory()
	 */
	public ICISAPIObjectFactory getObjectFactory() {
		// If the object factory has not been instantiated, retrieve from IoC
		// framework
		if (m_objectFactory == null) {
			// The factory is fetched by bean name on first use only. There is no locking, so
			// concurrent first calls may each fetch it.
			m_objectFactory = (ICISAPIObjectFactory) getCommandApplication()
					.getBean("SCSAPIObjectFactory");
		}

		return m_objectFactory;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.document.delete.ISCSDocumentDeleteAPI#deleteContent(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSDocumentID)
	 */
	public ISCSServerResponse deleteContent(ISCSContext context, ISCSDocumentID documentID)
			throws CommandException {
		// Deleting all content uses a separate command key from deleting a single revision.
		ICommand command = getCommandFacade().getCommand("active.document.delete.deleteContent");
		command.setProperty("SCSContext", context);
		command.setProperty("documentID", documentID);
		
		// This result is cast only to the general server response, unlike deleteRevision, which
		// expects a document action response.
		return (ISCSServerResponse) invokeCommand(command);
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.document.delete.ISCSDocumentDeleteAPI#deleteContent(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSDocumentID)
	 */
	public ISCSServerResponse deleteContent(ISCSRequestModifier requestModifier, ISCSContext context,
			ISCSDocumentID documentID) throws CommandException {
		// This is the same command as the two-argument deleteContent, with a request modifier
		// added.
		ICommand command = getCommandFacade().getCommand("active.document.delete.deleteContent");
		command.setProperty("requestModifier", requestModifier);
		command.setProperty("SCSContext", context);
		command.setProperty("documentID", documentID);
		
		return (ISCSServerResponse) invokeCommand(command);
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.document.delete.ISCSDocumentDeleteAPI#deleteRevision(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSDocumentID)
	 */
	public ISCSDocumentActionResponse deleteRevision(ISCSContext context, ISCSDocumentID documentID)
			throws CommandException {
		// Revision deletion has its own command key. Its result carries document action details.
		ICommand command = getCommandFacade().getCommand("active.document.delete.deleteRevision");
		command.setProperty("SCSContext", context);
		command.setProperty("documentID", documentID);
		
		// The cast assumes the command returns a document action response. Any other result type
		// fails here.
		return (ISCSDocumentActionResponse) invokeCommand(command);
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.client.api.scs.document.delete.ISCSDocumentDeleteAPI#deleteRevision(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSDocumentID)
	 */
	public ISCSDocumentActionResponse deleteRevision(ISCSRequestModifier requestModifier, ISCSContext context, 
			ISCSDocumentID documentID) throws CommandException {
		// This mirrors the two-argument deleteRevision, plus the modifier property.
		ICommand command = getCommandFacade().getCommand("active.document.delete.deleteRevision");
		command.setProperty("requestModifier", requestModifier);
		command.setProperty("SCSContext", context);
		command.setProperty("documentID", documentID);
		
		return (ISCSDocumentActionResponse) invokeCommand(command);
	}
}
