/*
 * Executes an SCS request on a pooled connection driver through the adapter's request filter
 * chain. The adapter configuration is resolved by name or, when none is set, from the default
 * "scs" adapter, whose name is then written back into the request context. The administrative
 * adapter configuration is then fetched through the UCPM API, and a connection is checked out of
 * the adapter's resource pool. The request goes through the filter chain built by the adapter's
 * filter chain manager. The connection is checked back in whatever the outcome, and a profiler
 * timer spans the whole call.
 */
package com.miredex.cis.server.api.scs.request.impl;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.adapter.impl.AdapterResourceSpec;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.ISCSRequestExecutorProxy;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChain;
import com.miredex.cis.server.api.scs.request.ISCSRequestFilterChainManager;
import com.miredex.cis.server.api.scs.request.SCSRequestException;
import com.miredex.cis.support.pool.IResourcePool;
import com.miredex.cis.support.pool.IResourceSpec;
import com.miredex.cis.support.pool.ResourceUnavailableException;
import com.miredex.cis.support.profile.IProfiler;
import com.miredex.cis.support.profile.Profiler;

public class SCSRequestExecutorProxy implements ISCSRequestExecutorProxy {

  protected IAdapterConfigFactory m_adapterConfigFactory = null;
  
  protected IProfiler m_profile = Profiler.getInstance();

  protected IUCPMAPI m_ucpmApi = null;
  
  public IAdapterConfigFactory getAdapterConfigFactory() {
    return m_adapterConfigFactory;
  }

  public void setAdapterConfigFactory(IAdapterConfigFactory adapterConfigFactory) {
    m_adapterConfigFactory = adapterConfigFactory;
  }
  
  public IUCPMAPI getUcpmApi()
  {
    return m_ucpmApi;
  }

  public void setUcpmApi(IUCPMAPI ucpmApi)
  {
    m_ucpmApi = ucpmApi;
  }


  public Object execute(ISCSRequest request) throws SCSRequestException {
    try {
      m_profile.beginTimer("SCSRequestExecutorProxy.execute");
      IAdapterConfig adapterConfig = null;
      String adapterName = request.getSCSContext().getAdapterName();
      if (!StringTools.isEmpty(adapterName)) {
        adapterConfig = m_adapterConfigFactory.getConfig(adapterName, "scs");
      }
      else { // get the default adapter as it may not be set yet
        adapterConfig = m_adapterConfigFactory.getDefaultConfig("scs");
        adapterName = adapterConfig.getName();
        // Writing the name back lets the administrative lookup below, and any later code reading
        // the context, see the default adapter's name.
        request.getSCSContext().setAdapterName(adapterName);
      }

      ISCSAdapterConfig scsAdapterConfig = null;
      try {
        // A CommandException from the administrative API becomes an SCSRequestException carrying
        // the adapter name.
        scsAdapterConfig = (ISCSAdapterConfig)
            getUcpmApi().getCommonAPI().getAdministrativeAdapterAPI()
              .getAdapter(request.getSCSContext().getAdapterName());
      } catch (CommandException exp) {
        throw new SCSRequestException(exp, 
            request.getSCSContext().getAdapterName());
      }

      // Pool and filter chain manager are taken with adapterName, which holds the default
      // adapter's name when the default adapter was chosen.
      IResourcePool resourcePool = getResourcePool(adapterName);
      Throwable error = null;
      IConnectionDriver connection = null;
      try {
        // If checkout throws ResourceUnavailableException, connection stays null, so nothing is
        // checked back in and the failure is rethrown as an SCSRequestException.
        connection = (IConnectionDriver)
          resourcePool.checkout(
            getResourceSpec(adapterConfig));
        
        ISCSRequestFilterChain filterChain = 
          getRequestFilterChainManager(adapterName).getFilterChain(request);
        
        return(filterChain.doRequestFilter(
            request, connection, scsAdapterConfig));
      }
      catch (ResourceUnavailableException exp) {
        throw new SCSRequestException(exp, adapterName);
      }
      finally {
        // Check-in happens in finally, so a connection taken from the pool returns to it even when
        // the filter chain throws.
        if (connection != null) {
          resourcePool.checkin(connection, error);
        }
      }
    }
    finally
    {
      m_profile.endTimer("SCSRequestExecutorProxy.execute");
    }
  }
  
  /**
   * The adapter context is looked up by name on each call, for both the pool and the filter chain
   * manager.
   */
  protected IResourcePool getResourcePool(String adapterName) {
    IAdapterContext context = 
      getAdapterConfigFactory().getAdapterContext(adapterName);
    return(context.getConfiguredResourcePool());
  }

  protected ISCSRequestFilterChainManager getRequestFilterChainManager(String adapterName) {
    IAdapterContext context = 
      getAdapterConfigFactory().getAdapterContext(adapterName);
    // The manager is the bean named "SCSRequestFilterChainManager" in the adapter's own context,
    // so each adapter can configure its own filters.
    return(
        (ISCSRequestFilterChainManager)
         context.getBean("SCSRequestFilterChainManager"));
  }
  
  protected IResourceSpec getResourceSpec(IAdapterConfig adapterConfig) {
    return new AdapterResourceSpec(adapterConfig);
  }
}
