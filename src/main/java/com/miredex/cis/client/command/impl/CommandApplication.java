package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.CommandConfigurationException;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationConfig;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.server.command.impl.CommandBeanContext;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.support.spring.bean.SafeImportXmlBeanDefinitionParser;
import com.miredex.cis.support.spring.resource.JellyResourceLoader;
import com.miredex.cis.support.version.VersionHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.MessageSource;
import org.springframework.core.io.Resource;

public abstract class CommandApplication extends CommandBeanContext implements ICommandApplication {

    /**
     * Uses the runtime class, so log output is attributed to the concrete subclass.
     */
    protected Log m_log = LogFactory.getLog(getClass());

    /** Global properties */
    private Map m_properties = new HashMap();

    /** Reference to the facade */
    private ICommandFacade m_commandFacade = null;

    /**
     * Custom resource loader that allows the application to inject properties into the bean
     * configuration and initializations
     */
    private JellyResourceLoader m_resourceLoader = new JellyResourceLoader(Thread.currentThread().getContextClassLoader(), m_properties);

    /** Reference to the app config */
    private ICommandApplicationConfig m_applicationConfig = null;

    public CommandApplication() {
    }

    /**
     * Determines configuration files to load
     *
     * @return String[]
     */
    protected String[] getConfigLocations() {
        // Fails with a NullPointerException if initialize has not stored a config yet.
        return getApplicationConfig().getConfigurationResources();
    }

    /**
     * This method is used to get instances of spring resources.
     *
     * @return resource
     */
    public Resource getResource(String path) {
        return m_resourceLoader.getResource(path);
    }

    protected void initBeanDefinitionReader(XmlBeanDefinitionReader beanDefinitionReader) {
        // The parent setup runs first so the settings below override it.
        super.initBeanDefinitionReader(beanDefinitionReader);
        // Disable xml validation
        beanDefinitionReader.setValidating(false);
        // Configure custom resource loader
        beanDefinitionReader.setResourceLoader(m_resourceLoader);
        // Use custom SafeImportXmlBeanDefinitionParser
        beanDefinitionReader.setParserClass(SafeImportXmlBeanDefinitionParser.class);
    }

    protected void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        // Properties are registered as singletons here, so only those set before refresh become
        // beans; later setProperty calls reach getProperty only.
        super.postProcessBeanFactory(beanFactory);
        // Add post processor for command application
        beanFactory.addBeanPostProcessor(createCommandApplicationPostProcessor());

        // Now register each property of the application as a bean singleton in the spring context
        for (Iterator i = m_properties.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String name = (String) entry.getKey();
            // A property named CommandApplication, CommandApplicationConfig or messageSource would
            // clash with the singletons registered just below.
            beanFactory.registerSingleton(name, entry.getValue());
        }
        // Register application instance in the spring context 
        beanFactory.registerSingleton("CommandApplication", this);
        // Register application config
        beanFactory.registerSingleton("CommandApplicationConfig", m_applicationConfig);

        // Override messageSouce
        beanFactory.registerSingleton("messageSource", ResourceHelper.getMessageSource());
    }

    protected CommandApplicationPostProcessor createCommandApplicationPostProcessor() {
        return new CommandApplicationPostProcessor(this);
    }

    public void initialize(ICommandApplicationConfig applicationConfig, boolean refresh) {
        // Save reference to app config
        m_applicationConfig = applicationConfig;

        // With refresh false only the config is stored; beans are not created until refresh is
        // called separately.
        if (refresh) {
            // Perform refresh (initialization) of app context
            refresh();
        }
    }

    public String getVersion() {
        return VersionHelper.getBuildNumber("cis");
    }

    public ICommandApplicationConfig getApplicationConfig() {
        return m_applicationConfig;
    }

    public ICommandFacade getCommandFacade() throws CommandConfigurationException {
        // Caches the first lookup; later calls do not see a replaced facade bean.
        if (m_commandFacade == null) {
            // Lazily look up the facade bean
            m_commandFacade = (ICommandFacade) getBean("CommandFacade", ICommandFacade.class);
        }
        return m_commandFacade;
    }

    public long getStartTime() {
        return getStartupDate();
    }

    protected MessageSource getInternalMessageSource() {
        return ResourceHelper.getMessageSource();
    }

    /**
     * Retrieve global property
     *
     * @param property Name/label of the property to retrieve
     * @return Property value or null if not found
     */
    public Object getProperty(String property) {
        // Returns null for an unknown name or one stored with a null value alike.
        return m_properties.get(property);
    }

    /**
     * Store global property
     *
     * @param property Name/label of the property to store
     * @param value Value of the property to store
     */
    public void setProperty(String property, Object value) {
        m_properties.put(property, value);
    }
}
