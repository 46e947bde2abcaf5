/*
 * Callback for beans that need the command server; CommandServerAwarePostProcessor invokes it
 * while the server's bean factory initializes each bean.
 */
package com.miredex.cis.server.command;

public interface ICommandServerAware {
  public void setCommandServer(ICommandServer commandServer);
}
