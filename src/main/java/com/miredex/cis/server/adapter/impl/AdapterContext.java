/*
 * Builds a per-adapter bean context on top of a parent application context, filled from an XML
 * config location and, when given, extra bean definitions parsed from an XML string. Construction
 * stores the inputs and calls init(), which installs a resource loader and then refreshes the
 * context. During the refresh the overridden hooks set up the reader, copy in the extra
 * definitions and register a property configurer built from the adapter properties. If
 * initialization fails, an optional "adapterContextErrorHandler" bean may ignore the error or fix
 * the properties and retry. After startup, callers look up the command application, cached
 * services and the adapter's resource pool.
 */
package com.miredex.cis.server.adapter.impl;

import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.AdapterConfigurationException;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.adapter.IAdapterContextErrorHandler;
import com.miredex.cis.server.command.ICommandServer;
import com.miredex.cis.server.command.impl.CommandBeanContext;
import com.miredex.cis.server.command.impl.CommandServerAwarePostProcessor;
import com.miredex.cis.support.pool.IResourcePool;
import com.miredex.cis.support.spring.SpringHelper;
import com.miredex.cis.support.spring.factory.BeanLookupPropertyConfigurer;
import com.miredex.cis.support.spring.resource.JellyDelegatingResourceLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.core.io.InputStreamResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

public class AdapterContext extends CommandBeanContext implements IAdapterContext
{
  protected Log                  m_log = LogFactory.getLog(this.getClass());
  protected Map                  m_adapterProperties = null;
  /**
   * Caches beans by name for getCachedService; a name is stored only once a lookup has returned a
   * non-null bean.
   */
  protected Map                  m_beanDefinitions   = null;
  protected BeanDefinitionRegistry
                                 m_registry          = null;
  protected ResourceLoader        m_resourceLoader    = null;
  protected ClassLoader           m_classLoader       = null;
  protected ICommandServer       m_commandServer     = null;
  protected String[]             m_configLocations   = null;
  private Map                    m_cachedBeans       = new HashMap();

  /**
   * Leaves the config locations, class loader, command server and extra bean registry null, so the
   * context holds only what the superclass and the property configurer contribute.
   */
  public AdapterContext(ApplicationContext parent, Properties adapterProperties)
  {
    super(parent);
    m_adapterProperties = adapterProperties;
    init();
  }

  public AdapterContext(String   configLocation, 
                        ApplicationContext parent, 
                        Map      adapterProperties, 
                        String   beanServicesXml,
                        ClassLoader classLoader,
                        ICommandServer commandServer)
    throws BeansException
  {
    super(parent);
    m_configLocations = new String[]{ configLocation };
    m_adapterProperties = adapterProperties;
    m_classLoader = classLoader;
    m_commandServer = commandServer;
    // The extra definitions are parsed into a separate registry before init(), because
    // loadBeanDefinitions reads m_registry during the refresh that init() starts.
    if (!StringTools.isEmpty(beanServicesXml))
    {
      Resource beansResource = new InputStreamResource(
          new ByteArrayInputStream(beanServicesXml.getBytes()), 
          "Bean definitions for adapter "+adapterProperties.get("adapterName"));
      m_registry = SpringHelper.loadSimpleBeanDefinitions(beansResource, m_classLoader);
    }
    init();
  }

  /**
   * Only RuntimeException is caught here (Spring's BeansException is one). An error handler bean
   * can return 1 to swallow the error, or 2 to edit m_adapterProperties in place and run _init()
   * again. Any other action, a failed retry, or any exception while using the handler lets the
   * original exception be rethrown.
   */
  protected void init() throws BeansException
  {
    try
    {
      _init();
    }
    catch (RuntimeException exp)
    {
      boolean throwError = true;
      try
      {
        if (containsBean("adapterContextErrorHandler"))
        {
          IAdapterContextErrorHandler errorHandler = (IAdapterContextErrorHandler)getBean("adapterContextErrorHandler");
          int action = errorHandler.getActionForError(exp);
          // 1: ignore the error
          if (action == 1)
          {
            throwError = false;
            m_log.warn("Error occurred during adapter initialization, ignoring...", exp);
          }
          // 2: retry with the handler's corrected properties
          else if (action == 2)
          {
            try
            {
              errorHandler.updateInitializationProperties(m_adapterProperties, exp);
              _init();
              throwError = false;
            }
            catch (RuntimeException exp2)
            {
              // A failed retry is only logged at debug level; the exception rethrown is the first
              // one, not exp2.
              if (m_log.isDebugEnabled())
              {
                m_log.debug("Error during reinitialization of adapter context: " + m_adapterProperties, exp2);
              }
            }
          }
        }
      }
      catch (Exception err) {}

      if (throwError)
      {
        // rethrow initialization error
        throw exp;
      }
    }
  }
  
  /**
   * initJelly must run before refresh() so that getResource has a loader while the refresh
   * resolves config locations.
   */
  protected void _init() throws BeansException
  {
    initJelly();
    refresh();
  }

