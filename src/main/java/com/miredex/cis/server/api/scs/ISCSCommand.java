/*
 * Defines the serializable command contract used on the server side, which adds the ICommand and
 * ICISApplicationAware contracts to a service name, an SCS context and a cache key. Three int
 * constants name the result formats, with -1 meaning unknown.
 */
package com.miredex.cis.server.api.scs;

import com.miredex.cis.ICISApplicationAware;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.ICommand;

import java.io.Serializable;

public abstract interface ISCSCommand
  extends Serializable, ICommand, ICISApplicationAware
{
  /**
   * ServerExecuteServiceCommand sets format 1, FORMAT_STREAM, when it runs under its stream method
   * name.
   */
  public static final int FORMAT_UNKNOWN = -1;
  public static final int FORMAT_HDA = 0;
  public static final int FORMAT_STREAM = 1;
  
  public abstract String getServiceName();
  
  public abstract void setServiceName(String paramString);
  
  public abstract ISCSContext getSCSContext();
  
  public abstract void setSCSContext(ISCSContext paramISCSContext);
  
  public abstract Object getCacheKey();
}
