/*
 * Base class for server-side commands, holding the routing data (command name, method, return
 * type), the execution flags and the execution context set by the caller. Properties can be
 * assigned by name through commons-beanutils, which is how CommandProxy applies its configured
 * parameters. A subclass's execute is expected to call the base execute first: it rejects a
 * missing execution context and then walks the fields that the command's descriptor declares,
 * handing the context to every property value that implements ICommandBeanContextAware. The log
 * and the execution context are transient, so a deserialized copy arrives without a context and
 * must have one set again.
 */
package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.CommandRuntimeException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandDescriptor;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.client.command.ICommandField;
import com.miredex.cis.common.bean.ParamBean;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.command.ICommandBeanContextAware;
import com.miredex.cis.support.bean.ObjectUtil;
import com.miredex.cis.support.spring.ResourceHelper;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("unchecked")
public abstract class Command extends ParamBean implements ICommand {

  protected String m_commandName = null;
  protected boolean m_isAsynchronous = false;
  protected boolean m_localInvocation = false;
  /**
   * Created on the first getLog call; transient, so it is rebuilt after deserialization rather
   * than serialized.
   */
  private transient Log m_log = null;
  protected boolean m_shouldRollbackTransaction = true;
  protected transient ICommandExecutionContext m_executionContext = null;
  protected String m_method = null;
  protected String m_returnType = null;

  public String getReturnType() {
    return m_returnType;
  }

  public void setReturnType(final String publishReturnType) {
    this.m_returnType = publishReturnType;
  }

  /**
   * Sets a bean property by name via PropertyUtils and rethrows any failure (unknown property,
   * wrong value type, setter exception) as the unchecked CommandRuntimeException, keeping the
   * original as the cause.
   */
  public void setProperty(String name, Object value) {
    try {
      PropertyUtils.setProperty(this, name, value);
    } catch (Exception exp) {
      throw new CommandRuntimeException(exp.getMessage(), exp);
    }
  }

  public String getCommandName() {
    return m_commandName;
  }

  public void setCommandName(String commandName) {
    m_commandName = commandName;
  }

  public void setMethod(String method) {
    m_method = method;
  }

  public String getMethod() {
    return m_method;
  }

  public boolean isAsynchronous() {
    return m_isAsynchronous;
  }

  public void setAsynchronous(boolean isAsynchronous) {
    m_isAsynchronous = isAsynchronous;
  }

  public void setLocalInvocation(boolean isLocal) {
    m_localInvocation = isLocal;
  }

  public boolean isLocalInvocation() {
    return m_localInvocation;
  }

  public void setRollbackTransaction(boolean shouldRollbackTransaction) {
    m_shouldRollbackTransaction = shouldRollbackTransaction;
  }

  public boolean shouldRollbackTransaction() {
    return m_shouldRollbackTransaction;
  }

  /**
   * The default hook does nothing; postExecute likewise returns the command result unchanged
   * unless overridden.
   */
  public void preExecute(ICommandExecutionContext executionContext) throws CommandException {
  }

  public Object postExecute(ICommandExecutionContext executionContext, Object commandResult)
    throws CommandException {
    return commandResult;
  }

  public Object clone() throws CloneNotSupportedException {
    return ObjectUtil.clone(this);
  }

  public ICommandExecutionContext getExecutionContext() {
    return m_executionContext;
  }

  public void setExecutionContext(ICommandExecutionContext executionContext) {
    m_executionContext = executionContext;
  }

  /**
   * Must call this prior to executing specific command logic.
   */
  public Object execute() throws CommandException {
    // Without a context the descriptor lookup and property binding below could not run, so
    // execution is refused with a localized message naming the missing executionContext property.
    if (getExecutionContext() == null) {
      throw new CommandException(
          ResourceHelper.getMessageSource().getMessage(
              "error.cis.command.unable-to-execute-command-property-not-set",
              new Object[]{"executionContext"}, null));
    }
    handlePropertiesBeforeExecution();
    // Returns null because the base class performs only the context check and property binding.
    return null;
  }

  protected Log getLog() {
    if (m_log == null) {
      m_log = LogFactory.getLog(this.getClass());
    }
    return m_log;
  }

  /**
   * Binds the execution context into the command property values that need it. The descriptor is
   * fetched by command name from the CommandFacade bean. When a method is set, only that method's
   * fields are visited, scoped by the API name that StringTools.getFirstSegment takes from the
   * command name on '.'. Otherwise all of the descriptor's fields are visited. Each field name is
   * read back as a bean property of this command.
   */
  protected void handlePropertiesBeforeExecution() throws CommandException {
    // if command name is not set, return
    if (getCommandName() == null) {
      if (getLog().isDebugEnabled()) {
        getLog().debug("No command name for command " + this.getClass().getName());
      }
      // A command without a name has no descriptor to consult, so binding is skipped and execution
      // continues.
      return;
    }
    ICommandFacade facade = (ICommandFacade) getExecutionContext().getBean("CommandFacade");
    ICommandDescriptor commandDescriptor = facade.getCommandDescriptor(getCommandName());
    Collection methodFields;
    String apiName = StringTools.getFirstSegment(getCommandName(), ".");
    if (getMethod() != null) {
      methodFields = commandDescriptor.getFieldsForMethod(getMethod(), apiName);
    } else {
      methodFields = commandDescriptor.getFields();
    }
    Iterator iter = methodFields.iterator();
    ICommandField nextField = null;
    while (iter.hasNext()) {
      nextField = (ICommandField) iter.next();
      // A failure on one field, for example a field with no matching getter, is logged as a
      // warning, so one bad field does not stop binding of the rest.
      try {
        Object value = PropertyUtils.getProperty(this, nextField.getName());
        if (value instanceof ICommandBeanContextAware) {
          ((ICommandBeanContextAware) value).setCommandBeanContext(getExecutionContext());
        }
      } catch (Exception exp) {
        getLog().warn("Error translating stream property " + nextField.getName(), exp);
      }
    }
  }
}
