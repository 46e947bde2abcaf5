package com.miredex.cis.server.api.scs.commands.document.information;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command for getting contribution-like details for an existing piece of
 * content.
 */
public class ContentGetUpdateInfoCommand extends SCSCommand {


  // ****************************************************************************
  // * INSTANCE VARIABLES
  // ****************************************************************************


  /** The ID of the document to get update information for. */
  protected ISCSDocumentID m_documentID = null;


  // ****************************************************************************
  // * PUBLIC METHODS
  // ****************************************************************************


  /**
   * Returns the documentID.
   * 
   * @return The documentID.
   */
  public ISCSDocumentID getDocumentID() {
    return m_documentID;
  }


  /**
   * Sets the documentID to the given value.
   * 
   * @param documentID The documentID.
   */
  public void setDocumentID(ISCSDocumentID documentID) {
    m_documentID = documentID;
  }


  // ==========================================================================
  // = PROTECTED METHODS
  // ==========================================================================


  /**
   * Populates the given binder with key/value pairs containing the command's
   * information.
   * 
   * @param serverBinder The server binder to populate.
   * @return The populated server binder.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
  	// Base values are merged first, then the document ID, which is either an ID or a DOCNAME.
  	serverBinder = super.populateBinder(serverBinder);
  	// ID or DOCNAME
  	serverBinder.mergeObject(getDocumentID());
  	return serverBinder;
  }


  /**
   * {@inheritDoc}
   * <p>
   * The following custom validation is performed by this method:
   * <ul>
   * <li>The documentID parameter is required.
   * </ul>
   * 
   * @throws ParameterValidationException
   */
  public void validate() throws ParameterValidationException {
    // The base checks run first. A base failure is thrown before the documentID check is reached.
    super.validate();

    // Make sure the documentID is not null
    if (getDocumentID() == null) {
      // Only documentID is reported, under the "errorFieldRequired" message key.
      ParameterValidationException exp = new ParameterValidationException();
      exp.addError("documentID", getErrorMessage("errorFieldRequired", "documentID"));
      throw exp;
    }
  }


}
