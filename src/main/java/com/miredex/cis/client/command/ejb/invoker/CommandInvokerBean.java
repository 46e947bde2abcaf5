/*
 * Stateless session bean that carries out commands through an executor looked up from the bean
 * factory. It marks the current transaction rollback-only whenever the executor throws
 * CommandException, then rethrows it.
 */
package com.miredex.cis.client.command.ejb.invoker;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandExecutor;
import com.miredex.cis.client.command.ejb.CommandStatelessSessionBean;

import javax.ejb.CreateException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommandInvokerBean extends CommandStatelessSessionBean
  implements ICommandExecutor
{
  /**
   * The logger is keyed on the runtime class, so subclasses log under their own names.
   */
  protected Log m_log = 
    LogFactory.getLog(getClass());
  protected ICommandExecutor m_executorService;

  public CommandInvokerBean()
  {
    this.m_executorService = null;
  }

  /**
   * Looks up the "CommandExecutor" bean on first call and caches it for the life of this instance.
   */
  public ICommandExecutor getExecutorService() {
    if (this.m_executorService == null) {
      this.m_executorService = ((ICommandExecutor)getBeanFactory().getBean("CommandExecutor"));
    }
    return this.m_executorService;
  }

  /**
   * No extra setup is needed at create time.
   */
  protected void onEjbCreate()
    throws CreateException
  {
  }

  public Object executeCommand(ICommand inCommand)
    throws CommandException
  {
    Object result = null;
    try {
      result = getExecutorService().executeCommand(inCommand);
    } catch (CommandException exp) {
      // Checked first so that an already rolled-back transaction is not marked or logged again.
      if (!getSessionContext().getRollbackOnly()) {
        if (this.m_log.isDebugEnabled()) {
          this.m_log.debug("command failed, rolling back transaction");
        }
        getSessionContext().setRollbackOnly();
      }
      // The same exception object is rethrown after marking, so callers still see the failure.
      throw exp;
    }
    return result;
  }

  public boolean isLocalInvocation()
  {
    return getExecutorService().isLocalInvocation();
  }
}
