package com.miredex.cis.server.api.common.commands.document;

import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.PropertyRetrievalException;
import com.miredex.cis.client.api.common.administrative.ICISCommonContributionMap;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.client.context.IContext;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.support.spring.ResourceHelper;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;

/**
 * Command that checks a stream into the active repository, building the new content's properties
 * from the contribution map for the context's adapter and the common type.
 */
public class CheckinStreamCommand extends UCPMCommonCommand
{
  protected IContext m_context;
  protected String m_commonType;
  protected ICISContent m_content;
  protected ICISCommonMetadataMap m_metadataMap;
  protected ICISTransferStream m_stream;

  private static long s_lastTime = 0;

  public CheckinStreamCommand()
  {
  }

  /**
   * Returns the current time in milliseconds, or one more than the last value returned when the
   * clock has not moved past it.
   */
  private static synchronized long nextTime()
  {
    long now = System.currentTimeMillis();
    s_lastTime = Math.max(now, s_lastTime + 1);
    return s_lastTime;
  }

  public ICISCommonMetadataMap getMetadataMap()
  {
    return m_metadataMap;
  }

  public void setMetadataMap(ICISCommonMetadataMap metadataMap)
  {
    m_metadataMap = metadataMap;
  }

  public IContext getContext()
  {
    return m_context;
  }

  public void setContext(IContext context)
  {
    m_context = context;
  }

  public String getCommonType()
  {
    return m_commonType;
  }

  public void setCommonType(String commonType)
  {
    m_commonType = commonType;
  }

  public ICISContent getContent()
  {
    return m_content;
  }

  public void setContent(ICISContent content)
  {
    m_content = content;
  }

  public ICISTransferStream getStream()
  {
    return m_stream;
  }

  public void setStream(ICISTransferStream stream)
  {
    m_stream = stream;
  }

  public Object execute(ICommandExecutionContext executeContext) throws CommandException
  {
    // The adapter config is looked up only to fail early with a localized message; its value is
    // not used afterwards.
    IAdapterConfig adapterConfig = ((IAdapterConfigFactory)executeContext.getAdapterConfig()).getConfig(getContext().getAdapterName(), "scs");
    if (null == adapterConfig)
    {
      throw new CommandException(ResourceHelper.getMessageSource().getMessage(
                                     "error.api.common.document.adapter-config-not-found", // code
                                     new Object[] { getContext().getAdapterName() }, // args
                                     getContext().getLocale())); // locale
    }


    // A RemoteException from the repository call is wrapped so callers only see CommandException.
    try
    {
      return _executeActive(executeContext);
    }
    catch (RemoteException exp)
    {
      throw new CommandException(exp);
    }
  }

  protected Object _executeActive(ICommandExecutionContext executionContext) throws CommandException, RemoteException
  {
    // Create the content to check in
    ISCSDocumentCheckinAPI checkinAPI = getUCPMAPI(executionContext).getActiveAPI().getDocumentCheckinAPI();

    // The content ID is "ucpm_" plus the current time in milliseconds, e.g. "ucpm_1700000000000",
    // advanced past the last value issued in this process so that IDs do not repeat.
    long time = nextTime();
    String contentID = new StringBuffer().append("ucpm_").append(time).toString();
    ISCSContent content = checkinAPI._createContent(contentID);


    // begin adding properties to the Content object
    ICISCommonContributionMap contribMap = getMetadataMap().getContributionMap(getContext().getAdapterName(), getCommonType());
    // Without a contribution map for this adapter and common type there are no field rules, so the
    // check-in is refused rather than sent with no metadata.
    if (null == contribMap)
    {
      // no contribution map for the requested datatype exists
      throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.document.no-contribution-map-defined", // code
                                                                              new Object[] { getContext().getAdapterName() }, // format
                                                                              getContext().getLocale())); // locale
    }

    // Common fields come first and native fields second, so a native field with the same native
    // name overwrites the value set by a common field.
    Map commonFieldMap = contribMap.getCommonContributionMap();
    Iterator commonIterator = commonFieldMap.entrySet().iterator();
    // process all the common fields
    while (commonIterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)commonIterator.next();
      String commonName = (String)entry.getKey();
      ICISCommonContributionMap.ISCSContributionFieldEntry fieldEntry =
        (ICISCommonContributionMap.ISCSContributionFieldEntry)entry.getValue();
      addPropertyToContent(content, commonName, fieldEntry);
    }

    // process all the native fields
    Map nativeFieldMap = contribMap.getNativeContributionMap();
    Iterator nativeIterator = nativeFieldMap.entrySet().iterator();
    while (nativeIterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)nativeIterator.next();
      ICISCommonContributionMap.ISCSContributionFieldEntry fieldEntry = (ICISCommonContributionMap.ISCSContributionFieldEntry)entry.getValue();
      // Native entries pass a null common name, so unless the entry is an override the property
      // lookup uses null.
      addPropertyToContent(content, null, fieldEntry);
    }
    // end adding properties to the Content object

    return getUCPMAPI(executionContext).getActiveAPI().getDocumentCheckinAPI().checkinFileStream((ISCSContext)getContext(), content, getStream());
  }

  /**
   * Sets one native property on the new content: an override always takes the default value;
   * otherwise the value from the source content is used, then the default if one exists, else
   * nothing is set.
   */
  protected void addPropertyToContent(ISCSContent activeContent, String commonName, ICISCommonContributionMap.ISCSContributionFieldEntry fieldEntry)
  {

    // if this is an override, use the "default" value and put it into the property list of the new Content
    if (fieldEntry.isOverride())
    {
      String name = fieldEntry.getNativeName();
      String value = fieldEntry.getDefaultValue();
      activeContent.setProperty(name, value);
    }
    else
    {
      String name = fieldEntry.getNativeName();
      ICISProperty property = null;
      // A property that cannot be retrieved is treated as absent, so the default, if any, applies
      // instead of failing the check-in.
      try
      {
        property = getContent().getProperty(commonName, getMetadataMap());
      }
      catch (PropertyRetrievalException exp)
      {
      }

      // A property present with a null value also falls through to the default.
      if (property != null && property.getValue() != null)
      {
        // use the value from the content, otherwise fall back to the default
        activeContent.setProperty(name, property.getValue());
      }
      else if (fieldEntry.isHasDefaultValue())
      {
        activeContent.setProperty(name, fieldEntry.getDefaultValue());
      }
    }
  }
}
