/*
 * Execution context for commands: a command bean context whose parent is the command application
 * and which loads no XML of its own, so its bean lookups resolve through the parent. It is
 * refreshed in the constructor, so it is ready for use as soon as it is built, and it memoizes
 * service lookups by bean name.
 */
package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandExecutionContext;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;

public class CommandExecutionContext extends CommandBeanContext implements ICommandExecutionContext {

  private Map m_cachedBeans = new HashMap();

  public CommandExecutionContext(ICommandApplication commandApplication) {
    super((ApplicationContext) commandApplication);

    refresh();
  }

  protected String[] getConfigLocations() {
    return new String[0];
  }

  public Object getCachedService(String beanName, boolean useParent) {
    Object bean = m_cachedBeans.get(beanName);
    if (bean == null) {
      // The cache is keyed by name only, so the first lookup decides whether the cached bean came
      // from the parent or from this context.
      bean = useParent ? getParent().getBean(beanName) : getBean(beanName);
      if (bean != null) {
        m_cachedBeans.put(beanName, bean);
      }
    }
    return bean;
  }

  public ICommandApplication getCommandApplication() {
    if (getParent() instanceof ICommandApplication) {
      return (ICommandApplication) getParent();
    }
    return (ICommandApplication) getBean("CommandApplication");
  }

  public Object getAdapterConfig() {
    return getCachedService("AdapterConfigFactory", true);
  }
}
