/*
 * Implements the document checkout API by turning each call into a named command: a method fetches
 * the command from the command facade, stores its arguments on it as named properties, runs it
 * with invokeCommand and casts the returned object to the expected response interface. There are
 * five operations: listing checked-out items, checking out by document ID or by content ID, and
 * undoing a checkout by document ID or by content ID. Each operation has two overloads, the second
 * of which also passes a request modifier. The only instance state is an object factory fetched
 * lazily from the command application, so the command methods can be called in any order.
 */
package com.miredex.cis.client.api.scs.document.checkout.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse;
import com.miredex.cis.client.api.scs.document.checkout.ISCSCheckedOutListResponse;
import com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/**
 * This class defines an implementation for the suite of interfaces relating to methods
 * that let you work with document checkout processes.
 *
 * @see ISCSContentID
 * @see ISCSDocumentID
 * @see ISCSDocumentCheckoutAPI
 * @see ISCSCheckedOutListResponse
 * @see ISCSDocumentActionResponse
 * @see ICISAPIObjectFactory
 */
public class SCSDocumentCheckoutAPI extends BaseCommandAPI implements
    ISCSDocumentCheckoutAPI {

  /**
   * An instance of an object factory used to create beans. It is retrieved lazily from the
   * command application on first use.
   */
  private ICISAPIObjectFactory m_objectFactory = null;

  /**
   * Default constructor.
   */
  public SCSDocumentCheckoutAPI() {
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#getObjectFactory()
   */
  public ICISAPIObjectFactory getObjectFactory() {
    // If the object factory has not been instantiated, retrieve from IoC framework
    if (m_objectFactory == null) {
      // The bean named "SCSAPIObjectFactory" is cast to ICISAPIObjectFactory, so a bean of another
      // type throws ClassCastException here; if the lookup yields null, the field stays null and
      // the lookup is repeated on the next call.
      m_objectFactory = (ICISAPIObjectFactory)getCommandApplication().getBean("SCSAPIObjectFactory"); //$NON-NLS-1$
    }
    // After the first successful lookup, every later call returns this same cached instance
    // without going back to the command application.
    return m_objectFactory;
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#listCheckedOutItems(com.miredex.cis.client.api.scs.context.ISCSContext)
   */
  public ISCSCheckedOutListResponse listCheckedOutItems(ISCSContext context)
      throws CommandException {

    // The command is looked up by its string name, so a typo in the name is not caught by the
    // compiler and only shows up when the facade resolves it at run time.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.listCheckedOutItems"); //$NON-NLS-1$
    // The context is the only input for listing; the property keys are plain strings that the
    // command reads back, so their spelling has to match on both sides.
    command.setProperty("SCSContext", context); //$NON-NLS-1$

    // invokeCommand returns a plain object that is cast to the list response; a command configured
    // to return another type fails here with ClassCastException rather than inside the command.
    return (ISCSCheckedOutListResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#listCheckedOutItems(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
   */
  public ISCSCheckedOutListResponse listCheckedOutItems(
      ISCSRequestModifier requestModifier, ISCSContext context)
      throws CommandException {

    // Same command name as the single-argument overload, so both overloads run the same server
    // operation and differ only in the extra property.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.listCheckedOutItems"); //$NON-NLS-1$
    // The modifier is stored under "requestModifier"; the overload without it simply never sets
    // this key, which leaves the command to run without one.
    command.setProperty("requestModifier", requestModifier); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$

    // Result is cast the same way as in the overload without a modifier, so both return the same
    // response type.
    return (ISCSCheckedOutListResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#checkoutFileByID(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSDocumentID)
   */
  public ISCSDocumentActionResponse checkoutFileByID(ISCSContext context,
      ISCSDocumentID documentID) throws CommandException {

    // Checkout by ID uses its own command, separate from checkout by name.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.checkoutFileByID"); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$
    // The target document is passed under "documentID"; the by-name variants use "contentID"
    // instead, and this key is what tells the two lookups apart.
    command.setProperty("documentID", documentID); //$NON-NLS-1$

    // Checkout, undo-checkout and their variants all cast to ISCSDocumentActionResponse, unlike
    // listing, which returns the checked-out list response.
    return (ISCSDocumentActionResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#checkoutFileByID(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSDocumentID)
   */
  public ISCSDocumentActionResponse checkoutFileByID(
      ISCSRequestModifier requestModifier, ISCSContext context,
      ISCSDocumentID documentID) throws CommandException {

    ICommand command = getCommandFacade().getCommand("active.document.checkout.checkoutFileByID"); //$NON-NLS-1$
    // The modifier is set alongside the context and the document ID; all three are properties of
    // this one command object.
    command.setProperty("requestModifier", requestModifier); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$
    command.setProperty("documentID", documentID); //$NON-NLS-1$

    // Returns the action response produced by the command, or throws CommandException if
    // invokeCommand fails.
    return (ISCSDocumentActionResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#checkoutFileByName(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSContentID)
   */
  public ISCSDocumentActionResponse checkoutFileByName(ISCSContext context,
      ISCSContentID contentID) throws CommandException {

    // Checking out by name identifies the document by content ID rather than by document ID.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.checkoutFileByName"); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$
    // The content ID is stored under "contentID", the key the by-name commands share with the
    // undo-by-name commands.
    command.setProperty("contentID", contentID); //$NON-NLS-1$

    // Same cast and failure behaviour as checkout by ID.
    return (ISCSDocumentActionResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#checkoutFileByName(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSContentID)
   */
  public ISCSDocumentActionResponse checkoutFileByName(
      ISCSRequestModifier requestModifier, ISCSContext context,
      ISCSContentID contentID) throws CommandException {

    // Same command as the overload without a modifier; only the extra "requestModifier" property
    // differs.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.checkoutFileByName"); //$NON-NLS-1$
    command.setProperty("requestModifier", requestModifier); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$
    command.setProperty("contentID", contentID); //$NON-NLS-1$

    // The action response is returned unchanged after the cast.
    return (ISCSDocumentActionResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#undoCheckoutFileByID(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSDocumentID)
   */
  public ISCSDocumentActionResponse undoCheckoutFileByID(ISCSContext context,
      ISCSDocumentID documentID) throws CommandException {

    // Undoing a checkout by ID mirrors checkoutFileByID, with the same "SCSContext" and
    // "documentID" keys but a different command name.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.undoCheckoutFileByID"); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$
    command.setProperty("documentID", documentID); //$NON-NLS-1$

    // Returns the action response for the undo; CommandException from invokeCommand is passed on
    // to the caller.
    return (ISCSDocumentActionResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#undoCheckoutFileByID(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSDocumentID)
   */
  public ISCSDocumentActionResponse undoCheckoutFileByID(
      ISCSRequestModifier requestModifier, ISCSContext context,
      ISCSDocumentID documentID) throws CommandException {

    // The modifier overload of undo-by-ID resolves the same command name as the plain overload.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.undoCheckoutFileByID"); //$NON-NLS-1$
    command.setProperty("requestModifier", requestModifier); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$
    command.setProperty("documentID", documentID); //$NON-NLS-1$

    // Cast to the action response, so callers handle checkout and undo results through one
    // interface.
    return (ISCSDocumentActionResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#undoCheckoutFileByName(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSContentID)
   */
  public ISCSDocumentActionResponse undoCheckoutFileByName(
      ISCSContext context, ISCSContentID contentID) throws CommandException {

    // Undo by name takes a content ID and pairs with checkoutFileByName, using the same
    // "contentID" key.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.undoCheckoutFileByName"); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$
    command.setProperty("contentID", contentID); //$NON-NLS-1$

    // Returns the action response for the undo by name.
    return (ISCSDocumentActionResponse)invokeCommand(command);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI#undoCheckoutFileByName(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.ISCSContentID)
   */
  public ISCSDocumentActionResponse undoCheckoutFileByName(
      ISCSRequestModifier requestModifier, ISCSContext context,
      ISCSContentID contentID) throws CommandException {

    // Last modifier overload; like the others, it adds "requestModifier" and otherwise sets the
    // same properties as its plain twin.
    ICommand command = getCommandFacade().getCommand("active.document.checkout.undoCheckoutFileByName"); //$NON-NLS-1$
    command.setProperty("requestModifier", requestModifier); //$NON-NLS-1$
    command.setProperty("SCSContext", context); //$NON-NLS-1$
    command.setProperty("contentID", contentID); //$NON-NLS-1$

    // The cast result is returned directly; no response is cached or kept on this object.
    return (ISCSDocumentActionResponse)invokeCommand(command);
  }
}
