package com.miredex.cis.server.api.scs.commands.file;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo;
import com.miredex.cis.client.api.scs.file.ISCSFileRetrievalInfo;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Converts a file given by location, in contrast to the ID-based converted-file command.
 */
public class FileGetDynamicFileCommand extends SCSCommand
{
  protected ISCSConvertedDisplayInfo m_convertedDisplayInfo = null;

  protected ISCSFileRetrievalInfo m_retrievalInfo = null;

  protected String m_file = null;

  /**
   * Get the linked file.
   */
  public String getFile()
  {
    return m_file;
  }

  /**
   * Sets the file to perform dynamic conversion on.
   */
  public void setFile(String file)
  {
    m_file = file;
  }

  /**
   * Get information relating to the conversions display.
   */
  public ISCSConvertedDisplayInfo getConvertedDisplayInfo()
  {
    return m_convertedDisplayInfo;
  }

  /**
   * Set information relating to the conversions display.
   */
  public void setConvertedDisplayInfo(ISCSConvertedDisplayInfo convertedDisplayInfo)
  {
    m_convertedDisplayInfo = convertedDisplayInfo;
  }

  /**
   * Get information relating to the source of the file for conversion.
   */
  public ISCSFileRetrievalInfo getRetrievalInfo()
  {
    return m_retrievalInfo;
  }

  /**
   * Set information relating to the source of the file for conversion.
   */
  public void setRetrievalInfo(ISCSFileRetrievalInfo retrievalInfo)
  {
    m_retrievalInfo = retrievalInfo;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);
    // Written unconditionally; validate rejects a null file, so in a validated request this is
    // never null.
    serverBinder.setProperty("fileUrl", getFile());
    if (getConvertedDisplayInfo() != null)
    {
      serverBinder.mergeObject(getConvertedDisplayInfo());
    }
    if (getRetrievalInfo() != null)
    {
      serverBinder.mergeObject(getRetrievalInfo());
    }
    // explicitly set the special "IsJava" lowlevel flag to `false`.
    serverBinder.setProperty("IsJava", "0");
    serverBinder.setProperty("coreContentOnly", "1");
    return serverBinder;
  }

  /**
   * Performs the validation of the parameters; the file is required.
   */
  public void validate() throws ParameterValidationException
  {
    super.validate();
    // Only null is rejected; an empty string passes validation and is sent as fileUrl.
    if (getFile() == null)
    {
      ParameterValidationException exp = new ParameterValidationException();
      exp.addError("file", getErrorMessage("errorFieldRequired", "file"));
      throw exp;
    }
  }
}
