package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.server.command.ICommandBeanContextAware;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * Gives beans marked ICommandBeanContextAware the context before their init callbacks run.
 */
public class CommandBeanContextPostProcessor implements BeanPostProcessor {

    /** Reference to the command bean context instance */
    protected ICommandBeanContext m_commandBeanContext = null;

    /**
     * Create a new post processor for command bean contexts
     *
     * @param commandBeanContext Command bean context for injection
     */
    public CommandBeanContextPostProcessor(ICommandBeanContext commandBeanContext) {
        m_commandBeanContext = commandBeanContext;
    }

    /**
     * This is how a CommandEventRouter bean receives the context it scans for listeners.
     */
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        // Check for command bean context awareness
        if (bean instanceof ICommandBeanContextAware) {
            // Inject bean context
            ((ICommandBeanContextAware) bean).setCommandBeanContext(m_commandBeanContext);
        }
        return bean;
    }

    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        // Returns the bean unchanged.
        return bean;
    }
}
