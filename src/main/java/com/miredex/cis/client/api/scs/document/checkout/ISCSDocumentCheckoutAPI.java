package com.miredex.cis.client.api.scs.document.checkout;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse;
import com.miredex.cis.client.command.CommandException;

/**
 * Methods to check documents out and to undo check outs.
 */
public interface ISCSDocumentCheckoutAPI
{
    /**
     * Gets the object factory used to create beans.
     *
     * @return The object factory.
     */
    public ICISAPIObjectFactory getObjectFactory();

    /**
     * Lists the items checked out by the user.
     *
     * @param context The SCS context.
     * @return The list of checked out items.
     * @throws CommandException If the command fails.
     */
    public ISCSCheckedOutListResponse listCheckedOutItems(ISCSContext context)
        throws CommandException;

    /**
     * Lists the items checked out by the user.
     *
     * @param requestModifier The request modifier.
     * @param context The SCS context.
     * @return The list of checked out items.
     * @throws CommandException If the command fails.
     */
    public ISCSCheckedOutListResponse listCheckedOutItems(ISCSRequestModifier requestModifier,
        ISCSContext context)
        throws CommandException;

    /**
     * Checks out a document by its document ID.
     *
     * @param context The SCS context.
     * @param documentID The document ID.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse checkoutFileByID(ISCSContext context, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Checks out a document by its document ID.
     *
     * @param requestModifier The request modifier.
     * @param context The SCS context.
     * @param documentID The document ID.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse checkoutFileByID(ISCSRequestModifier requestModifier,
        ISCSContext context, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Checks out a document by its content ID.
     *
     * @param context The SCS context.
     * @param contentID The content ID.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse checkoutFileByName(ISCSContext context, ISCSContentID contentID)
        throws CommandException;

    /**
     * Checks out a document by its content ID.
     *
     * @param requestModifier The request modifier.
     * @param context The SCS context.
     * @param contentID The content ID.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse checkoutFileByName(ISCSRequestModifier requestModifier,
        ISCSContext context, ISCSContentID contentID)
        throws CommandException;

    /**
     * Undoes the check out of a document by its document ID.
     *
     * @param context The SCS context.
     * @param documentID The document ID.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse undoCheckoutFileByID(ISCSContext context, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Undoes the check out of a document by its document ID.
     *
     * @param requestModifier The request modifier.
     * @param context The SCS context.
     * @param documentID The document ID.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse undoCheckoutFileByID(ISCSRequestModifier requestModifier,
        ISCSContext context, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Undoes the check out of a document by its content ID.
     *
     * @param context The SCS context.
     * @param contentID The content ID.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse undoCheckoutFileByName(ISCSContext context, ISCSContentID contentID)
        throws CommandException;

    /**
     * Undoes the check out of a document by its content ID.
     *
     * @param requestModifier The request modifier.
     * @param context The SCS context.
     * @param contentID The content ID.
     * @return The action response.
     * @throws CommandException If the command fails.
     */
    public ISCSDocumentActionResponse undoCheckoutFileByName(ISCSRequestModifier requestModifier,
        ISCSContext context, ISCSContentID contentID)
        throws CommandException;
}
