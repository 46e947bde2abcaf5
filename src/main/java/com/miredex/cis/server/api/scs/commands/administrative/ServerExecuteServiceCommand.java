/*
 * Runs a named service through SCSCommand, fed either by a server binder the caller supplies or by
 * a map of arguments. When a binder is set, it replaces the one the base class would create and
 * also supplies the service name. Otherwise the name comes from the base class, and populateBinder
 * copies the arguments into the binder. A call made under the stream method name switches the
 * result format to stream.
 */
package com.miredex.cis.server.api.scs.commands.administrative;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.command.CommandRuntimeException;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class ServerExecuteServiceCommand
  extends SCSCommand
{
  /**
   * When this is set, createServerBinder returns it as is, and its service takes priority in
   * getServiceName.
   */
  protected ISCSServerBinder m_serverBinder = null;
  /**
   * Keys must be Strings or the cast fails. Only String and ICISTransferStream values are copied,
   * and nulls and values of other types are skipped.
   */
  protected Map m_arguments = null;
  
  public ISCSServerBinder getServerBinder()
  {
    return this.m_serverBinder;
  }
  
  public void setServerBinder(ISCSServerBinder serverBinder)
  {
    this.m_serverBinder = serverBinder;
  }
  
  public Map getArguments()
  {
    return this.m_arguments;
  }
  
  public void setArguments(Map arguments)
  {
    this.m_arguments = arguments;
  }
  
  public String getServiceName()
  {
    if (this.m_serverBinder != null) {
      return this.m_serverBinder.getService();
    }
    return super.getServiceName();
  }
  
  protected ISCSServerBinder createServerBinder()
  {
    if (getServerBinder() != null) {
      return getServerBinder();
    }
    return super.createServerBinder();
  }
  
  /**
   * Does not call super.populateBinder, so this command skips whatever population the base class
   * performs.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    if (getArguments() != null)
    {
      Iterator it = getArguments().entrySet().iterator();
      while (it.hasNext())
      {
        Map.Entry entry = (Map.Entry)it.next();
        String key = (String)entry.getKey();
        Object value = entry.getValue();
        if (value != null) {
          if ((value instanceof String))
          {
            serverBinder.setProperty(key, (String)value);
          }
          else if ((value instanceof ICISTransferStream))
          {
            ICISTransferStream transferStream = (ICISTransferStream)value;
            try
            {
              serverBinder.addStream(key, transferStream);
            }
            catch (IOException exp)
            {
              // Wrapped in an unchecked exception because populateBinder declares no checked
              // exceptions.
              throw new CommandRuntimeException(exp);
            }
          }
        }
      }
    }
    // The value 1 equals FORMAT_STREAM in ISCSCommand. This name matches the stream entries that
    // ServerExecuteServiceCommandDescriptor registers.
    if ("executeIDCServiceStream".equals(getMethod())) {
      setFormatType(1);
    }
    return serverBinder;
  }
  
  public void validate()
    throws ParameterValidationException
  {
    // Suppose no binder is set and the base class reports no service name. The name is then null,
    // so an error keyed serviceName is thrown. A binder whose getService returns a name passes.
    super.validate();
    if (getServiceName() == null)
    {
      ParameterValidationException exp = new ParameterValidationException();
      exp.addError("serviceName", getErrorMessage("errorFieldRequired", "serviceName"));
      throw exp;
    }
  }
}
