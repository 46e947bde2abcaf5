package com.miredex.cis.server.adapter.impl;

import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigSerializer;
import com.miredex.cis.support.security.ITextEncryptor;
import com.miredex.cis.support.security.PlainTextEncryptor;
import com.miredex.cis.support.security.zendatra.ZendatraTextEncryptor;
import com.miredex.cis.support.xml.Dom4jHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Converts adapter configurations to and from dom4j elements; property names ending in "password"
 * (any case) are written encrypted when a real encryptor is available.
 */
public class AdapterConfigSerializer implements IAdapterConfigSerializer, ApplicationContextAware
{
  public static final String BEAN_PROPERTY_CONFIGURER = "propertyConfigurer";
  
  protected Log                   m_log                                = LogFactory.getLog(this.getClass());
  protected ApplicationContext    m_systemContext                      = null;
  
  private ITextEncryptor          m_textEncryptor                      = null;
  private String                  m_passwordSalt                       = "adapterConfigSalt";

  public String getPasswordSalt()
  {
    return m_passwordSalt;
  }

  public void setPasswordSalt(String passwordSalt)
  {
    m_passwordSalt = passwordSalt;
  }

  public ITextEncryptor getTextEncryptor()
  {
    // Built lazily on first use, so a salt set through setPasswordSalt only takes effect if it is
    // set before the first encrypt or decrypt.
    if (m_textEncryptor == null)
    {
      try
      {
        m_textEncryptor = new ZendatraTextEncryptor();
        m_textEncryptor.setPassword(getPasswordSalt());
        // test the text encryptor before use; fall back to plain text if it fails
        m_textEncryptor.encrypt("test");
      }
      catch (Throwable error)
      {
        // Any failure, including class loading errors, falls back to plain text, so passwords are
        // then written in clear and carry no "encrypted" marker.
        m_log.warn("Unable to instantiate text encrypter; disabling encryption in AdapterConfigSerializer: " + error);
        m_textEncryptor = new PlainTextEncryptor();
      }
    }
    return m_textEncryptor;
  }

  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
  {
    m_systemContext = applicationContext;
  }
  
  /**
   * Serializes the given IAdapterConfig object within the given element 
   * (creates a new element with the given elementName).
   * 
   * @param config
   * @param elementName
   * @return the created element
   */
  public Element serializeAdapter(IAdapterConfig config, String elementName)
  {
    Element element = DocumentHelper.createElement(elementName);
    for (Iterator it = config.getAttributeNames().iterator(); it.hasNext();)
    {
      String name = (String) it.next();
      String value = config.getAttribute(name);
      element.addAttribute(name, value);
    }
    Element configElement = element.addElement("config");
    for (Iterator it = config.getProperties().keySet().iterator(); it.hasNext();)
    {
      String name = (String) it.next();
      String value = config.getProperties().getProperty(name);
      // Empty property values are dropped, so reading the element back yields no entry for them
      // rather than an empty one.
      if (!StringTools.isEmpty(value))
      {
        createPropertyElement(configElement, name, value);
      }
    }

    // serialize the Bean Services information
    if (!StringTools.isEmpty(config.getBeanServicesTemplate()))
    {
      // Any failure here, such as unparsable saved beans XML, is only logged; the element is still
      // returned without its beans section.
      try
      {
        Element beansElement = null;
        if (!StringTools.isEmpty(config.getBeanServicesXml()))
        {
          // add the saved beans element
          Document beansDocument = DocumentHelper.parseText(config.getBeanServicesXml());
          element.add(beansDocument.getRootElement().detach());
          // The detached root is expected to be named "beans", as deserializeAdapter stores it; a
          // root with another name leaves beansElement null.
          beansElement = (Element) element.selectSingleNode("beans");
        }
        else
        {
          // otherwise just add to the existing element
          beansElement = element.addElement("beans");
        }
        beansElement.addAttribute("template", config.getBeanServicesTemplate());
        // add in only the custom properties that were set
        Properties properties = config.getBeanServicesProperties();
        for (Iterator it = properties.keySet().iterator(); it.hasNext();)
        {
          String name = (String)it.next();
          String value = properties.getProperty(name);
          if (!StringTools.isEmpty(value))
          {
            String defaultValue = config.getBeanServicesPropertyDefaults().getProperty(name);
            // Values equal to their default are left out, so the template default still applies
            // after reading and later changes to the default are picked up.
            if (!value.equals(defaultValue))
            {
              Element propertyElem = beansElement.addElement("property");
              propertyElem.addAttribute("name", name);
              propertyElem.setText(value);
            }
          }
        }
      }
      catch (Exception exp)
      {
        m_log.warn("", exp);
      }
    }
    
    return element;
  }

