package com.miredex.cis.server.api.scs.commands.document.delete;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * A command to delete a document from the content server.
 */
public class ContentDeleteCommand extends SCSCommand {


  // ************************************************************************
  // * INSTANCE VARIABLES
  // ************************************************************************


  /** The ID of the document to delete. */
  protected ISCSDocumentID  m_documentID  = null;


  // ************************************************************************
  // * CONSTRUCTOR
  // ************************************************************************


  /**
   * Default constructor
   */
  public ContentDeleteCommand() {
    super();
  }


  /**
   * Returns the documentID.
   * @return The documentID.
   */
  public ISCSDocumentID getDocumentID() {
    // This may be null until setDocumentID is called. This class has no validate override, so
    // nothing here rejects a missing ID.
    return m_documentID;
  }

  /**
   * Sets the documentID to the given value.
   * @param documentID The documentID.
   */
  public void setDocumentID(ISCSDocumentID documentID) {
    m_documentID = documentID;
  }


  // ************************************************************************
  // * PROTECTED METHODS
  // ************************************************************************


  /**
   * Populates the given binder with key/value pairs containing
   * the command's information.
   * 
   * @param serverBinder The server binder to populate.
   * @return The populated server binder.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {

    // The base values go into the binder first, so the document ID merged next is added on top of
    // whatever the superclass put there. The returned binder is used from here on in case the
    // superclass hands back a different instance.
    serverBinder = super.populateBinder(serverBinder);

    // Populate the binder with the required docID value.
    serverBinder.mergeObject(getDocumentID());

    return serverBinder;
  }

}
