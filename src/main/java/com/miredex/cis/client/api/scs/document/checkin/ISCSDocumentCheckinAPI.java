package com.miredex.cis.client.api.scs.document.checkin;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Methods to check documents in to the content server.
 */
public interface ISCSDocumentCheckinAPI
{
    /**
     * Creates a new content item with the given content ID.
     *
     * @param contentID The content ID.
     * @return The content item, or null if the factory created none.
     */
    public ISCSContent _createContent(String contentID);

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
}
