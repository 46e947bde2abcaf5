/*
 * Base for stateless session beans whose Spring bean factory is the command server instance. On
 * creation it installs a locator that hands back that instance, then lets Spring's own bean setup
 * run through that locator.
 */
package com.miredex.cis.client.command.ejb;

import com.miredex.cis.client.command.CommandConfigurationException;
import com.miredex.cis.server.command.impl.CommandServer;
import com.miredex.cis.support.spring.ResourceHelper;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.access.BeanFactoryLocator;
import org.springframework.beans.factory.access.BeanFactoryReference;
import org.springframework.context.ApplicationContext;
import org.springframework.ejb.support.AbstractStatelessSessionBean;

/**
 * Base class for stateless beans that wish to proxy calls through the CommandServer.
 *
 */
public abstract class CommandStatelessSessionBean extends AbstractStatelessSessionBean implements SessionBean {
    /**
     * Standard EJB initialization state.
     *
     * @throws javax.ejb.CreateException
     */
    public void ejbCreate() throws CreateException {
        // set the bean factory that encompasses the command server instance...
        setBeanFactoryLocator(new BeanFactoryLocator() {
            // Ignores the factory key: each call returns a reference to the same command server,
            // which must be an ApplicationContext or the cast fails.
            public BeanFactoryReference useBeanFactory(String factoryKey) throws BeansException {
                // Fails with a localized configuration error when no command server instance has
                // been set up yet.
                if (CommandServer.getCommandServerInstance() == null) {
                    throw new CommandConfigurationException(ResourceHelper.getMessageSource().getMessage("error.command.client.ejb.unable-to-obtain-commandserver-instance", null, null));
                }
                return new DefaultBeanFactoryReference((ApplicationContext) CommandServer.getCommandServerInstance());
            }
        });
        // Must run after the locator is set, because Spring's ejbCreate loads the bean factory
        // through it.
        super.ejbCreate();
    }
}
