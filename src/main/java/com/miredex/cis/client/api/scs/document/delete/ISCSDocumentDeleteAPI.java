package com.miredex.cis.client.api.scs.document.delete;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse;
import com.miredex.cis.client.command.CommandException;

/**
 * Methods to delete documents and revisions.
 */
public interface ISCSDocumentDeleteAPI
{
    /**
     * Gets the object factory used to create beans.
     *
     * @return The object factory.
     */
    public ICISAPIObjectFactory getObjectFactory();

    /**
     * Deletes a document with all its revisions.
     *
     * @param context The SCS context.
     * @param documentID The document ID.
     * @return The server response.
     * @throws CommandException If the command fails.
     */
    public ISCSServerResponse deleteContent(ISCSContext context, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Deletes a document with all its revisions.
     *
     * @param requestModifier The request modifier.
     * @param context The SCS context.
     * @param documentID The document ID.
     * @return The server response.
     * @throws CommandException If the command fails.
     */
    public ISCSServerResponse deleteContent(ISCSRequestModifier requestModifier, ISCSContext context,
        ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Deletes a single revision.
     *
     * @param context The SCS context.
     * @param documentID The document ID of the revision.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse deleteRevision(ISCSContext context, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Deletes a single revision.
     *
     * @param requestModifier The request modifier.
     * @param context The SCS context.
     * @param documentID The document ID of the revision.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse deleteRevision(ISCSRequestModifier requestModifier, ISCSContext context,
        ISCSDocumentID documentID)
        throws CommandException;
}
