/*
 * Configuration record for a command: it holds the implementation and descriptor class names, the
 * command name, the method and the property values, and builds instances from them by reflection.
 * createCommand makes a new command on each call, while createCommandDescriptor builds its
 * descriptor once and reuses it.
 */
package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.CommandCreateException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandDescriptor;
import com.miredex.cis.client.command.ICommandProxy;
import com.miredex.cis.client.command.impl.CommandDescriptor;

import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("unchecked")
public class CommandProxy implements ICommandProxy {

  protected String m_commandName = null;
  protected String m_className = null;
  protected String m_descriptorClass = null;
  /**
   * Transient cache filled by createCommandDescriptor, so it is rebuilt after deserialization;
   * changes to the parameters or method after the first call do not reach the cached descriptor.
   */
  protected transient ICommandDescriptor m_commandDescriptor = null;
  protected String m_method = null;
  protected Map m_commandParameters = null;
  protected String m_api = null;

  public CommandProxy() {
  }

  public String getApi() {
    return m_api;
  }

  public void setApi(String api) {
    m_api = api;
  }

  public String getDescriptorClass() {
    return m_descriptorClass;
  }

  public void setDescriptorClass(String descriptorClass) {
    m_descriptorClass = descriptorClass;
  }

  public String getCommandName() {
    return m_commandName;
  }

  public void setCommandName(String name) {
    m_commandName = name;
  }

  public String getClassName() {
    return m_className;
  }

  public void setClassName(String name) {
    m_className = name;
  }

  public String getMethod() {
    return m_method;
  }

  public void setMethod(String method) {
    m_method = method;
  }

  public Map getCommandParameters() {
    return m_commandParameters;
  }

  public void setCommandParameters(Map commandParameters) {
    m_commandParameters = commandParameters;
  }

  public ICommand createCommand() throws CommandCreateException {
    ICommand command = null;
    try {
      // Any failure, such as an unknown class, a class without an accessible no-arg constructor or
      // one that is not an ICommand, is reported as CommandCreateException.
      command = (ICommand) Class.forName(getClassName()).newInstance();
    } catch (Exception exp) {
      throw new CommandCreateException(exp);
    }
    if (command != null) {
      command.setCommandName(getCommandName());
      if (m_commandParameters != null) {
        Iterator iter = m_commandParameters.entrySet().iterator();
        while (iter.hasNext()) {
          Map.Entry entry = (Map.Entry) iter.next();
          command.setProperty((String) entry.getKey(), entry.getValue());
        }
      }
      // Set after the parameters, so the proxy's method overrides any "method" entry applied
      // through setProperty.
      command.setMethod(getMethod());
    }
    return command;
  }

  public ICommandDescriptor createCommandDescriptor() throws CommandCreateException {
    if (m_commandDescriptor == null) {
      try {
        // The descriptor class must extend CommandDescriptor and have an accessible no-arg
        // constructor; otherwise CommandCreateException is thrown and nothing is cached, so the
        // next call tries again.
        CommandDescriptor descriptor = (CommandDescriptor) Class.forName(getDescriptorClass())
            .newInstance();
        descriptor.setCommandParameters(m_commandParameters);
        descriptor.setMethod(getMethod());
        m_commandDescriptor = descriptor;
      } catch (Exception exp) {
        throw new CommandCreateException(exp);
      }
    }
    return m_commandDescriptor;
  }
}