  public ICommandApplication getCommandApplication()
  {
    // A parent that is itself an ICommandApplication wins; otherwise the "CommandApplication" bean
    // is looked up, which throws if no such bean exists.
    if (getParent() instanceof ICommandApplication) { return (ICommandApplication)getParent(); }
    return (ICommandApplication)getBean("CommandApplication");
  }

  public ICISTransferStream getApplicationResource(String name)
  {
    return getCommandApplication().getApplicationResource(name);
  }

  protected String[] getConfigLocations()
  {
    return m_configLocations;
  }

  public Object getAdapterConfig()
  {
    return getCachedService("AdapterConfigFactory", true);
  }

  /**
   * The cache key ignores parentOnly, so whichever context answered the first call for a name
   * keeps supplying that bean. For example, getCachedService("X", false) followed by
   * getCachedService("X", true) returns the locally resolved bean both times.
   */
  public Object getCachedService(String name, boolean parentOnly)
  {
    Object bean = m_cachedBeans.get(name);
    // if the bean does not exist yet, retrieve it from the context
    if (bean == null)
    {
      bean = parentOnly ? getParent().getBean(name) : getBean(name);
      if (bean != null)
      {
        m_cachedBeans.put(name, bean);
      }
    }
    return bean;
  }

  public IResourcePool getConfiguredResourcePool() 
    throws AdapterConfigurationException
  {
    // Falls back to the bean name "AdapterResourcePool" when the property is absent or empty. A
    // missing bean yields an AdapterConfigurationException carrying the localized
    // "error.adapter.pool-not-found" message.
    String resourceName = (String)m_adapterProperties.get("cisadapter.attribute.resourceName");
    if (StringTools.isEmpty(resourceName))
    {
      resourceName = "AdapterResourcePool";
    }
    if (!containsBean(resourceName))
    {
      String[] args = new String[] {resourceName};
      String msg = getMessage("error.adapter.pool-not-found", args, null);
      throw new AdapterConfigurationException(msg);
    }
    return (IResourcePool)getBean(resourceName, IResourcePool.class);
  }

  /**
   * Definitions from the XML string are registered after those from the config location, one by
   * one under their own names.
   */
  protected void loadBeanDefinitions(XmlBeanDefinitionReader reader) throws BeansException, IOException
  {
    super.loadBeanDefinitions(reader);
    if (m_registry != null)
    {
      for (int i=0; i<m_registry.getBeanDefinitionNames().length; ++i)
      {
        String beanName = m_registry.getBeanDefinitionNames()[i];
        BeanDefinition beanDefinition = m_registry.getBeanDefinition(beanName);
        reader.getBeanFactory().registerBeanDefinition(beanName, beanDefinition);
      }
    }
  }

  /**
   * Set up the ConfigurableListableBeanFactory for this context.
   * Called in the refresh() method during initialization.
   * 
   * This implementation adds a CommandServerAwarePostProcessor and a
   * property configurer built from the adapter properties.
   * 
   * @param beanFactory
   */
  protected void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException
  {
    super.postProcessBeanFactory(beanFactory);
    
    // add the CommandServerAware post-processor
    beanFactory.addBeanPostProcessor(new CommandServerAwarePostProcessor(m_commandServer));

    // add the property configurer here, rather than in the standard xml definition file, so we can 
    // set the lookup bean factory to be the parent context
    BeanLookupPropertyConfigurer propertyConfigurer = new BeanLookupPropertyConfigurer();
    // Only String values are copied, since the configurer takes Properties. Map entries holding
    // other objects are skipped and cannot be used as placeholders.
    Properties properties = new Properties();
    for (Iterator it = m_adapterProperties.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry)it.next();
      if (entry.getValue() instanceof String)
      {
        properties.put(entry.getKey(), entry.getValue());
      }
    }
    propertyConfigurer.setProperties(properties);
    // Bean lookups made by the configurer go to the parent context's factory, not to this
    // adapter's own beans.
    propertyConfigurer.setLookupBeanFactory(getParentBeanFactory());
    beanFactory.registerSingleton("propertyConfigurer", propertyConfigurer);
  }

  /**
   * Disables validation and uses the adapter class loader for bean classes.
   */
  protected void initBeanDefinitionReader(XmlBeanDefinitionReader beanDefinitionReader)
  {
    super.initBeanDefinitionReader(beanDefinitionReader);
    // Validation is turned off so bean XML is not checked against its schema. Bean classes load
    // through the adapter's class loader, which is null when the first constructor is used.
    beanDefinitionReader.setValidating(false);
    beanDefinitionReader.setBeanClassLoader(m_classLoader);
  }
  
  /**
   * Delegates entirely to the loader made in initJelly, so it must not be called before init() has
   * run initJelly.
   */
  public Resource getResource(String location)
  {
    return m_resourceLoader.getResource(location);
  }
  
  protected void initJelly()
  {
    m_resourceLoader = new JellyDelegatingResourceLoader(getParent(), m_adapterProperties);
  }

}
