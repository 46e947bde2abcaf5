/*
 * Fetches the default cache policy that the adapter's service cache registrar holds for a service.
 * This differs from the registered policy, which GetCachePolicyCommand reads through
 * getCachePolicy. The flow is otherwise the same: set adapterName and service, then execute
 * resolves the adapter context through the AdapterConfigFactory bean and queries the
 * SCSServiceCache bean.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;

public class GetDefaultCachePolicyCommand extends UCPMCommonCommand
{

  public String getAdapterName()
  {
    return m_adapterName;
  }

  public void setAdapterName(String adapterName)
  {
    m_adapterName = adapterName;
  }

  public String getService()
  {
    return m_service;
  }

  public void setService(String service)
  {
    m_service = service;
  }

  public Object execute(ICommandExecutionContext executeContext) throws CommandException
  {
    IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getBean("AdapterConfigFactory");
    IAdapterContext adapterContext = adapterConfigFactory.getAdapterContext(getAdapterName());
    // When the adapter has no SCSServiceCache bean, execute returns null instead of failing.
    if(!adapterContext.containsBean("SCSServiceCache"))
    {
      return null;
    } else
    {
      ISCSServiceCache serviceCache = (ISCSServiceCache)adapterContext.getBean("SCSServiceCache");
      // The registrar's result is cast to ISCSServiceCachePolicy, so any other type there throws
      // ClassCastException, while a null result passes straight through.
      ISCSServiceCachePolicy cachePolicy = (ISCSServiceCachePolicy)serviceCache.getCachePolicyRegistrar().getDefaultCachePolicy(getService());
      return cachePolicy != null ? ((Object) (cachePolicy)) : null;
    }
  }

  protected String m_adapterName;
  protected String m_service;

  public GetDefaultCachePolicyCommand()
  {
    m_adapterName = null;
    m_service = null;
  }
}
