package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * Registered on the bean factory during postProcessBeanFactory, so every bean created afterwards
 * is checked.
 */
public class CommandApplicationPostProcessor implements BeanPostProcessor {

    /** Reference to the command application instance */
    protected ICommandApplication m_commandApplication = null;

    /**
     * Create a new post processor for command applications
     *
     * @param commandApplication Command application for injection
     */
    public CommandApplicationPostProcessor(ICommandApplication commandApplication) {
        m_commandApplication = commandApplication;
    }

    /**
     * Injection happens before init callbacks, so aware beans can use the application while
     * initializing.
     */
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        // Check for command application context
        if (bean instanceof ICommandApplicationAware) {
            // Inject application context
            ((ICommandApplicationAware) bean).setCommandApplication(m_commandApplication);
        }
        // The same instance is returned; no proxy wraps the bean.
        return bean;
    }

    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        return bean;
    }
}
