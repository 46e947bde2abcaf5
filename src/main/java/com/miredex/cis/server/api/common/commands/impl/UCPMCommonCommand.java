/*
 * Base for common-API commands. It holds the common context the command runs against and offers
 * helpers that fetch named beans from an execution context. The no-argument execute forwards to
 * execute(ICommandExecutionContext) with the context from getExecutionContext. That overload
 * returns null here, so subclasses override it to do the real work.
 */
package com.miredex.cis.server.api.common.commands.impl;

import com.miredex.cis.ICISApplication;
import com.miredex.cis.ICISApplicationAware;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISCommonContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.server.command.impl.Command;

public abstract class UCPMCommonCommand extends Command
  implements ICISApplicationAware
{
  /**
   * Supplies the adapter contexts that subclasses iterate over or pick from by adapter name.
   */
  protected ICISCommonContext m_commonContext = null;

  /**
   * Transient, so it is left out when the command is serialized; it is set through
   * setCisApplication.
   */
  protected transient ICISApplication m_cisApplication = null;

  public ICISCommonContext getCommonContext()
  {
    return this.m_commonContext;
  }

  public void setCommonContext(ICISCommonContext commonContext) {
    this.m_commonContext = commonContext;
  }

  public Object execute()
    throws CommandException
  {
    return execute(getExecutionContext());
  }

  public Object execute(ICommandExecutionContext executionContext)
    throws CommandException
  {
    return null;
  }

  public void setCisApplication(ICISApplication cisApplication)
  {
    this.m_cisApplication = cisApplication;
  }

  protected ICommandFacade getCommandFacade(ICommandExecutionContext executionContext) {
    // Each helper casts the bean registered under a fixed name, so "CommandFacade", "UCPMAPI" and
    // "SCSAPIObjectFactory" must be present in the context with matching types.
    return (ICommandFacade)executionContext.getBean("CommandFacade");
  }

  protected IUCPMAPI getUCPMAPI(ICommandExecutionContext executionContext) {
    return (IUCPMAPI)executionContext.getBean("UCPMAPI");
  }

  protected ICISAPIObjectFactory getObjectFactory(ICommandExecutionContext executionContext) {
    return (ICISAPIObjectFactory)executionContext.getBean("SCSAPIObjectFactory");
  }
}
