/*
 * Executes a service call over a pooled adapter connection. execute resolves the adapter
 * configuration by name or falls back to the default one, checks a connection driver out of that
 * adapter's resource pool, and passes it with the binder to the interaction handler chosen for the
 * service. Both factories are injected through setters and must be set before execute runs. The
 * connection goes back to the pool in a finally block whatever the handler does, and the profiler
 * timer is likewise closed in an outer finally.
 */
package com.miredex.cis.server.api.scs.impl;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.common.exception.SCSException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.AdapterException;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.adapter.impl.AdapterResourceSpec;
import com.miredex.cis.server.api.scs.ISCSCommandExecutorProxy;
import com.miredex.cis.server.api.scs.interaction.ISCSAdapterInteractionFactory;
import com.miredex.cis.server.api.scs.interaction.ISCSAdapterInteractionHandler;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.support.pool.IResourcePool;
import com.miredex.cis.support.pool.IResourceSpec;
import com.miredex.cis.support.pool.ResourceUnavailableException;
import com.miredex.cis.support.profile.IProfiler;
import com.miredex.cis.support.profile.Profiler;

import cyvanor.data.LWDataBinder;

/**
 * Proxy used to execute commands through a pooled adapter connection.
 */

public class SCSCommandExecutorProxy implements ISCSCommandExecutorProxy {

  /**
   * Supplies adapter configs and contexts; execute and getResourcePool use it without a null
   * check.
   */
  protected IAdapterConfigFactory m_adapterConfigFactory = null;
  protected ISCSAdapterInteractionFactory m_adapterInteractionFactory = null;
  protected IProfiler m_profile;

  public SCSCommandExecutorProxy() {
    m_profile = Profiler.getInstance();
  }

  public IAdapterConfigFactory getAdapterConfigFactory() {
    return m_adapterConfigFactory;
  }

  public void setAdapterConfigFactory(IAdapterConfigFactory adapterConfigFactory) {
    m_adapterConfigFactory = adapterConfigFactory;
  }

  public ISCSAdapterInteractionFactory getAdapterInteractionFactory() {
    return m_adapterInteractionFactory;
  }

  public void setAdapterInteractionFactory(ISCSAdapterInteractionFactory adapterInteractionFactory) {
    m_adapterInteractionFactory = adapterInteractionFactory;
  }

  /**
   * Pool, service and adapter failures are wrapped in CommandException; any other runtime
   * exception passes through after the connection is checked back in.
   */
  public Object execute(ISCSContext context, String service, String adapterName, LWDataBinder dataBinder, int formatType) throws CommandException {
    try {
      m_profile.beginTimer("CommandExecutorProxy.execute");

      Object response = null;
      IConnectionDriver connection = null;
      Throwable cause = null;
      IAdapterConfig adapterConfig = null;

      // get the adapter config to be used for this interaction
      if (!StringTools.isEmpty(adapterName)) {
        adapterConfig = m_adapterConfigFactory.getConfig(adapterName, "scs");
      } else {
        // With no adapter name the default scs config is used, and its name is written back into
        // the context so later steps see which adapter served the call.
        adapterConfig = m_adapterConfigFactory.getDefaultConfig("scs");

        context.setAdapterName(adapterConfig.getName());
      }

      // get the resource pool for this adapter
      IResourcePool pool = getResourcePool(adapterConfig.getName());

      // now get the connection driver from the resource pool
      try {
        // A new AdapterResourceSpec is built from the config on each call and passed to checkout.
        connection = (IConnectionDriver) pool.checkout(getResourceSpec(adapterConfig));

        // The handler is chosen by service name alone; the adapter choice only decides which
        // connection it gets.
        ISCSAdapterInteractionHandler handler = m_adapterInteractionFactory.getInteractionHandlerForService(service);

        // and finally handle our adapter interaction
        response = handler.handleInteraction(context, service, dataBinder, connection, formatType);
      } catch (ResourceUnavailableException rue) {
        throw new CommandException(rue);
      } catch (SCSException se) {
        throw new CommandException(se);
      } catch (AdapterException ae) {
        throw new CommandException(ae);
      } finally {
        // Only a connection that was actually checked out is returned; if checkout throws there is
        // nothing to check in.
        if (connection != null) {
          pool.checkin(connection, cause);
        }
      }

      return response;
    }
    finally {
      m_profile.endTimer("CommandExecutorProxy.execute");
    }

  }

  /**
   * The pool belongs to the adapter context registered under the config's name.
   */
  protected IResourcePool getResourcePool(String adapterName) {
    IAdapterContext adapterContext = getAdapterConfigFactory().getAdapterContext(adapterName);

    // fetch the pool and return it
    return adapterContext.getConfiguredResourcePool();

  }

  protected IResourceSpec getResourceSpec(IAdapterConfig config) {
    return (new AdapterResourceSpec(config));
  }
}
