/*
 * Looks up the cache policy registered for one service on one adapter. The caller sets adapterName
 * and service through the setters before calling execute; both start as null. execute resolves the
 * adapter's context through the AdapterConfigFactory bean. When that context has an
 * SCSServiceCache bean, execute asks its policy registrar for the service's policy.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.service.ISCSServiceCache;

public class GetCachePolicyCommand extends UCPMCommonCommand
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
    // An adapter without an SCSServiceCache bean yields null rather than an error, which is the
    // same result a caller gets for a service with no registered policy.
    if(!adapterContext.containsBean("SCSServiceCache"))
    {
      return null;
    } else
    {
      ISCSServiceCache serviceCache = (ISCSServiceCache)adapterContext.getBean("SCSServiceCache");
      ISCSServiceCachePolicy cachePolicy = (ISCSServiceCachePolicy)serviceCache.getCachePolicyRegistrar().getCachePolicy(getService());
      return cachePolicy != null ? ((Object) (cachePolicy)) : null;
    }
  }

  protected String m_adapterName;
  protected String m_service;

  public GetCachePolicyCommand()
  {
    m_adapterName = null;
    m_service = null;
  }
}
