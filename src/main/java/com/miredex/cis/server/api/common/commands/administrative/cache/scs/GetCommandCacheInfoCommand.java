/*
 * Builds a summary of an adapter's service cache: the size of its global part, the size of its
 * user part, and how many user caches exist. execute finds the adapter's context through the
 * AdapterConfigFactory bean and reads the SCSServiceCache bean from it. It then copies those three
 * figures into a new ISCSServiceCacheInfo made by the SCSAPIObjectFactory bean. adapterName must
 * be set before execute is called; it starts as null.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCacheInfo;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;

public class GetCommandCacheInfoCommand extends UCPMCommonCommand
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
    IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getBean("AdapterConfigFactory");
    IAdapterContext adapterContext = adapterConfigFactory.getAdapterContext(getAdapterName());
    if(adapterContext.containsBean("SCSServiceCache"))
    {
      ISCSServiceCache cache = (ISCSServiceCache)adapterContext.getBean("SCSServiceCache");
      ICISAPIObjectFactory apiObjectFactory = (ICISAPIObjectFactory)executeContext.getBean("SCSAPIObjectFactory");
      // The info object is created empty, with a null source and the adapter name, and is filled
      // only by the setters that follow.
      ISCSServiceCacheInfo serviceCacheInfo = (ISCSServiceCacheInfo)apiObjectFactory.createObject(com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCacheInfo.class, null, getAdapterName());
      // The same getCacheSize method serves both figures: the argument 1 is passed for the global
      // size and 2 for the user size.
      serviceCacheInfo.setGlobalCacheSize(cache.getCacheSize(1));
      serviceCacheInfo.setUserCacheSize(cache.getCacheSize(2));
      serviceCacheInfo.setUserCount(cache.getUserCacheCount());
      return serviceCacheInfo;
    } else
    {
      // An adapter with no SCSServiceCache bean gets no summary, so the caller receives null.
      return null;
    }
  }

  protected String m_adapterName;

  public GetCommandCacheInfoCommand()
  {
    m_adapterName = null;
  }
}
