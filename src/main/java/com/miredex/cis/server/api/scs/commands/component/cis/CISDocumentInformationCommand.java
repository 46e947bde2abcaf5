package com.miredex.cis.server.api.scs.commands.component.cis;

import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * The command to retrieve document information.
 */
public class CISDocumentInformationCommand extends SCSCommand
{
  protected ISCSDocumentID m_documentID = null;

  public ISCSDocumentID getDocumentID()
  {
    return m_documentID;
  }

  public void setDocumentID(ISCSDocumentID documentID)
  {
    m_documentID = documentID;
  }

  /**
   * Populate the ISCSServerBinder and update with documentID information.
   * @param serverBinder ISCSServerBinder object to populate
   * @return ISCSServerBinder ISCSServerBinder object to return
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);
    
    // The document ID is merged after the parent's properties, so its values win on any shared
    // key.
    serverBinder.mergeObject(getDocumentID());

    return serverBinder;
  }

  /**
   * Verifies DocumentID was given and not null.
   */
  public void validate() throws ParameterValidationException
  {
    // The parent's checks run first, so their exception is thrown before the document ID is looked
    // at.
    super.validate();
    if (getDocumentID() == null)
    {
      // Only the documentID error is added, and it is thrown at once.
      ParameterValidationException exp = new ParameterValidationException();
      exp.addError("documentID", getErrorMessage("errorFieldRequired", "documentID"));
      throw exp;
    }
  }
}