  /**
   * Deserializes the given Element into an IAdapterConfig object.
   * 
   * @param element
   * @return the adapter configuration, or null on error
   */
  public IAdapterConfig deserializeAdapter(Element element)
  {
    IAdapterConfig adapterConfig = null;

    // Any value other than exactly "true", including a missing attribute, means not default.
    boolean isDefault = "true".equals(element.attributeValue("default"));
    try
    {
      Element configElement = (Element)element.selectSingleNode("config");
      if (configElement == null)
      {
        m_log.warn("config element not found in adapter configuration file, using defaults for adapter " + element.attributeValue("name"));
        // Without a config element the adapter gets its attributes and an empty property set, and
        // any beans section is not read.
        return new AdapterConfig(Dom4jHelper.getAttributes(element), new Properties(), isDefault);
      }
      
      adapterConfig = new AdapterConfig(Dom4jHelper.getAttributes(element), getProperties(configElement), isDefault);
      
      Element beansElement = (Element)element.selectSingleNode("beans");
      if (beansElement != null)
      {
        String template = beansElement.attributeValue("template");
        // A missing template discards the whole beans section, including its property overrides.
        if (!m_systemContext.getResource(template).exists())
        {
          m_log.warn("Template file does not exist for adapter " + adapterConfig.getName() + ": " + template);
        }
        else
        {
          adapterConfig.setBeanServicesTemplate(template);
          List nodeList = beansElement.selectNodes("property");
          for (Iterator it = nodeList.iterator(); it.hasNext();)
          {
            Element propertyElem = (Element)it.next();
            String name = propertyElem.attributeValue("name");
            String value = propertyElem.getText();
            adapterConfig.setBeanServicesProperty(name, value);
            // Property children are removed while reading so that the stored XML holds only the
            // custom bean definitions.
            beansElement.remove(propertyElem);
          }
          // remove the template attribute before getting the full XML (will be re-added in serializeAdapter)
          beansElement.remove(beansElement.attribute("template"));
          // only save the beans element if it contains more than just the properties (i.e. custom bean-services)
          if (!beansElement.selectNodes("bean").isEmpty())
          {
            // The stored XML is the beans element itself; serializeAdapter reattaches it as a
            // child and adds the template and properties again.
            String beanXml = beansElement.asXML();
            adapterConfig.setBeanServicesXml(beanXml);
          }
        }
      }
    }
    catch (Exception exp)
    {
      // On an error after the config was built, the partly filled config is still returned; an
      // error before that returns null.
      m_log.error("",exp);
    }
    return adapterConfig;
  }
  
  /**
   * Serializes the given properties into a new
   * element with name elementName, with one
   * "property" child element per entry.
   * Returns the created element.
   * 
   * @param properties
   * @param elementName
   */
  public Element serializeProperties(Properties properties, String elementName)
  {
    Element element = DocumentHelper.createElement(elementName);
    for (Iterator it = properties.keySet().iterator(); it.hasNext();)
    {
      String name = (String) it.next();
      // A value that is not a String throws ClassCastException here, and a null value gives an
      // element with no text.
      String value = (String) properties.get(name);
      Element propertyElem = element.addElement("property");
      propertyElem.addAttribute("name", name);
      propertyElem.setText(value);
    }
    return element;
  }
  
  /**
   * Deserializes the given element 
   * into a Properties object
   * 
   * @param element
   * @return the properties
   */
  public Properties deserializeProperties(Element element)
  {
    Properties properties = new Properties();
    
    List nodeList = element.selectNodes("property");
    for (int i=0; i<nodeList.size(); ++i)
    {
      Element propertyElem = (Element)nodeList.get(i);
      String name = propertyElem.attributeValue("name");
      String value = propertyElem.getText();
      // An empty element yields an empty string, so an empty value is still stored.
      if (value != null)
      {
        properties.put(name, value);
      }
    }
    return properties;
  }

  /** 
   * Create a &lt;property&gt; element within the specified parent element.
   * The text is placed within the element.
   * 
   * @param parentElement
   * @param name
   * @param value
   * @return the created element
   */
  protected Element createPropertyElement(Element parentElement, String name, String value)
  {
    Element propertyElement = parentElement.addElement("property");
    propertyElement.addAttribute("name", name);
    // encrypt the value if it is a password
    if (name.toLowerCase().endsWith("password"))
    {
      value = getTextEncryptor().encrypt(value);
      // add an extra attribute to mark it as encrypted (but only if encrypted)
      if (!(getTextEncryptor() instanceof PlainTextEncryptor))
      {
        propertyElement.addAttribute("encrypted", "true");
      }
    }
    propertyElement.setText(value);
    return propertyElement;
  }

  /**
   * Parse out the property name and value from an element and return them
   * in a String[].  If the value does not 
   * exist, an empty String is returned.
   * <p>
   * The value is trimmed and decrypted if marked as encrypted.
   * 
   * @param propertyElement
   * @return the name and value
   */
  protected String[] getPropertyNameValue(Element propertyElement)
  {
    String[] nameValue = new String[2];
    nameValue[0] = propertyElement.attributeValue("name");
    String value = propertyElement.getTextTrim();
    if (value == null)
    {
      value = "";
    }
    // decrypt the value if it is encrypted
    if (!StringTools.isEmpty(value) && "true".equals(propertyElement.attributeValue("encrypted")))
    {
      value = getTextEncryptor().decrypt(value);
    }
    nameValue[1] = value;
    
    return nameValue;
  }
  
  /**
   * Retrieves the Properties within the specified element.
   * @param element
   * @return the properties
   */
  protected Properties getProperties(Element element)
  {
    Properties properties = new Properties();
    try
    {
      List nodeList = element.selectNodes("property");
      for (int i = 0; i < nodeList.size(); ++i)
      {
        Element currentElem = (Element)nodeList.get(i);
        String[] nameValue = getPropertyNameValue(currentElem);
        // A property element without a name attribute makes put throw on the null key; the catch
        // below then keeps only the entries read before it.
        properties.put(nameValue[0], nameValue[1]);
      }
    } 
    catch (Exception exp)
    {
      m_log.warn("", exp);
    }
    return properties;
  }

}
