/*
 * Lists the renditions of a stored document as content page objects. execute resolves the adapter
 * context from the identifier's adapter name and accepts only ISCSID identifiers. _executeActive
 * then fetches document information by document ID or by content ID and builds each page through
 * the object factory from an array made by createInitializerObject. checkIsConvertible decides
 * whether an extra dynamically converted page is added, by matching the document's format against
 * the server's converter configuration. The page class is resolved once into a static field and
 * reused after that.
 */
package com.miredex.cis.server.api.common.commands.document;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSID;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.ISCSDocFormat;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo;
import com.miredex.cis.client.api.scs.file.ISCSDynamicConverterConfigResponse;
import com.miredex.cis.client.api.scs.file.ISCSFileAPI;
import com.miredex.cis.client.api.scs.file.ISCSFileInfo;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.client.context.IContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.support.spring.ResourceHelper;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetContentPagesCommand extends UCPMCommonCommand
{
  /**
   * Must be set before execute; its adapter name selects the context and its concrete type selects
   * which information lookup runs.
   */
  protected ICISID m_identifier;

  public GetContentPagesCommand()
  {
  }

  /**
   * @return The identifier of the the object for which to return information can be <code>ISCSDocumentInformationAPI.SCSContentID</code>
   * or a <code>ISCSDocumentInformationAPI.SCSDocumentID</code>.
   */
  public ICISID getIdentifier()
  {
    return m_identifier;
  }

  /**
   * @param identifier The identifier of the the object for which to return information can be <code>ISCSDocumentInformationAPI.SCSContentID</code>
   * or a <code>ISCSDocumentInformationAPI.SCSDocumentID</code>.
   * @pre identifier != null
   */
  public void setIdentifier(ICISID identifier)
  {
    m_identifier = identifier;
  }

  public Object execute(ICommandExecutionContext executeContext) throws CommandException
  {
    List contentPages = null;

    if (getLog().isDebugEnabled())
    {
      getLog().debug(new StringBuffer().append("Calling Common API Command ").append(" '").append(getCommandName()).append("'").append(", params - ")
                     .append("[").append(getIdentifier().getAdapterName()).append("]").toString());
    }

    try
    {
      // adapter name required to look up the context
      IContext ctx = getCommonContext().getContext(getIdentifier().getAdapterName());
      // A missing context fails here with a localized message; the null third argument means no
      // locale is passed to the message lookup.
      if (null == ctx)
      {
        throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.document.context-not-found",
                                                                                new Object[] { getIdentifier().getAdapterName() }, null));
      }

      // Only ISCSID identifiers are handled; any other ICISID type is rejected, and the identifier
      // is included in the message.
      if (getIdentifier() instanceof ISCSID)
      {
        contentPages = _executeActive(executeContext, (ISCSContext)ctx);
      }
      else
      // unknown type, throw an exception
      {
        throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.document.unrecognized-identifer",
                                                                                new Object[] { getIdentifier() }, ctx.getLocale()));
      }
      return contentPages;
    }
    catch (RemoteException rmErr)
    {
      // RemoteException from the lookups is wrapped, so callers only ever see CommandException
      // from this method.
      throw new CommandException(rmErr);
    }
  }


  protected List _executeActive(ICommandExecutionContext executeContext, ISCSContext context) throws CommandException, RemoteException
  {
    ISCSDocumentInformationResponse response = null;

    // Document IDs use the lookup by ID and content IDs use the lookup by name; an ISCSID of
    // neither subtype is rejected.
    if (getIdentifier() instanceof ISCSDocumentID)
    {
      response =
        ((IUCPMAPI)executeContext.getBean("UCPMAPI")).getActiveAPI().getDocumentInformationAPI().getDocumentInformationByID(context,
                                                                                                                             (ISCSDocumentID)getIdentifier());
    }
    else if (getIdentifier() instanceof ISCSContentID)
    {
      response =
        ((IUCPMAPI)executeContext.getBean("UCPMAPI")).getActiveAPI().getDocumentInformationAPI().getDocumentInformationByName(context,
                                                                                                                               (ISCSContentID)getIdentifier());
    }
    else
    {
      throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.document.unable-to-retreive-content-pages-invalid-active-id-type",
                                                                              new Object[] { getIdentifier() }, context.getLocale()));
    }

    // Pages are added in a fixed order: Primary and Web viewable always, then Alternate when the
    // document has one, then HTML when its format is convertible. This gives two to four entries.
    List pages = new ArrayList();
    // primary rendition
    pages.add(getObjectFactory(executeContext).createObject((iscsContentPageClass != null) ? iscsContentPageClass
                                                                                           : (iscsContentPageClass = classForName("com.miredex.cis.client.api.scs.file.ISCSContentPage")),
                                                            createInitializerObject(executeContext, context, response.getDocNode(), "Primary",
                                                                                    "Primary"), getIdentifier().getAdapterName()));

    // web viewable rendition
    pages.add(getObjectFactory(executeContext).createObject((iscsContentPageClass != null) ? iscsContentPageClass
                                                                                           : (iscsContentPageClass = classForName("com.miredex.cis.client.api.scs.file.ISCSContentPage")),
                                                            createInitializerObject(executeContext, context, response.getDocNode(),
                                                                                    "Web viewable", "Web"), getIdentifier().getAdapterName()));

    // alternate rendition
    if (response.getDocNode().isHasAlternate())
    {
      // The alternate page is added only when the document node reports an alternate file.
      pages.add(getObjectFactory(executeContext).createObject((iscsContentPageClass != null) ? iscsContentPageClass
                                                                                             : (iscsContentPageClass = classForName("com.miredex.cis.client.api.scs.file.ISCSContentPage")),
                                                              createInitializerObject(executeContext, context, response.getDocNode(), "Alternate",
                                                                                      "Alternate"), getIdentifier().getAdapterName()));
    }

    // dynamic rendition
    if (checkIsConvertible(executeContext, context, response.getDocNode().getFormat()))
    {
      // The HTML page asks for the Primary rendition but passes true, so its file info is a
      // converted-file info instead of a plain one.
      pages.add(getObjectFactory(executeContext).createObject((iscsContentPageClass != null) ? iscsContentPageClass
                                                                                             : (iscsContentPageClass = classForName("com.miredex.cis.client.api.scs.file.ISCSContentPage")),
                                                              createInitializerObject(executeContext, context, response.getDocNode(), "HTML",
                                                                                      "Primary", true), getIdentifier().getAdapterName()));
    }

    return pages;
  }


  /**
   * Convenience overload for ordinary renditions; it delegates with isDynamicConverted set to
   * false.
   */
  protected Object createInitializerObject(ICommandExecutionContext executeContext, ISCSContext context, ISCSInfoContent content, String name,
                                           String rendition) throws CommandException, RemoteException
  {
    return createInitializerObject(executeContext, context, content, name, rendition, false);
  }


  /**
   * Builds the four-element array that the object factory receives: the file info with its
   * rendition set, the display name, a description, and the document's ID.
   */
  protected Object createInitializerObject(ICommandExecutionContext executeContext, ISCSContext context, ISCSInfoContent content, String name,
                                           String rendition, boolean isDynamicConverted) throws CommandException, RemoteException
  {
    ISCSFileInfo fileInfo = null;
    Object infoObject = null;

    // Dynamic conversion gets a converted-file info, so a later stream request can pass it to the
    // conversion call; every other rendition gets a plain file info.
    if (isDynamicConverted)
    {
      ISCSConvertedFileInfo convertedFileInfo = getUCPMAPI(executeContext).getActiveAPI().getFileAPI()._createConvertedFileInfo();
      infoObject = convertedFileInfo;
    }
    else
    {
      infoObject = getUCPMAPI(executeContext).getActiveAPI().getFileAPI()._createFileInfo();
    }

    ((ISCSFileInfo)infoObject).setRendition(rendition);

    // The description adds a fixed suffix to the rendition, so rendition "Web" gives "Web
    // rendition of the file". The info object's rendition was set just before this line.
    Object[] result =
      new Object[] { infoObject, name, new StringBuffer().append(rendition).append(" rendition of the file").toString(), content.getDocumentID() };

    return result;
  }


  /**
   * Returns true at the first converter format equal to the document's format; the comparison is
   * exact and case-sensitive. A null config response or a null format list yields false. A
   * CommandException from the config lookup is swallowed and also yields false, while a
   * RemoteException propagates.
   */
  protected boolean checkIsConvertible(ICommandExecutionContext executeContext, ISCSContext context, String format) throws RemoteException,
                                                                                                                            CommandException
  {
    ISCSFileAPI fileAPI = getUCPMAPI(executeContext).getActiveAPI().getFileAPI();

    try
    {
      ISCSDynamicConverterConfigResponse resp = fileAPI.getDynamicConverterConfig(context);
      if (null != resp)
      {
        List formats = resp.getDocFormats();
        if (null != formats)
        {
          Iterator iter = formats.iterator();
          while (iter.hasNext())
          {
            ISCSDocFormat docFormat = (ISCSDocFormat)iter.next();
            if (docFormat.getFormat().equals(format))
            {
              return true;
            }
          }
        }
      }
    }
    catch (CommandException exp)
    {
      // a failed config lookup means the format is treated as not convertible
    }

    return false;
  }


  /**
   * Holds the cached page class, filled on first use by the expressions in _executeActive; it is
   * static, so all instances share one value.
   */
  static Class iscsContentPageClass;


  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
   * checked-exception handling.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
