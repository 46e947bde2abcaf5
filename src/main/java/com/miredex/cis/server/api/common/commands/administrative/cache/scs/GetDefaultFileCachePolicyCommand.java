/*
 * Fetches the default file cache policy for a service on one adapter. After adapterName and
 * service are set, execute gets the adapter config factory from the execution context and finds
 * the adapter's context. It then asks the SCSFileCache bean's policy registrar for the default
 * policy of that service. Both inputs start as null.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

public class GetDefaultFileCachePolicyCommand extends UCPMCommonCommand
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
    // The factory comes from getAdapterConfig here, not from the AdapterConfigFactory bean that
    // the service-cache commands look up by name.
    IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getAdapterConfig();
    IAdapterContext adapterContext = adapterConfigFactory.getAdapterContext(getAdapterName());
    // An adapter lacking an SCSFileCache bean returns null, as does a service that has no default
    // policy.
    if(!adapterContext.containsBean("SCSFileCache"))
    {
      return null;
    } else
    {
      ISCSFileCache fileCache = (ISCSFileCache)adapterContext.getBean("SCSFileCache");
      ISCSFileCachePolicy cachePolicy = (ISCSFileCachePolicy)fileCache.getCachePolicyRegistrar().getDefaultCachePolicy(getService());
      return cachePolicy != null ? ((Object) (cachePolicy)) : null;
    }
  }

  protected String m_adapterName;
  protected String m_service;

  public GetDefaultFileCachePolicyCommand()
  {
    m_adapterName = null;
    m_service = null;
  }
}
