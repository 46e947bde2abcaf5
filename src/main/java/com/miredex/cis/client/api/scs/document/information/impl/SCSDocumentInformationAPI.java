package com.miredex.cis.client.api.scs.document.information.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentConfigurationResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationAPI;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/** 
 * <b>Purpose:</b> SCSDocumentInformationAPI provides access to the content
 * information, familly of content items and revisions, application configuration and security
 * information in a content server repository.
 */ 
public class SCSDocumentInformationAPI extends BaseCommandAPI implements ISCSDocumentInformationAPI {

	private ICISAPIObjectFactory m_objectFactory = null;

	/**
	 * Looks up the factory bean on first use and caches it. The check is not synchronized, so
	 * concurrent first calls may each fetch the bean.
	 */
	public ICISAPIObjectFactory getObjectFactory() {
		if (m_objectFactory == null) {
			m_objectFactory = (ICISAPIObjectFactory) getCommandApplication().getBean("SCSAPIObjectFactory");
		}
		return m_objectFactory;
	}
	
	/**
	 * Configuration information for various settings and application options
	 *
	 * @param requestModifier -- request modification object
	 * @param SCSContext
	 * @return Configuration response
	 */
	public ISCSDocumentConfigurationResponse getDocConfiguration(ISCSRequestModifier requestModifier, ISCSContext SCSContext) throws CommandException {
		// Every method here follows the same pattern: fetch a named command, set its properties,
		// invoke it, and cast the result. The command name decides the response type, so changing
		// a name here also changes what the cast must match.
		ICommand command = getCommandFacade().getCommand("active.document.information.getDocConfiguration");
		command.setProperty("requestModifier", requestModifier);
		command.setProperty("SCSContext", SCSContext);
		return (ISCSDocumentConfigurationResponse)invokeCommand(command);
	}
	
	/**
	 * Configuration information for various settings and application options
	 *
	 * @param SCSContext
	 * @return Configuration response
	 */
	public ISCSDocumentConfigurationResponse getDocConfiguration(ISCSContext SCSContext) throws CommandException {
		// Same command as above but without a request modifier. The "requestModifier" property is
		// simply left unset rather than set to null.
		ICommand command = getCommandFacade().getCommand("active.document.information.getDocConfiguration");
		command.setProperty("SCSContext", SCSContext);
		return (ISCSDocumentConfigurationResponse)invokeCommand(command);
	}

