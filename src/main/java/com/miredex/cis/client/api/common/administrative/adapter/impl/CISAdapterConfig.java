/*
 * Wraps a server-side IAdapterConfig behind the client ICISAdapterConfig API. intialize stores the
 * wrapped object, the factory and the adapter name, and most other methods then forward to the
 * wrapped object through _getAdapterConfig, so intialize has to run before them. A few methods
 * translate rather than forward: the name and default flag are written as attributes, isFixed and
 * isActive are derived from the "type" attribute, and an IOException from reading bean definitions
 * is rethrown as PropertyRetrievalException. A static block registers the class with its resource
 * bundle when the class is first initialized.
 */
package com.miredex.cis.client.api.common.administrative.adapter.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISObjectInitializable;
import com.miredex.cis.client.api.common.PropertyRetrievalException;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig;
import com.miredex.cis.client.api.common.impl.CISCommonObject;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.ResourceBundle;

import org.springframework.beans.factory.config.BeanDefinition;

/**
 * Implementation of the ICISAdapterConfig API interface.
 */
public class CISAdapterConfig extends CISCommonObject implements ICISAdapterConfig,
    ICISObjectInitializable
{
  /**
   * Reference to the factory used to create this object.
   */
  protected transient ICISAPIObjectFactory m_objectFactory = null;
  
  /**
   * The currently referenced adapter config. 
   */
  protected IAdapterConfig m_adapterConfig = null;
  
  /**
   * The name of the adapter being managed.
   */
  protected String m_adapterName = null;

  /**
   * Loaded during class initialization; ResourceBundle.getBundle throws MissingResourceException
   * if the bundle cannot be found, which fails class initialization. It has to stay above the
   * static block, because static initializers run in textual order and the block reads this field.
   */
  protected static final ResourceBundle s_res = ResourceBundle.getBundle
      ("com.miredex.cis.client.api.common.administrative.adapter.resources." +
       "adapterconfig");
  
  static
  {        
    // Resolves the Class object once: cachedClass is loaded by name on first use and reused
    // afterwards, then passed together with the bundle to the inherited initializeClass.
    initializeClass(
        (CISAdapterConfig.cachedClass != null)
        ?
            CISAdapterConfig.cachedClass
        :
            (cachedClass = loadClass(
            "com.miredex.cis.client.api.common.administrative.adapter." +
            "impl.CISAdapterConfig")),
        s_res);
  }
  
  /**
   * {@inheritDoc}
   */
  public void intialize(ICISAPIObjectFactory factory, 
                        Object object, 
                        String adapterName) throws CreateAPIObjectException
  {
    // Any other kind of object is ignored and m_adapterConfig keeps its previous value, which is
    // null on a fresh instance, while the factory and name are still stored.
    if (object instanceof IAdapterConfig)
    {
      m_adapterConfig = (IAdapterConfig)object;
    }
    m_objectFactory = factory;
    m_adapterName = adapterName;
  }

  /**
   * {@inheritDoc}
   */
  public Object getSourceObject()
  {
    return _getAdapterConfig();
  }
  
  public String getType()
  {
    return _getAdapterConfig().getType();
  }

  public boolean isFixed()
  {
    // Putting the literal first makes a missing (null) attribute give false instead of throwing; a
    // "type" attribute of "sis" gives true and any other value gives false.
    return "sis".equals(_getAdapterConfig().getAttribute(
        "type"));
  }
  
  public boolean isActive()
  {
    // Defined only as the negation of isFixed, so the two methods always return opposite values.
    return !isFixed();
  }

  public String getName()
  {
    return _getAdapterConfig().getName();
  }

  public void setName(String name)
  {
    // Writes the "name" attribute, whereas getName reads the wrapped config's getName().
    _getAdapterConfig().setAttribute("name", name);
  }

  public String getDisplayConnectionUrl()
  {
    return "";
  }

  public boolean isDefault()
  {
    return _getAdapterConfig().isDefault();
  }

  public void setDefault(boolean isDefault)
  {
    // Stored as the text "true" or "false"; isDefault reads the wrapped config's own isDefault()
    // instead of this attribute.
    _getAdapterConfig().setAttribute("default",
        String.valueOf(isDefault));
  }

  public void addTransientProperty(String name, Object value)
  {
    _getAdapterConfig().setTransientProperty(name, value);
  }

  public Object deleteTransientProperty(String name)
  {
    return _getAdapterConfig().removeTransientProperty(name);
  }

  public Object getTransientProperty(String name)
  {
    return _getAdapterConfig().getTransientProperty(name);
  }

  public void clearTransientProperties()
  {
    _getAdapterConfig().clearTransientProperties();
  }

  public String getAdapterProperty(String name)
  {
    return _getAdapterConfig().getProperty(name);
  }

  public void setAdapterProperty(String name, String value)
  {
    _getAdapterConfig().setProperty(name, value);
  }

  public String getAdapterAttribute(String name)
  {
    return _getAdapterConfig().getAttribute(name);
  }

  public void setAdapterAttribute(String name, String value)
  {
    _getAdapterConfig().setAttribute(name, value);
  }

  public void setBeanServicesXml(String xml)
  {
    _getAdapterConfig().setBeanServicesXml(xml);
  }

  public String getBeanServicesXml()
  {
    return _getAdapterConfig().getBeanServicesXml();
  }

  public void addBeanDefinition(String name, BeanDefinition beanDefinition)
      throws IOException
  {
    _getAdapterConfig().addBeanDefinition(name, beanDefinition);
  }

  public void addBeanDefinition(String xml)
      throws IOException
  {
    _getAdapterConfig().addBeanDefinition(xml);
  }

  public void removeBeanDefinition(String name)
      throws IOException
  {
    _getAdapterConfig().removeBeanDefinition(name);
  }

  public Collection getBeanDefinitionNames()
  {
    try
    {
      return _getAdapterConfig().getBeanDefinitionNames();
    }
    catch (IOException ioexception)
    {
      // The checked IOException becomes a PropertyRetrievalException, which has to be unchecked
      // because this method declares no throws clause. The message comes from the Spring message
      // source with no arguments and a null locale, "beanDefinitionNames" names the property that
      // failed, and the original exception is kept as the cause.
      throw new PropertyRetrievalException(
          ResourceHelper.getMessageSource().getMessage(
          "error.adapter.config.unable-to-load-bean-definitions", null, null),
          ioexception, "beanDefinitionNames", (short)0);
    }
  }

  /**
   * Returns a reference to the currently referenced internal adapter object.
   * @return {@link IAdapterConfig}
   */
  protected IAdapterConfig _getAdapterConfig()
  {
    // Single access point for the wrapped config. Because it is protected, a subclass can override
    // it to supply the object another way, and every forwarding method in this class then uses
    // that object.
    return m_adapterConfig;
  }
  
  static Class cachedClass;
  /**
   * Turns a missing class into NoClassDefFoundError, an Error rather than a checked exception, so
   * the static initializer fails instead of continuing without the class.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // This class should always load. If it doesn't, that is an
      // unrecoverable problem.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
