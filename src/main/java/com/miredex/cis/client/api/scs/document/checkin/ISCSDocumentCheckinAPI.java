package com.miredex.cis.client.api.scs.document.checkin;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Methods to check documents in to the content server.
 */
public interface ISCSDocumentCheckinAPI
{
    /**
     * Checks in a new file, without checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinFile(ISCSContext context, ISCSContent metaData,
            String filePath) throws CommandException;

    /**
     * Checks in a new file, without checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFile(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, String filePath) throws CommandException;

    /**
     * Checks in a new file with checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinFile(ISCSContext context, ISCSContent metaData,
            String filePath, ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a new file with checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFile(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, String filePath,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a new file and an alternate file.
     */
    public ISCSDocumentCheckinResponse checkinFile(ISCSContext context, ISCSContent metaData,
            String filePath, String alternativeFilePath) throws CommandException;

    /**
     * Checks in a new file and an alternate file, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFile(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, String filePath, String alternativeFilePath)
        throws CommandException;

    /**
     * Checks in a new file and an alternate file, with flags.
     */
    public ISCSDocumentCheckinResponse checkinFile(ISCSContext context, ISCSContent metaData,
            String filePath, String alternativeFilePath, ISCSCheckinFlags checkinFlags)
        throws CommandException;

    /**
     * Checks in a new file and an alternate file, with flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFile(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, String filePath, String alternativeFilePath,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a revision of a document, without checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinRevision(ISCSContext context, ISCSContent metaData,
            String filePath) throws CommandException;

    /**
     * Checks in a revision of a document, without checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinRevision(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, String filePath) throws CommandException;

    /**
     * Checks in a revision of a document, with checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinRevision(ISCSContext context, ISCSContent metaData,
            String filePath, ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a revision of a document, with checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinRevision(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, String filePath,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a revision of a document and an alternate file.
     */
    public ISCSDocumentCheckinResponse checkinRevision(ISCSContext context, ISCSContent metaData,
            String filePath, String alternativeFilePath) throws CommandException;

    /**
     * Checks in a revision of a document and an alternate file, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinRevision(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, String filePath, String alternativeFilePath)
        throws CommandException;

    /**
     * Checks in a revision and an alternate file, with flags.
     */
    public ISCSDocumentCheckinResponse checkinRevision(ISCSContext context, ISCSContent metaData,
            String filePath, String alternativeFilePath, ISCSCheckinFlags checkinFlags)
        throws CommandException;

    /**
     * Checks in a revision and an alternate file, with flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinRevision(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, String filePath, String alternativeFilePath,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a revision from a stream, without checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinRevisionStream(ISCSContext context,
            ISCSContent metaData, ICISTransferStream primaryFileStream) throws CommandException;

    /**
     * Checks in a revision from a stream, without checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinRevisionStream(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, ICISTransferStream primaryFileStream)
        throws CommandException;

    /**
     * Checks in a revision from a stream, with checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinRevisionStream(ISCSContext context,
            ISCSContent metaData, ICISTransferStream primaryFileStream,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a revision from a stream, with checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinRevisionStream(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, ICISTransferStream primaryFileStream,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a revision from a primary and an alternate stream.
     */
    public ISCSDocumentCheckinResponse checkinRevisionStream(ISCSContext context,
            ISCSContent metaData, ICISTransferStream primaryFileStream,
            ICISTransferStream alternativeFileStream) throws CommandException;

    /**
     * Checks in a revision from a primary and an alternate stream, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinRevisionStream(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, ICISTransferStream primaryFileStream,
            ICISTransferStream alternativeFileStream) throws CommandException;

    /**
     * Checks in a revision from two streams, with checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinRevisionStream(ISCSContext context,
            ISCSContent metaData, ICISTransferStream primaryFileStream,
            ICISTransferStream alternativeFileStream, ISCSCheckinFlags checkinFlags)
        throws CommandException;

    /**
     * Checks in a revision from two streams, with checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinRevisionStream(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, ICISTransferStream primaryFileStream,
            ICISTransferStream alternativeFileStream, ISCSCheckinFlags checkinFlags)
        throws CommandException;

    /**
     * Returns a CheckinSimilarInfo response for the given document.
     */
    public ISCSCheckinSimilarInfoResponse checkinSimilarInfo(ISCSContext context,
            ISCSDocumentID documentID) throws CommandException;

    /**
     * Returns a CheckinSimilarInfo response for the given document, using a request modifier.
     */
    public ISCSCheckinSimilarInfoResponse checkinSimilarInfo(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSDocumentID documentID) throws CommandException;

    /**
     * Checks in a new file from a stream. No flags are passed.
     *
     * @param context The SCS context.
     * @param metaData The metadata of the new content item.
     * @param primaryFileStream The primary file.
     * @return The check in response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext context, ISCSContent metaData,
        ICISTransferStream primaryFileStream)
        throws CommandException;

    /**
     * Checks in a new file from a stream, without checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, ICISTransferStream primaryFileStream)
        throws CommandException;

    /**
     * Checks in a new file from a stream, with checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext context, ISCSContent metaData,
            ICISTransferStream primaryFileStream, ISCSCheckinFlags checkinFlags)
        throws CommandException;

    /**
     * Checks in a new file from a stream, with checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, ICISTransferStream primaryFileStream,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a new file from a primary and an alternate stream.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext context, ISCSContent metaData,
            ICISTransferStream primaryFileStream, ICISTransferStream alternativeFileStream)
        throws CommandException;

    /**
     * Checks in a new file from a primary and an alternate stream, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, ICISTransferStream primaryFileStream,
            ICISTransferStream alternativeFileStream) throws CommandException;

    /**
     * Checks in a new file from two streams, with checkin flags.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext context, ISCSContent metaData,
            ICISTransferStream primaryFileStream, ICISTransferStream alternativeFileStream,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in a new file from two streams, with checkin flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSContent metaData, ICISTransferStream primaryFileStream,
            ICISTransferStream alternativeFileStream, ISCSCheckinFlags checkinFlags)
        throws CommandException;

    /**
     * Returns a CheckinInfo response for the given document.
     */
    public ISCSCheckinInfoResponse getCheckinInfo(ISCSContext context, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Returns a CheckinInfo response for the given document, using a request modifier.
     */
    public ISCSCheckinInfoResponse getCheckinInfo(ISCSRequestModifier requestModifier,
            ISCSContext context, ISCSDocumentID documentID) throws CommandException;

    /**
     * Returns a CheckinValidate response.
     */
    public ISCSCheckinValidateResponse validateCheckin(ISCSContext context) throws CommandException;

    /**
     * Returns a CheckinValidate response, using a request modifier.
     */
    public ISCSCheckinValidateResponse validateCheckin(ISCSRequestModifier requestModifier,
            ISCSContext context) throws CommandException;

    /**
     * Creates a new, empty content item.
     */
    public ISCSContent _createContent();

    /**
     * Creates a new content item with the given content ID.
     *
     * @param contentID The content ID.
     * @return The content item, or null if the factory created none.
     */
    public ISCSContent _createContent(String contentID);

    /**
     * Creates a new content item with the given content ID and document ID.
     */
    public ISCSContent _createContent(String contentID, String documentID);

    /**
     * Creates a new checkin flags object.
     */
    public ISCSCheckinFlags _createCheckinFlags();
}