	/**
	 * Retrieve all document meta data from a document identifier
	 *
     * @param requestModifier -- request modification object
	 * @param SCSContext -- context object with authentication information
	 * @param documentID -- ID of document to get update info about
	 * @return Response with update form info meta data results
	 * @see ISCSCheckinInfoResponse
	 */
	public ISCSCheckinInfoResponse getUpdateInfo(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException {
		// Returns the check-in info response type, not a document information response; the cast
		// depends on what "getUpdateInfo" produces.
		ICommand command = getCommandFacade().getCommand("active.document.information.getUpdateInfo");
		command.setProperty("requestModifier", requestModifier);
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("documentID", documentID);
		return (ISCSCheckinInfoResponse)invokeCommand(command);
	}
	
	/**
	 * Retrieve all document meta data from a document identifier
	 *
	 * @param SCSContext -- context object with authentication information
	 * @param documentID -- ID of document to get update info about
	 * @return Response with update form info meta data results
	 * @see ISCSCheckinInfoResponse
	 */
	public ISCSCheckinInfoResponse getUpdateInfo(ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException {
		ICommand command = getCommandFacade().getCommand("active.document.information.getUpdateInfo");
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("documentID", documentID);
		return (ISCSCheckinInfoResponse)invokeCommand(command);
	}

	/**
	 * Retrieve all document meta data from a content ID.
	 *
     * @param requestModifier -- request modification object
     * @param SCSContext -- context object with authentication information
	 * @param contentID -- contentID information for finding revisions
	 * @return Response with document information meta data results
	 * @see ISCSDocumentInformationResponse
	 */
	public ISCSDocumentInformationResponse getDocumentInformationByName(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSContentID contentID) throws CommandException {
		// The command looks up revisions by content ID rather than by document ID; with no
		// revision selection method set, the command picks its own default.
		ICommand command = getCommandFacade().getCommand("active.document.information.getDocumentInformationByName");
		command.setProperty("requestModifier", requestModifier);
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("contentID", contentID);
		return (ISCSDocumentInformationResponse)invokeCommand(command);
	}
	
	/**
	 * Retrieve all document meta data from a content ID.
	 *
	 * @param SCSContext -- context object with authentication information
	 * @param contentID -- contentID information for finding revisions
	 * @return Response with document information meta data results
	 * @see ISCSDocumentInformationResponse
	 */
	public ISCSDocumentInformationResponse getDocumentInformationByName(ISCSContext SCSContext, ISCSContentID contentID) throws CommandException {
		ICommand command = getCommandFacade().getCommand("active.document.information.getDocumentInformationByName");
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("contentID", contentID);
		return (ISCSDocumentInformationResponse)invokeCommand(command);
	}

	/**
	 * Retrieve all document meta data from a content ID and the given
	 * mode for determining which revision.
	 *
     * @param requestModifier -- request modification object
     * @param SCSContext -- context object with authentication information
	 * @param contentID -- contentID information for finding revisions
	 * @param revisionSelectionMethod -- mode for determining which revision of the document to get info for
	 * @return Response with document information meta data results
	 * @see ISCSDocumentInformationResponse
	 */
	public ISCSDocumentInformationResponse getDocumentInformationByName(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSContentID contentID, String revisionSelectionMethod) throws CommandException {
		// The revision selection method is passed through as a string without checking; an unknown
		// mode is left to the command to reject.
		ICommand command = getCommandFacade().getCommand("active.document.information.getDocumentInformationByName");
		command.setProperty("requestModifier", requestModifier);
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("contentID", contentID);
		command.setProperty("revisionSelectionMethod", revisionSelectionMethod);
		return (ISCSDocumentInformationResponse)invokeCommand(command);
	}
	
	/**
	 * Retrieve all document meta data from a content ID and the given
	 * mode for determining which revision.
	 *
	 * @param SCSContext -- context object with authentication information
	 * @param contentID -- contentID information for finding revisions
	 * @param revisionSelectionMethod -- mode for determining which revision of the document to get info for
	 * @return Response with document information meta data results
	 * @see ISCSDocumentInformationResponse
	 */
	public ISCSDocumentInformationResponse getDocumentInformationByName(ISCSContext SCSContext, ISCSContentID contentID, String revisionSelectionMethod) throws CommandException {
		ICommand command = getCommandFacade().getCommand("active.document.information.getDocumentInformationByName");
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("contentID", contentID);
		command.setProperty("revisionSelectionMethod", revisionSelectionMethod);
		return (ISCSDocumentInformationResponse)invokeCommand(command);
	}

	/**
	 * Retrieve all document meta data from a document identifier.
	 *
     * @param requestModifier -- request modification object
     * @param SCSContext -- context object with authentication information
	 * @param documentID -- ID of document to get info about
	 * @return Response with document information meta data results
	 * @see ISCSDocumentInformationResponse
	 */
	public ISCSDocumentInformationResponse getDocumentInformationByID(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException {
		// Looks up one revision by document ID. The by-name variants instead go through a content
		// ID.
		ICommand command = getCommandFacade().getCommand("active.document.information.getDocumentInformationByID");
		command.setProperty("requestModifier", requestModifier);
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("documentID", documentID);
		return (ISCSDocumentInformationResponse)invokeCommand(command);
	}	
	
	/**
	 * Retrieve all document meta data from a document identifier.
	 *
	 * @param SCSContext -- context object with authentication information
	 * @param documentID -- ID of document to get info about
	 * @return Response with document information meta data results
	 * @see ISCSDocumentInformationResponse
	 */
	public ISCSDocumentInformationResponse getDocumentInformationByID(ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException {
		ICommand command = getCommandFacade().getCommand("active.document.information.getDocumentInformationByID");
		command.setProperty("SCSContext", SCSContext);
		command.setProperty("documentID", documentID);
		return (ISCSDocumentInformationResponse)invokeCommand(command);
	}	
}
