package com.miredex.cis.server.api.scs.commands.document.delete;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * A command to delete a revision from the content server.
 */
public class ContentDeleteRevisionCommand extends SCSCommand {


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
  public ContentDeleteRevisionCommand() {
    super();
  }


  /**
   * Returns the documentID.
   * @return The documentID.
   */
  public ISCSDocumentID getDocumentID() {
    // This may be null. No validate override here checks it before the binder is populated.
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

    // The base values go in first, then the document ID, and the same binder reference is
    // returned.
    serverBinder = super.populateBinder(serverBinder);

    // Populate the binder with the required docID value.
    serverBinder.mergeObject(getDocumentID());

    return serverBinder;
  }

}
