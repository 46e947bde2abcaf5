/*
 * Spring XML application context that also serves as an ICommandBeanContext, forming a chain of
 * command contexts through its parent. Events published here go first to this context's event
 * router and then up through every parent that is itself a command context. Application resources
 * are resolved through Spring's resource loading and wrapped as transfer streams bound to this
 * context. Every bean the factory builds passes through a CommandBeanContextPostProcessor tied to
 * this context.
 */
package com.miredex.cis.server.command.impl;

import com.miredex.cis.client.command.CommandRuntimeException;
import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.client.command.event.ICommandApplicationEvent;
import com.miredex.cis.client.command.event.ICommandEventRouter;
import com.miredex.cis.client.command.event.impl.CommandEventRouter;
import com.miredex.cis.client.command.impl.CommandBeanContextPostProcessor;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.filetransfer.SCSContentTransferStream;
import com.miredex.cis.support.spring.SpringHelper;

import java.io.IOException;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractXmlApplicationContext;
import org.springframework.core.io.Resource;

public abstract class CommandBeanContext extends AbstractXmlApplicationContext
    implements ICommandBeanContext {

  // event router, created lazily on first use
  private ICommandEventRouter m_eventRouter = null;

  /**
   * The parent must be an ApplicationContext at runtime; otherwise the cast fails with
   * ClassCastException.
   */
  protected void setParentBeanContext(ICommandBeanContext parentBeanContext) {
    setParent((ApplicationContext) parentBeanContext);
  }

  protected CommandBeanContext() {
    super();
  }

  protected CommandBeanContext(ApplicationContext parentContext) {
    super(parentContext);
  }

  /**
   * Convenience method
   */
  public ICommandBeanContext getParentContext() {
    // A parent that is a plain ApplicationContext yields null, which also ends the upward event
    // propagation in publishEvent.
    if (getParent() instanceof ICommandBeanContext) {
      return (ICommandBeanContext) getParent();
    }
    return null;
  }

  public Map getAllBeansOfType(Class type) {
    return SpringHelper.getBeansOfType(this, type, true);
  }

  public ICISTransferStream getApplicationResource(String resourceName) {
    Resource resource = getResource(resourceName);
    // A missing resource returns null rather than throwing; only an IOException from building the
    // stream becomes a CommandRuntimeException.
    if (resource == null || !resource.exists()) {
      return null;
    }
    try {
      SCSContentTransferStream stream = new SCSContentTransferStream(resource);
      stream.setCommandBeanContext(this);
      return stream;
    } catch (IOException exp) {
      throw new CommandRuntimeException(exp);
    }
  }

  /**
   * Forwards the received applicationEvent to the ICommand Listeners that have
   * at any time registered with this object.
   */
  public void publishEvent(ICommandApplicationEvent applicationEvent) {
    getEventRouter().publishEvent(applicationEvent);
    // also send notifications to all parent command contexts/applications
    if (getParentContext() != null) {
      getParentContext().publishEvent(applicationEvent);
    }
  }

  protected void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory)
      throws BeansException {
    super.postProcessBeanFactory(beanFactory);
    // Spring calls this hook during refresh, before beans are instantiated, so registering here
    // lets the processor see every bean this context creates.
    beanFactory.addBeanPostProcessor(new CommandBeanContextPostProcessor(this));
  }

  protected ICommandEventRouter getEventRouter() {
    if (m_eventRouter == null) {
      // containsBean also consults parent factories, so a router defined in an ancestor context is
      // reused here.
      if (containsBean("CommandEventRouter")) {
        m_eventRouter = (ICommandEventRouter) getBean("CommandEventRouter");
      } else {
        m_eventRouter = new CommandEventRouter();

        // only set the command bean context if the default one is used
        ((CommandEventRouter) m_eventRouter).setCommandBeanContext(this);
      }
    }
    return m_eventRouter;
  }
}
