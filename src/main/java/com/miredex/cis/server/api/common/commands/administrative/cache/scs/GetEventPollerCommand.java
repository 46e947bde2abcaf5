/*
 * Reports whether an adapter's event poller is enabled and how long it sleeps, as a new
 * ISCSEventPollerInfo. execute resolves the adapter context through getAdapterConfig and reads the
 * poller bean. It then asks the base class's getObjectFactory for an empty info object tagged with
 * the adapter name, and copies three values onto it. adapterName must be set before execute is
 * called; it starts as null.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.event.impl.SCSEventPoller;

/**
 * Reports the adapter's contentServerEventProcessor bean as an ISCSEventPollerInfo; returns null
 * if the adapter has none.
 */
public class GetEventPollerCommand extends UCPMCommonCommand
{

  public String getAdapterName()
  {
    return m_adapterName;
  }

  public void setAdapterName(String adapterName)
  {
    m_adapterName = adapterName;
  }

  public Object execute(ICommandExecutionContext executeContext) throws CommandException
  {
    // This stays null unless the bean is found, which is what gives the null result for adapters
    // without a poller.
    ISCSEventPollerInfo eventPoller = null;
    IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getAdapterConfig();
    IAdapterContext context = adapterConfigFactory.getAdapterContext(getAdapterName());
    if(context.containsBean("contentServerEventProcessor"))
    {
      SCSEventPoller scsEventPoller = (SCSEventPoller)context.getBean("contentServerEventProcessor");
      // The factory only takes data objects as the source, so the info is made empty and filled
      // from the poller.
      eventPoller = (ISCSEventPollerInfo)getObjectFactory(executeContext).createObject(com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo.class, null, getAdapterName());
      // The adapter name ends up in two places: it is passed when the object is created and is
      // also stored as the adapterName property.
      eventPoller.setProperty("adapterName", getAdapterName());
      eventPoller.setEnabled(scsEventPoller.isEnabled());
      eventPoller.setSleepInternal(scsEventPoller.getSleep());
    }
    return eventPoller;
  }

  protected String m_adapterName;

  public GetEventPollerCommand()
  {
    m_adapterName = null;
  }
}
