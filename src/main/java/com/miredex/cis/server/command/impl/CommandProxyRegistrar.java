/*
 * Registry of command proxies built on CommandFacade's proxy map; registration and counting lock
 * on that map so they can run from several threads. A name registered twice keeps only the later
 * proxy, following Map.put.
 */
package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandProxy;
import com.miredex.cis.client.command.impl.CommandFacade;
import com.miredex.cis.server.command.ICommandProxyRegistrar;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("unchecked")
public class CommandProxyRegistrar extends CommandFacade implements ICommandProxyRegistrar, Serializable {

  protected transient Log m_log = null;

  public CommandProxyRegistrar() {
  }

  public int getCommandCount() {
    synchronized (getCommandProxyMap()) {
      return getCommandProxyMap().size();
    }
  }

  public void registerCommandProxy(String commandName, ICommandProxy proxy)
    throws CommandException {
    synchronized (getCommandProxyMap()) {
      getCommandProxyMap().put(commandName, proxy);
    }
    if (getLog().isDebugEnabled()) {
      getLog().debug("registered command [command, proxy] [" + commandName + ", " + proxy + "]");
    }
  }

  public Map getRegisteredProxies() {
    // Hands out the map without taking the lock, so callers iterating it while registrations
    // happen must synchronize on it themselves.
    return getCommandProxyMap();
  }

  public Log getLog() {
    if (m_log == null) {
      m_log = LogFactory.getLog(getClass());
    }
    return m_log;
  }
}
