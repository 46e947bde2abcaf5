package com.miredex.cis.server.api.scs.commands.file;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo;
import com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;
import com.miredex.cis.server.api.scs.request.ISCSRequest;

public class FileGetDynamicConvertedFileCommand extends SCSCommand
{
  protected ISCSConvertedDisplayInfo m_convertedDisplayInfo = null;

  protected ISCSConvertedFileInfo m_convertedFileInfo = null;

  protected ISCSContentID m_contentID = null;

  protected ISCSDocumentID m_documentID = null;

  /**
   * Get information relating to the conversion's display.
   */
  public ISCSConvertedDisplayInfo getConvertedDisplayInfo()
  {
    return m_convertedDisplayInfo;
  }

  /**
   * Set information relating to the conversion's display.
   */
  public void setConvertedDisplayInfo(ISCSConvertedDisplayInfo convertedDisplayInfo)
  {
    m_convertedDisplayInfo = convertedDisplayInfo;
  }

  /**
   * Get the id of the specific rendition of the file to convert.
   */
  public ISCSContentID getContentID()
  {
    return m_contentID;
  }

  /**
   * Set the id of the specific rendition of the file to convert.
   */
  public void setContentID(ISCSContentID contentID)
  {
    m_contentID = contentID;
  }

  /**
   * Gets the globally unique identifier.
   */
  public ISCSDocumentID getDocumentID()
  {
    return m_documentID;
  }

  /**
   * Sets the globally unique identifier.  Used in preference to ContentID.
   */
  public void setDocumentID(ISCSDocumentID documentID)
  {
    m_documentID = documentID;
  }

  /**
   * Get information relating to the converted file.
   */
  public ISCSConvertedFileInfo getConvertedFileInfo()
  {
    return m_convertedFileInfo;
  }

  /**
   * Set information relating to the converted file.
   */
  public void setConvertedFileInfo(ISCSConvertedFileInfo convertedFileInfo)
  {
    m_convertedFileInfo = convertedFileInfo;
  }

  /**
   * When content is to be validated, the request is first executed with the
   * "IsJava" flag set.  If the caller had the flag cleared, the flag is reset
   * and the request is executed again.
   */
  @Override
  protected Object executeRequest(ISCSRequest request) throws CommandException
  {
    // Content validation runs the request with IsJava forced to "1"; without validation the
    // request runs once with whatever the binder already holds.
    if ((getConvertedFileInfo() != null) && (getConvertedFileInfo().isValidateContent()))
    {
      // An absent or empty IsJava value counts as "1", so a caller who set nothing gets a single
      // run and the validated result back.
      String isJava = request.getDataBinder().getPropertyAsString("IsJava");
      if (StringTools.isEmpty(isJava))
      {
        isJava = "1";
      }
      request.getDataBinder().setProperty("IsJava", "1");
      // This first run always goes out with IsJava "1", whatever the caller asked for.
      Object value = super.executeRequest(request);
      if ("1".equals(isJava))
      {
        return value;
      }
      else
      {
        // The caller had IsJava set to something other than "1", so "0" is written back and the
        // request runs a second time; its result, not the first, is returned.
        request.getDataBinder().setProperty("IsJava", "0");
      }
    }
    return super.executeRequest(request);
  }

  /**
   * Override to build our DataBinder.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);
    // A document ID takes precedence, and the content ID is merged only when no document ID is
    // set, so the two never both go into the binder.
    if (getDocumentID() != null)
    {
      serverBinder.mergeObject(getDocumentID());
    }
    else if (getContentID() != null)
    {
      serverBinder.mergeObject(getContentID());
    }
    if (getConvertedDisplayInfo() != null)
    {
      serverBinder.mergeObject(getConvertedDisplayInfo());
    }
    if (getConvertedFileInfo() != null)
    {
      serverBinder.mergeObject(getConvertedFileInfo());
    }
    // set extra data for the getDynamicConversion method.
    if ("getDynamicConversion".equals(getMethod()))
    {
      serverBinder.setProperty("IsJava", "0");
      serverBinder.setProperty("coreContentOnly", "1");
      // Format type is set on the command itself rather than in the binder, so it stays changed
      // for the rest of this command's life.
      this.setFormatType(1);
    }
    return serverBinder;
  }
}
