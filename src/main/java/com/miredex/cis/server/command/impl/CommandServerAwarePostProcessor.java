/*
 * Extends the application post-processor so that, after the inherited handling, any bean
 * implementing ICommandServerAware receives the command server before its initialization
 * callbacks.
 */
package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.impl.CommandApplicationPostProcessor;
import com.miredex.cis.server.command.ICommandServer;
import com.miredex.cis.server.command.ICommandServerAware;

import org.springframework.beans.BeansException;

public class CommandServerAwarePostProcessor extends CommandApplicationPostProcessor {

  public CommandServerAwarePostProcessor(ICommandServer commandServer) {
    super(commandServer);
  }

  public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
    // The check applies to the bean returned by the superclass, which may differ from the one
    // passed in.
    Object returnBean = super.postProcessBeforeInitialization(bean, beanName);
    if (returnBean instanceof ICommandServerAware) {
      ((ICommandServerAware) returnBean).setCommandServer((ICommandServer) m_commandApplication);
    }

    return returnBean;
  }
}
