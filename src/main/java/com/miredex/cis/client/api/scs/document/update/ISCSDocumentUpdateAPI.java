package com.miredex.cis.client.api.scs.document.update;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse;
import com.miredex.cis.client.command.CommandException;

/**
 * Methods to update document information.
 */
public interface ISCSDocumentUpdateAPI
{
    /**
     * Gets the object factory used to create beans.
     *
     * @return The object factory.
     */
    public ICISAPIObjectFactory getObjectFactory();

    /**
     * Updates the metadata of a content item.
     *
     * @param SCSContext The SCS context.
     * @param content The content item with the new metadata.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse updateInfo(ISCSContext SCSContext, ISCSContent content)
        throws CommandException;

    /**
     * Updates the metadata of a content item.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param content The content item with the new metadata.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse updateInfo(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSContent content)
        throws CommandException;
}
