/*
 * Supplies execution contexts for commands as one shared CommandExecutionContext, built lazily
 * from the command application it was given. setCommandApplication therefore has to run before the
 * first getExecutionContext call: the context is created with whatever application is set at that
 * moment and is not rebuilt afterwards.
 */
package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommandHelper implements ICommandApplicationAware {

  protected Log m_log = LogFactory.getLog(this.getClass());
  protected IAdapterConfigFactory m_adapterConfigFactory = null;
  protected ICommandExecutionContext m_defaultContext = null;
  protected ICommandApplication m_commandApplication = null;

  public void setCommandApplication(ICommandApplication commandApplication) {
    m_commandApplication = commandApplication;
  }

  public IAdapterConfigFactory getAdapterConfigFactory() {
    return m_adapterConfigFactory;
  }

  public void setAdapterConfigFactory(IAdapterConfigFactory adapterConfigFactory) {
    m_adapterConfigFactory = adapterConfigFactory;
  }

  /**
   * The command argument is not consulted; every command receives the same default context.
   */
  public ICommandExecutionContext getExecutionContext(ICommand command) {
    return getDefaultContext();
  }

  protected ICommandExecutionContext getDefaultContext() {
    if (m_defaultContext == null) {
      m_defaultContext = new CommandExecutionContext(m_commandApplication);
    }
    return m_defaultContext;
  }
}
