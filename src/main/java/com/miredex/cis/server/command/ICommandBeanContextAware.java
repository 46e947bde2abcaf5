/*
 * Callback interface through which Command passes its execution context to command property values
 * that implement it.
 */
package com.miredex.cis.server.command;

import com.miredex.cis.client.command.ICommandBeanContext;

public interface ICommandBeanContextAware {

  public void setCommandBeanContext(ICommandBeanContext bean);
}
