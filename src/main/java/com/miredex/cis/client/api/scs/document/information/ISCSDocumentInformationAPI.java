package com.miredex.cis.client.api.scs.document.information;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse;
import com.miredex.cis.client.command.CommandException;

/**
 * Methods to read content information and the repository configuration.
 */
public interface ISCSDocumentInformationAPI
{
    /**
     * Gets the configuration for settings and application options, using a request modifier.
     */
    public ISCSDocumentConfigurationResponse getDocConfiguration(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext) throws CommandException;

    /**
     * Gets the configuration information for settings and application options.
     *
     * @param SCSContext The SCS context.
     * @return The configuration response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentConfigurationResponse getDocConfiguration(ISCSContext SCSContext)
        throws CommandException;

    /**
     * Gets the update form metadata of a document, using a request modifier.
     */
    public ISCSCheckinInfoResponse getUpdateInfo(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException;

    /**
     * Gets the update form metadata of a document.
     */
    public ISCSCheckinInfoResponse getUpdateInfo(ISCSContext SCSContext, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Gets the information of a content item by its content ID, using a request modifier.
     */
    public ISCSDocumentInformationResponse getDocumentInformationByName(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSContentID contentID)
        throws CommandException;

    /**
     * Gets the information of a content item by its content ID.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @return The document information.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentInformationResponse getDocumentInformationByName(ISCSContext SCSContext,
        ISCSContentID contentID)
        throws CommandException;

    /**
     * Gets the information of a content item by content ID and revision, using a request modifier.
     */
    public ISCSDocumentInformationResponse getDocumentInformationByName(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSContentID contentID,
            String revisionSelectionMethod) throws CommandException;

    /**
     * Gets the information of a content item by content ID and revision.
     */
    public ISCSDocumentInformationResponse getDocumentInformationByName(ISCSContext SCSContext,
            ISCSContentID contentID, String revisionSelectionMethod) throws CommandException;

    /**
     * Gets the information of a content item by its document ID, using a request modifier.
     */
    public ISCSDocumentInformationResponse getDocumentInformationByID(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Gets the information of a content item by its document ID.
     *
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @return The document information.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentInformationResponse getDocumentInformationByID(ISCSContext SCSContext,
        ISCSDocumentID documentID)
        throws CommandException;
}
