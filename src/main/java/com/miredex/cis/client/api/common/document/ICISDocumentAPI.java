package com.miredex.cis.client.api.common.document;

import com.miredex.cis.client.api.common.ICISCommonContext;
import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.ICISContentPage;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.context.IContext;
import com.miredex.cis.client.io.ICISTransferStream;

import java.util.List;

/**
 * The ICISDocumentAPI interface defines the common document commands, which work across
 * adapters.
 */
public interface ICISDocumentAPI
{
    /**
     * Checks in a stream as new content of a common document type, with the fields of the
     * type's contribution map.
     *
     * @param context the context of the target adapter
     * @param commonType the common document type
     * @param metadataMap the map from common to native field names
     * @param content the content whose properties supply the field values
     * @param stream the file to check in
     * @return ICISCheckinResponse    the check-in response
     * @throws CommandException An error occurred executing the command
     */
    public ICISCheckinResponse checkinStream(IContext context, String commonType,
            ICISCommonMetadataMap metadataMap, ICISContent content, ICISTransferStream stream)
            throws CommandException;

    /**
     * Returns the pages (files) of a content item.
     *
     * @param commonContext the contexts of the adapters
     * @param identifier the identifier of the content item
     * @return List    the <code>ICISContentPage</code> objects
     * @throws CommandException An error occurred executing the command
     */
    public List getContentPages(ICISCommonContext commonContext, ICISID identifier)
            throws CommandException;

    /**
     * Returns the stream of a content page.
     *
     * @param commonContext the contexts of the adapters
     * @param contentPage the content page
     * @return ICISTransferStream    the content stream
     * @throws CommandException An error occurred executing the command
     */
    public ICISTransferStream getContentStream(ICISCommonContext commonContext,
            ICISContentPage contentPage) throws CommandException;

    /**
     * Returns the stream of a content item.
     *
     * @param commonContext the contexts of the adapters
     * @param identifier the identifier of the content item
     * @return ICISTransferStream    the content stream
     * @throws CommandException An error occurred executing the command
     */
    public ICISTransferStream getContentStream(ICISCommonContext commonContext, ICISID identifier)
            throws CommandException;
}
