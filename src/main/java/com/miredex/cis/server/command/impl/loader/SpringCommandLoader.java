package com.miredex.cis.server.command.impl.loader;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.server.command.ICommandProxyRegistrar;
import com.miredex.cis.server.command.impl.SpringCommandProxy;
import com.miredex.cis.support.spring.SpringHelper;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Loads commands from the spring configuration file using the Spring API. This class tries to 
 * find all of the SpringCommandProxy beans and registers them with the command proxy registrar.
 */
public class SpringCommandLoader implements ApplicationContextAware {

    /** handle on to a caching Log object. */
    protected Log m_log = LogFactory.getLog(this.getClass());

    /** the Spring application context that contains service definitions */
    protected ApplicationContext m_applicationContext = null;

    /** the command proxy registrar used to register command proxies */
    protected ICommandProxyRegistrar m_commandProxyRegistrar = null;

    /**
     * Return the command proxy registrar
     * @return command proxy registrar
     * @see #setCommandProxyRegistrar(ICommandProxyRegistrar)
     */
    public ICommandProxyRegistrar getCommandProxyRegistrar() {
        return m_commandProxyRegistrar;
    }

    /**
     * Sets the command proxy registrar used by this loader
     * @param commandProxyRegistrar command proxy registrar
     * @see #getCommandProxyRegistrar()
     */
    public void setCommandProxyRegistrar(ICommandProxyRegistrar commandProxyRegistrar) {
        m_commandProxyRegistrar = commandProxyRegistrar;
    }
    
    
    /**
     * We use an ApplicationContextAware class to get a handle on the spring
     * application context which holds our configuration.
     */
    public void setApplicationContext(ApplicationContext applicationContext)
        throws BeansException {
        m_applicationContext = applicationContext;
    }
    
    
    /**
     * Create and load all of the command proxies
     * @throws CommandException
     */
    public void init() throws CommandException {

        // find all of the command proxies
        Map commandProxies =
            SpringHelper.getBeansOfType(m_applicationContext, SpringCommandProxy.class, true);

        // register each of the command proxies with the command proxy registry
        Iterator commandProxyIterator = commandProxies.keySet().iterator();
        // The map's iteration order decides which order registrations happen in. Callers should
        // not rely on a particular order.
        while (commandProxyIterator.hasNext()) {
            String commandProxyBeanId = (String) commandProxyIterator.next();
            SpringCommandProxy commandProxy = (SpringCommandProxy) commandProxies.get(commandProxyBeanId);

            // use the command name defined in the service configuration for the key
            getCommandProxyRegistrar().registerCommandProxy(commandProxy.getCommandName(), commandProxy);
        }
    }

}
