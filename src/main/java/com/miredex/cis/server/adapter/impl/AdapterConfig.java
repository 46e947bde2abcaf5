package com.miredex.cis.server.adapter.impl;

import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.support.bean.ObjectUtil;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.support.spring.SpringHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.MessageSource;

/**
 *  Adapter configuration implementation
 *
 *
 */

public class AdapterConfig
implements IAdapterConfig
{
  // log
  private transient Log m_log = null;

  /* adapter client-defined attribute properties */
  protected Properties m_attributes = null;

  /* adapter client-defined general configuration properties */
  protected Properties m_properties = null;
  /**
   * Used as a fallback by getProperty and by getProperties(true), but never written into
   * m_properties.
   */
  protected Properties m_defaultProperties = new Properties();

  /* default configuration flag */
  protected boolean m_isDefault = false;

  /* default bean services settings */
  protected String m_beanServicesTemplate = null;

  /* bean services settings */
  protected Properties m_beanServicesDefaultProperties = new Properties();
  /**
   * Chained to the default properties at construction; replacing either one later with a setter
   * breaks the link.
   */
  protected Properties m_beanServicesProperties = new Properties( m_beanServicesDefaultProperties);
  protected String m_beanServicesXml = null;

  /* temporary data for the adapter that should not be persisted */
  protected transient Map m_transientProperties = null;



  /* parsed bean definitions */
  protected transient Element m_beansElement = null;

  /**
   * Create an adapter configuration
   *
   * @param attributes the attributes map to initialize with
   * @param properties the configuration map to initialize with
   * @param isDefault if <CODE>true</CODE> configuration is marked as default
   */
  public AdapterConfig(Properties attributes, Properties properties, boolean isDefault )
  {
    super();

    // set defaults
    m_defaultProperties.put(IAdapterConfig.PROPERTY_RESOURCE_POOL_INITIAL_SIZE, "10");
    m_defaultProperties.put(IAdapterConfig.PROPERTY_RESOURCE_POOL_MAX_SIZE, "20");
    m_defaultProperties.put(IAdapterConfig.PROPERTY_CACHE_ENABLED, "false");
    m_defaultProperties.put(IAdapterConfig.PROPERTY_CACHE_USER_CAPACITY, "1000");
    m_defaultProperties.put(IAdapterConfig.PROPERTY_CACHE_GLOBAL_CAPACITY, "1000");
    // Polling interval default of 300000, which is five minutes if read as milliseconds.
    m_defaultProperties.put(IAdapterConfig.PROPERTY_POLLING_INTERVAL, "300000");
    m_defaultProperties.put(IAdapterConfig.PROPERTY_POLLING_ENABLED, "false");
    // Placeholders are left unresolved here; whoever reads the value must expand them.
    m_defaultProperties.put(IAdapterConfig.PROPERTY_CACHE_FILE_LOCATION,
        "${serverConfig.fileTransferDirectory}/${cisadapter.attribute.name}/${cisClusterProperty}");
    m_defaultProperties.put(IAdapterConfig.PROPERTY_CACHE_FILE_ENABLED, "false");

    // Transient fields are not restored after deserialization, so the lazy getters recreate them
    // when needed.
    m_transientProperties = null;

    //parsed bean definitions
    m_beansElement = null;

    // The maps are stored as given, not copied, so later changes by the caller show through this
    // object.
    m_attributes = attributes;
    m_properties = properties;
    m_isDefault = isDefault;
  }

  /**
   * Create an adapter configuration with bean services settings and a template name
   *
   * @param attributes the attributes map to initialize with
   * @param properties the configuration map to initialize with
   * @param isDefault if <CODE>true</CODE> configuration is marked as default
   * @param beanServicesProperties property map for the bean services template
   * @param beanServicesTemplate name of the bean services template
   */
  public AdapterConfig(Properties attributes, Properties properties,
    boolean isDefault, Properties beanServicesProperties,
    String beanServicesTemplate)
  {
    this(attributes, properties, isDefault);

    // Replaces the chained properties object, so lookups no longer fall back to
    // m_beanServicesDefaultProperties.
    m_beanServicesProperties = beanServicesProperties;
    m_beanServicesTemplate = beanServicesTemplate;
  }

  /**
   * Create an adapter configuration with bean services settings, a template name,
   * and services XML
   *
   * @param attributes the attributes map to initialize with
   * @param properties the configuration map to initialize with
   * @param isDefault if <CODE>true</CODE> configuration is marked as default
   * @param beanServicesProperties property map for the bean services template
   * @param beanServicesTemplate name of the bean services template
   * @param beanServicesXml XML defining bean services used by adapter
   */
  public AdapterConfig(Properties attributes, Properties properties,
    boolean isDefault, Properties beanServicesProperties, String beanServicesTemplate,
    String beanServicesXml)
  {
    this(attributes, properties, isDefault, beanServicesProperties, beanServicesTemplate);
    // Set after the chained constructor, so m_beansElement stays null and is parsed from this XML
    // on first use.
    m_beanServicesXml = beanServicesXml;
  }

  /**
   * Get the properties that have been defined with default values
   *
   * @return the properties defined with default values (may be empty set)
   */
  public Properties getDefaultProperties()
  {
    return m_defaultProperties;
  }


  /**
   * Set the properties that have been defined with default values
   *
   * @param defaultProperties new set of defaulted properties
   */
  public void setDefaultProperties(Properties defaultProperties)
  {
    m_defaultProperties = defaultProperties;
  }

  /**
   * Get the adapter name
   *
   * @return the adapter name
   */
  public String getName()
  {
    return getAttribute( IAdapterConfig.ATTRIBUTE_NAME );
  }

  /**
   * Get the adapter resource name (connection pool name)
   *
   * @return the adapter resource name
   */
  public String getResourceName()
  {
    return getAttribute( IAdapterConfig.ATTRIBUTE_RESOURCE_NAME );
  }

  /**
   * Get the adapter type
   *
   * @return the adapter type
   */
  public String getType()
  {
    String type = getAttribute( IAdapterConfig.ATTRIBUTE_TYPE );

    // Both a missing and an empty type attribute default to "scs".
    if ( StringTools.isEmpty( type ) )
    {
      type = IAdapterConfig.ATTRIBUTE_TYPE_SCS;
    }

    return type;
  }

  /**
   * Get the properties of the server configuration
   *
   * Typically meant to be used in situations where a raw set of properties
   * needs to be configured, such as for creating connection managers.
   *
   * @return the properties map
   */
  public Properties getProperties()
  {
    return m_properties;
  }

  /**
   * Get the properties of the server configuration
   *
   * Typically meant to be used in situations where a raw set of properties
   * needs to be configured, such as for creating connection managers.
   *
   * @param includeDefaults if <CODE>true</CODE> default properties are
   * included in the property set if missing; otherwise, just properties
   * with set values are returned
   * @return copy of properties map with defaults copied into it
   * if includeDefaults is <CODE>true</CODE>
   */
  public Properties getProperties( boolean includeDefaults )
  {
    if ( ! includeDefaults )
    {
      return getProperties();
    }

    // Cloned so the added defaults never reach the stored map; with includeDefaults false, the
    // live map is returned instead.
    Properties properties = ( Properties ) getProperties().clone();

    for ( Iterator it = m_defaultProperties.keySet().iterator(); it.hasNext(); )
    {
      String name = ( String ) it.next();
      // A key that is explicitly set, even to an empty string, takes priority over its default.
      if ( ! properties.containsKey( name ) )
      {
        String value = m_defaultProperties.getProperty( name );
        properties.setProperty( name, value );
      }
    }

    return properties;
  }


  /**
   * Set an arbitrary server configuration attribute
   *
   * Typically used when maintaining configuration information
   *
   * @param attribute attribute to set
   * @param value the value to set attribute to
   */
  public void setAttribute( String attribute, String value )
  {
    m_attributes.put( attribute, value );
  }

  /**
   * Get an arbitrary server configuration attribute
   *
   * Typically used when maintaining configuration information
   *
   * @param attribute the attribute to retrieve
   * @return the value of the attribute
   */
  public String getAttribute(String attribute)
  {
    // Never returns null: a missing attribute becomes "".
    String value = m_attributes.getProperty( attribute );

    if ( value == null )
    {
      value = "";
    }

    return value;
  }

  /**
   * Set the value of the specified property
   *
   * @param property the property for which a value is to be set
   * @param value the value to set for property
   */
  public void setProperty( String property, String value )
  {
    String defaultValue = m_defaultProperties.getProperty( property );
    // A null value throws NullPointerException. A value equal to the default is removed, so only
    // overrides are stored; setting "20" for the pool max size deletes that key.
    if(!value.equals( defaultValue ))
    {
      m_properties.setProperty( property, value  );
    }
    else
    {
      m_properties.remove(property);
    }
  }

  /**
   * Get the set of attribute names for this adapter
   *
   * @return attribute name set
   */
  public Set getAttributeNames()
  {
    return m_attributes.keySet();
  }

  /**
   * Retrieve a configuration property
   *
   * @param property the property to retrieve
   * @return the value of the property being retrieved
   */
  public String getProperty( String property )
  {
    // Lookup order is explicit property, then default, then "". Unlike getAttribute and
    // getProperties(true), this lets an empty explicit value override the default.
    String value = m_properties.getProperty( property );

    if ( value == null )
    {
      value = m_defaultProperties.getProperty( property );
      if (value == null)
      {
        value = "";
      }
    }

    return value;
  }

  /**
   * Set an arbitrary transient property
   *
   * Typically used by custom implementations for storing temporary
   * configuration information within the adapter configuration object
   *
   * @param name the property for which the value is to be set
   * @param value the value to set for property
   */
  public void setTransientProperty( String name, Object value )
  {
    _getTransientProperties().put( name, value );
  }

  /**
   * Get an arbitrary transient property
   *
   * Typically used by custom implementations for storing temporary
   * configuration information within the adapter configuration object
   *
   * @param name the property for which the value is requested
   * @return the value of the property being retrieved
   */
  public Object getTransientProperty( String name )
  {
    Object value = null;

    if ( m_transientProperties != null )
    {
      // Checks the field first so that a read does not create an empty map.
      value = _getTransientProperties().get( name );
    }

    return value;
  }

  /**
   * Clear all transient properties
   */
  public void clearTransientProperties()
  {
    if ( m_transientProperties != null )
    {
      m_transientProperties.clear();
    }
  }

  /**
   * Remove an arbitrary transient property
   *
   * @param name the property to remove
   * @return the previous value of the property
   */
  public Object removeTransientProperty( String name )
  {
    Object value = null;

    if ( m_transientProperties != null )
    {
      value = m_transientProperties.remove( name );
    }

    return value;
  }

  /**
   * Set the bean services modifier's template name
   *
   * @param beanServicesTemplate the template name used by the bean services
   * modifier to generate the Spring bean definitions
   */
  public void setBeanServicesTemplate( String beanServicesTemplate )
  {
    m_beanServicesTemplate = beanServicesTemplate;
  }

  /**
   * Set an arbitrary property for the bean services
   *
   * @param property the property for which the value is to be set
   * @param value the value to set for property
   */
  public void setBeanServicesProperty( String property, String value )
  {
    m_beanServicesProperties.setProperty( property, value );
  }

  /**
   * Set the properties for the bean services
   *
   * @param properties the bean services properties
   */
  public void setBeanServicesProperties( Properties properties )
  {
    m_beanServicesProperties = properties;
  }

  /**
   * Get properties for the bean services
   *
   * @return default properties
   */
  public Properties getBeanServicesPropertyDefaults()
  {
    return m_beanServicesDefaultProperties;
  }

  /**
   * Set properties for the bean services
   *
   * @param properties default properties
   */
  public void setBeanSerivcesPropertyDefaults( Properties properties )
  {
    m_beanServicesDefaultProperties = properties;
  }

  /**
   * Get the bean services modifier's template name
   *
   * @return the template name used by the bean services modifier to generate XML
   */
  public String getBeanServicesTemplate()
  {
    return m_beanServicesTemplate;
  }

  /**
   * Get the properties for the bean services
   *
   * @return the bean services properties
   */
  public Properties getBeanServicesProperties()
  {
    return m_beanServicesProperties;
  }

  /**
   * Set the properties of the adapter configuration
   *
   * Used primarily when loading configuration or
   * when/if a custom properties map needs to be constructed
   *
   * @param properties new properties set for the adapter configuration
   */
  public void setProperties(Properties properties)
  {
    m_properties = properties;
  }

  /**
   * Determine if an adapter configuration is default
   *
   * @return <CODE>true</CODE> if this is the default adapter
   */
  public boolean isDefault()
  {
    // Reads the "default" attribute and ignores m_isDefault, which the constructor stores but this
    // method never consults.
    return "true".equals(m_attributes.get( ATTRIBUTE_DEFAULT ));
  }

  /**
   * Get the bean services configuration XML
   *
   * @return the bean servies configuration XML
   */
  public String getBeanServicesXml()
  {
    return m_beanServicesXml;
  }

  /**
   * Set the bean services configuration XML
   *
   * @param beansXml the Spring bean definition XML for the adapter services,
   * pairs and workflow commands used by the adapter
   */
  public void setBeanServicesXml( String beansXml )
  {
    m_beanServicesXml = beansXml;
    // Drops the parsed tree so the next bean operation parses the new XML.
    m_beansElement = null;
  }

  /**
   * Add bean definition
   *
   * @param beanName the ID of the bean definition
   * @param beanDefinition bean definition to add to configuration
   */
  public void addBeanDefinition( String beanName, BeanDefinition beanDefinition )
    throws IOException
  {
    String xml = SpringHelper.serializeToXml(beanName, beanDefinition);
    addBeanDefinition(xml);
  }


  /**
   * Add bean definition
   *
   * @param xml the Spring configuration XML containing a single bean element
   */
  public void addBeanDefinition( String xml )
    throws IOException
  {
    try
    {
      // The root is detached from its parsed document so that it can be added under this config's
      // beans element.
      Element definitionNode = ( Element ) DocumentHelper.parseText( xml ).getRootElement().detach();
      String beanName = definitionNode.attributeValue( "id" );

      // A bean without an id is added without replacing anything, so repeated adds produce
      // duplicates.
      if ( ! StringTools.isEmpty( beanName ) )
      {
        // remove of the existing bean element for this definition
        Element originalElement = _selectBeanElement( beanName );
        if ( originalElement != null )
        {
          _getBeansElement().remove( originalElement );
        }
      }

      _getBeansElement().add(definitionNode);
      // Keeps the XML string in step with the parsed tree after each change.
      m_beanServicesXml = m_beansElement.asXML();
    }
    catch ( DocumentException exp )
    {
      getLog().error( "Error adding bean definition", exp );
      throw new IOException(
        ResourceHelper.getMessageSource()
          .getMessage( "error.adapter.config.error-adding-bean-definition",
            new Object[] { exp },
            null
          )
      );
    }
  }

  /**
   * Get the root element for bean services XML
   *
   * @return the root element containing all bean definitions
   */
  protected Element _getBeansElement()
    throws DocumentException
  {
    if ( m_beansElement == null )
    {
      String beansXml = getBeanServicesXml();
      if ( StringTools.isEmpty( beansXml ) )
      {
        // Empty or null XML starts from an empty beans root, so the first add works.
        beansXml = "<beans />";
      }

      m_beansElement = DocumentHelper.parseText( beansXml ).getRootElement();
    }

    return m_beansElement;
  }

  /**
   * Select a particular bean definition element
   *
   * @param beanName the ID of the bean element to select
   * @return the bean element for the requested ID; null if there is none
   */
  protected Element _selectBeanElement( String beanName )
    throws DocumentException
  {
    // The id is placed inside single quotes as written, so an id containing a quote breaks the
    // XPath.
    return (Element) _getBeansElement().selectSingleNode(
      new StringBuffer()
        .append( "bean[@id = '" )
        .append( beanName )
        .append( "']" )
        .toString()
    );
  }

  /**
   * Remove bean definition
   *
   * @param beanName the ID of the bean definition to remove
   */
  public void removeBeanDefinition( String beanName )
    throws IOException
  {
    try
    {
      Element element = _selectBeanElement( beanName );

      if ( element != null )
      {
        // The XML string is updated only when the element was actually removed.
        if ( _getBeansElement().remove( element ) )
        {
          m_beanServicesXml = m_beansElement.asXML();
        }
        else
        {
          getLog().error(
            new StringBuffer()
              .append( "Unable to remove bean definition element from configuration [adapter, beanName] - [" )
              .append( getName() )
              .append( ", " )
              .append( beanName )
              .append( "]" )
              .toString()
          );
        }
      }

    }
    catch ( DocumentException exp )
    {
      getLog().error( "Error removing bean definition", exp );
      throw new IOException(
        ResourceHelper.getMessageSource()
          .getMessage( "error.adapter.config.error-removing-bean-definition",
            new Object[] { exp },
            null
          )
      );
    }

  }

  /**
   * Get defined bean names
   *
   * @return snapshot copy of bean names from object configuration
   */
  public Collection getBeanDefinitionNames()
    throws IOException
  {
    List names = new ArrayList();

    try
    {
      List list = _getBeansElement().selectNodes( "bean" );
      for ( Iterator it = list.iterator(); it.hasNext(); )
      {
        Element element = (Element) it.next();
        // A bean with no id adds a null entry to the list.
        names.add( element.attributeValue( "id" ) );
      }

      return names;
    }
    catch ( DocumentException exp )
    {
      getLog().error( "Error removing bean definition", exp );
      throw new IOException(
        ResourceHelper.getMessageSource()
          .getMessage( "error.adapter.config.error-removing-bean-definition",
            new Object[] { exp },
            null
          )
      );
    }
  }

  /**
   * Determine if a bean name is contained in the configuration
   *
   * @param name the name of the bean to test
   */
  public boolean containsBeanDefinition( String name )
  {
    boolean hasName = false;

    try
    {
      hasName = getBeanDefinitionNames().contains( name );
    }
    catch ( IOException exp )
    {
      // A parse failure is logged and reported as "not contained".
      getLog().error( "", exp );
    }

    return hasName;
  }

  /**
   * Validate an adapter configuration
   *
   * Ensures that required values are set correctly in order for the
   * adapter to connect to the content server
   *
   * @param messageSource source of localized messages to use in
   * generated validation errors
   */
  public void validate( MessageSource messageSource )
    throws ParameterValidationException
  {
    // Errors are collected, so one exception reports every failing field at once.
    ParameterValidationException exp = new ParameterValidationException();

    // validate name
    if ( StringTools.isEmpty( getAttribute( ATTRIBUTE_NAME ) ) )
    {
      exp.addError(
        "attribute.name",
        messageSource.getMessage( "error.adapter.no-name", null, null )
      );
    }
    else if ( ATTRIBUTE_DEFAULT.equals( getAttribute( ATTRIBUTE_NAME ) ) )
    {
      exp.addError(
        "attribute.name",
        messageSource.getMessage( "error.adapter.reserved-name", null, null )
      );
    }

    // validate host
    if ( ATTRIBUTE_TYPE_SCS.equals( getAttribute( ATTRIBUTE_TYPE ) ) )
    {
      if ( StringTools.isEmpty( getProperty( PROPERTY_HOST ) ) )
      {
        exp.addError(
          "property.host",
          messageSource.getMessage( "error.adapter.no-host", null, null )
        );
      }

      // validate port
      boolean error = false;

      // getProperty never returns null, and a missing port gives "" and counts as an error.
      if ( ! StringTools.isEmpty( getProperty( PROPERTY_PORT ) ) )
      {
        try
        {
          int port = Integer.parseInt( getProperty( PROPERTY_PORT ) );
          // Accepts 0 through 65535; "70000" and "abc" are both reported under the no-port
          // message.
          error = ( port < 0 || port > 65535 );
        }
        catch ( NumberFormatException exception )
        {
          error = true;
        }
      }
      else
      {
        error = true;
      }

      if ( error )
      {
        exp.addError(
          "property.port",
          messageSource.getMessage( "error.adapter.no-port", null, null )
        );
      }

    }

    if ( exp.hasErrors() )
    {
      throw exp;
    }
  }

  /**
   *
   * @return IAdapterConfig
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException
  {
    // Delegates copying to ObjectUtil.clone.
    return (IAdapterConfig) ObjectUtil.clone(this);
  }

  /**
   * Get transient property map
   *
   * @return map for retaining (temporary) properties
   */
  protected Map _getTransientProperties()
  {
    if ( m_transientProperties == null )
    {
      m_transientProperties = new HashMap();
    }

    return m_transientProperties;
  }

  /**
   * Get a log for output
   *
   * @return log for output
   */
  protected Log getLog()
  {
    if ( m_log == null )
    {
      // The log is transient, so it is created lazily and again after deserialization.
      m_log = LogFactory.getLog( this.getClass() );
    }

    return m_log;
  }

}
