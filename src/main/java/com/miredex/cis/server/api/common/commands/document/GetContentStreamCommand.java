/*
 * Returns the file stream for a document, chosen either by an identifier or by a content page such
 * as those GetContentPagesCommand lists. execute resolves the adapter context and requires one of
 * the two inputs to be an active-repository type. _executeActive then asks the file API for the
 * stream, and uses the identifier when both inputs are set.
 */
package com.miredex.cis.server.api.common.commands.document;

import com.miredex.cis.client.api.common.ICISContentPage;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSID;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.file.ISCSContentPage;
import com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo;
import com.miredex.cis.client.api.scs.file.ISCSFileAPI;
import com.miredex.cis.client.api.scs.file.ISCSFileInfo;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.client.context.IContext;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.support.spring.ResourceHelper;

import java.rmi.RemoteException;

public class GetContentStreamCommand extends UCPMCommonCommand
{
  protected ICISContentPage m_contentPage;
  protected ICISID m_identifier;

  public GetContentStreamCommand()
  {
  }

  public ICISContentPage getContentPage()
  {
    return m_contentPage;
  }

  public void setContentPage(ICISContentPage contentPage)
  {
    m_contentPage = contentPage;
  }

  /**
   * @return The identifier of the the object for which to return information can be <code>ISCSDocumentInformationAPI.ISCSContentID</code>
   * or a <code>ISCSDocumentInformationAPI.ISCSDocumentID</code>.
   */
  public ICISID getIdentifier()
  {
    return m_identifier;
  }

  /**
   * @param identifier The identifier of the the object for which to return information can be <code>ISCSDocumentInformationAPI.ISCSContentID</code>
   * or a <code>ISCSDocumentInformationAPI.ISCSDocumentID</code>.
   */
  public void setIdentifier(ICISID identifier)
  {
    m_identifier = identifier;
  }

  public Object execute(ICommandExecutionContext executeContext) throws CommandException
  {
    // Without a content page, the log labels the request "primaryStream".
    String paramStr = getContentPage() == null ? "primaryStream" : getContentPage().getName();

    getLog().debug(new StringBuffer().append("Calling Common API Command ").append(" '").append(getCommandName()).append("'").append(", params - ").append("[")
                   .append(paramStr).append("]").toString());

    try
    {
      IContext ctx = null;

      // adapter name required to look up the context
      if (getIdentifier() != null)
      {
        // The identifier's adapter name is used when an identifier is set; otherwise the page's
        // source adapter is used. With neither input, ctx stays null.
        ctx = getCommonContext().getContext(getIdentifier().getAdapterName());
      }
      else if (getContentPage() != null)
      {
        ctx = getCommonContext().getContext(getContentPage().getSourceAdapter());
      }

      // Either input may qualify the request. When neither is an active type, including when both
      // are null, the call fails with a localized message.
      if (getIdentifier() instanceof ISCSID || getContentPage() instanceof ISCSContentPage)
      {
        return _executeActive(executeContext, (ISCSContext)ctx);
      }
      else
      {
        throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.document.must-specify-valid-property", null, null));
      }
    }
    catch (RemoteException rmErr)
    {
      // Remote failures are rewrapped with a localized message, and the original exception is kept
      // as the cause.
      throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.document.remote-communication-failed", null, null), rmErr);
    }
  }

  protected Object _executeActive(ICommandExecutionContext executionContext, ISCSContext context) throws CommandException, RemoteException
  {
    ISCSFileAPI fileAPI = getUCPMAPI(executionContext).getActiveAPI().getFileAPI();
    ICISTransferStream stream = null;
    // An identifier takes precedence over a content page; the stream stays null when the
    // identifier is neither a document ID nor a content ID.
    if (getIdentifier() != null)
    {
      if (getIdentifier() instanceof ISCSDocumentID)
      {
        stream = fileAPI.getFile(context, (ISCSDocumentID)getIdentifier());
      }
      else if (getIdentifier() instanceof ISCSContentID)
      {
        stream = fileAPI.getFile(context, (ISCSContentID)getIdentifier());

      }
    }
    else if (getContentPage() != null)
    {
      ISCSContentPage activeContentPage = (ISCSContentPage)getContentPage();
      // The page's parent ID decides whether document-ID or content-ID calls are made, and the
      // page's file info selects which rendition is fetched.
      ISCSID activeID = (ISCSID)getContentPage().getParentID();
      ISCSFileInfo fileInfo = activeContentPage.getFileInfo();

      if (activeID instanceof ISCSDocumentID)
      {
        ISCSDocumentID documentID = (ISCSDocumentID)activeID;
        // A dynamically converted page is fetched through the conversion call, which needs its
        // file info cast to ISCSConvertedFileInfo; other pages are fetched with their file info as
        // it is.
        stream = activeContentPage.isDynamicConvertedPage()
            ? fileAPI.getDynamicConversion(context, documentID, (ISCSConvertedFileInfo)fileInfo)
            : fileAPI.getFile(context, documentID, fileInfo);

      }
      else if (activeID instanceof ISCSContentID)
      {
        ISCSContentID contentID = (ISCSContentID)activeID;
        stream = activeContentPage.isDynamicConvertedPage()
            ? fileAPI.getDynamicConversion(context, contentID, (ISCSConvertedFileInfo)fileInfo)
            : fileAPI.getFile(context, contentID, fileInfo);

      }
    }

    return stream;
  }
}
