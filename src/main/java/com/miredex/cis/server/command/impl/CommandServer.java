/*
 * Command application that acts as the process-wide command server. The first server to initialize
 * loads its configuration, stores the config as a property and registers itself in a static slot.
 * A later server that initializes while that slot is filled skips loading and becomes a child
 * context of the registered one. Closing any server clears the slot, so the next initialize builds
 * a fresh server. Beans created by the server pass through CommandServerAwarePostProcessor, which
 * injects the server into each bean that implements ICommandServerAware.
 */
package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.event.ICommandEventRouter;
import com.miredex.cis.client.command.event.impl.CommandEventRouter;
import com.miredex.cis.client.command.impl.CommandApplication;
import com.miredex.cis.client.command.impl.CommandApplicationPostProcessor;
import com.miredex.cis.server.command.ICommandProxyRegistrar;
import com.miredex.cis.server.command.ICommandServer;
import com.miredex.cis.server.command.ICommandServerConfig;
import com.miredex.cis.support.spring.ResourceHelper;

import java.net.URL;
import java.util.Arrays;

import org.springframework.context.ApplicationContext;

@SuppressWarnings("unchecked")
public class CommandServer extends CommandApplication implements ICommandServer {

  protected boolean m_initialized = false;
  protected URL m_initializationUrl = null;
  protected ICommandEventRouter m_eventRouter = null;
  protected ICommandProxyRegistrar m_commandProxyRegistrar = null;
  /**
   * Shared across all instances; set by initialize and cleared by close.
   */
  protected static ICommandServer s_commandServerInstance = null;

  public static ICommandServer getCommandServerInstance() {
    return s_commandServerInstance;
  }

  public static void setCommandServerInstance(ICommandServer serverInstance) {
    s_commandServerInstance = serverInstance;
  }

  public CommandServer() {
    super();
  }

  public void setCommandProxyRegistrar(ICommandProxyRegistrar commandProxyRegistrar) {
    m_commandProxyRegistrar = commandProxyRegistrar;
  }

  public boolean isInitialized() {
    return m_initialized;
  }

  public void shutdown() {
    close();
  }

  public void close() {
    super.close();
    s_commandServerInstance = null;
  }

  public ICommandProxyRegistrar getCommandProxyRegistrar() {
    return m_commandProxyRegistrar;
  }

  public void initialize(ICommandServerConfig serverConfig) throws CommandException {

    // Checked before taking the lock, so a missing resource list fails without touching the shared
    // instance.
    if (serverConfig.getConfigurationResources() == null) {
      throw new CommandException(
          ResourceHelper.getMessageSource().getMessage(
              "error.cis.command.configurationresources-must-not-be-null", null, null));
    }

    // initialization is serialized on the CommandClient class
    synchronized (commandClientClass == null ?
                  (commandClientClass = classForName("com.miredex.cis.client.command.impl.CommandClient")) :
                  commandClientClass) {
      // Reuse path: no configuration is loaded for this instance; it only resolves beans through
      // the existing server as its parent.
      if (getCommandServerInstance() != null) {
        if (m_log.isInfoEnabled()) {
          m_log.info("Using CommandServer instance that was previously initialized");
        }
        setParent((ApplicationContext) getCommandServerInstance());
      } else {
        if (m_log.isDebugEnabled()) {
          m_log.debug("initializing server connection with resources: " + Arrays.asList(
              serverConfig.getConfigurationResources()));
        }
        setProperty("serverConfig", serverConfig);
        // The singleton slot is filled only after initialization returns, so a failed
        // initialization leaves it empty for a later retry.
        initialize(serverConfig, true);
        setCommandServerInstance(this);
      }
    }
    // Reached on both the reuse path and the fresh path, but not when initialization throws.
    m_initialized = true;
  }

  public ICommandServerConfig getServerConfig() {
    return (ICommandServerConfig) getApplicationConfig();
  }

  public ICommandEventRouter getEventRouter() {
    if (m_eventRouter == null) {
      if (containsBean("CommandEventRouter")) {
        m_eventRouter = (ICommandEventRouter) getBean("CommandEventRouter");
      } else {
        // Unlike in CommandBeanContext, the default router here is not given a bean context.
        m_eventRouter = new CommandEventRouter();
      }
    }
    return m_eventRouter;
  }

  protected CommandApplicationPostProcessor createCommandApplicationPostProcessor() {
    return new CommandServerAwarePostProcessor(this);
  }

  static Class commandClientClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing CommandClient class is turned into an Error, since the lock object cannot be
      // obtained without it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
