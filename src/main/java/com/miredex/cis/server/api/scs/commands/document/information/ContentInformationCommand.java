package com.miredex.cis.server.api.scs.commands.document.information;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command for getting document information details.
 */
public class ContentInformationCommand extends SCSCommand {

  // ****************************************************************************
  // * INSTANCE VARIABLES
  // ****************************************************************************

  /** The ID of the document to retrieve information from. */
  protected ISCSDocumentID m_documentID  = null;

   /** The ID of the content to retrieve information from. */
  protected ISCSContentID m_contentID  = null;

  /** The selection method to get the correct revision. */
  protected String m_revisionSelectionMethod  = null;


  // ****************************************************************************
  // * PUBLIC METHODS
  // ****************************************************************************

  /**
   * Returns the documentID.
   * @return The documentID.
   */
  public ISCSDocumentID getDocumentID() {
    return m_documentID;
  }

  /**
   * Sets the documentID to the given value.
   * @param documentID The documentID.
   */
  public void setDocumentID(ISCSDocumentID documentID) {
    m_documentID = documentID;
  }

  /**
   * Returns the contentID.
   * @return The contentID.
   */
  public ISCSContentID getContentID() {
    return m_contentID;
  }

  /**
   * Sets the contentID to the given value.
   * @param contentID The contentID.
   */
  public void setContentID(ISCSContentID contentID) {
    m_contentID = contentID;
  }

  /**
   * Returns the method used to determine the correct revision ID.
   * @return The method used to determine the correct revision ID.
   */
  public String getRevisionSelectionMethod() {
    return m_revisionSelectionMethod;
  }

  /**
   * Sets the method used to determine the correct revision ID to the given
   * value. It is up to the server to determine if the method is valid or not
   * along with which revision is approriate.
   * 
   * @param revisionSelectionMethod The method used to determine the correct
   *            revision ID to get.
   */
  public void setRevisionSelectionMethod(String revisionSelectionMethod) {
    m_revisionSelectionMethod = revisionSelectionMethod;
  }

  // ==========================================================================
  // = PROTECTED METHODS
  // ==========================================================================

  /**
   * Populates the given binder with key/value pairs containing
   * the command's information.
   * 
   * @param serverBinder The server binder to populate.
   * @return The populated server binder.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {

	// Base values go in first. At most one identifier is merged after them: contentID when set,
	// otherwise documentID. If both are set, documentID is ignored. If neither is set, only the
	// base values are sent; validate rejects that case.
	serverBinder = super.populateBinder(serverBinder);
    // Get the information by content ID (name) or document ID, preferring
    // the content ID if supplied.
    if (getContentID() != null) {
      // DocName
      serverBinder.mergeObject(getContentID());
      
      // Only set the revision selection method when one is given.
      if (getRevisionSelectionMethod() != null) {
        // This is only sent alongside contentID. With a documentID alone, the selection method is
        // dropped even if set.
        serverBinder.setProperty("RevisionSelectionMethod", getRevisionSelectionMethod());
      }
    } else if (getDocumentID() != null) {
      // ID
      serverBinder.mergeObject(getDocumentID());
    }

    return serverBinder;
  }

  /**
   * {@inheritDoc}
   * <p>
   * The following custom validation is performed by this method:
   * <ul>
   * <li>At least one of the two possible fields should be populated/not null.
   * </ul>
   * 
   * @throws ParameterValidationException
   */
  public void validate() throws ParameterValidationException {
    // The base checks run before the either-or check.
    super.validate();

    // Make sure at least one of the parameters has been given before continuing
    if (getDocumentID() == null && getContentID() == null) {
      // Both fields get the same error key, with the argument order swapped, so each field's
      // message names itself first. For example, contentID gets {contentID, documentID}.
      ParameterValidationException exp = new ParameterValidationException();
      exp.addError("contentID", getErrorMessage("errorEitherFieldRequired", new String[] {"contentID", "documentID"}));
      exp.addError("documentID", getErrorMessage("errorEitherFieldRequired", new String[] {"documentID", "contentID"}));
      throw exp;
    }
  }

}
