package com.miredex.cis.server.adapter;

import com.miredex.cis.common.exception.ParameterValidationException;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Properties;
import java.util.Set;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.MessageSource;

/**
 *  Generally describes the supported configuration properties of
 *  an adapter
 *
 *
 */

public interface IAdapterConfig
    extends Cloneable, Serializable
{
  /*
   *  Common constants for default configuration attributes
   */
  // adapter name
  public static final String ATTRIBUTE_NAME = "name";
  // adapter resource name (connection pool name)
  public static final String ATTRIBUTE_RESOURCE_NAME = "resourceName";
  // default
  public static final String ATTRIBUTE_DEFAULT = "default";
  // adapter type
  public static final String ATTRIBUTE_TYPE = "type";
  /**
   * Values of ATTRIBUTE_TYPE; AdapterConfig.getType falls back to "scs" when the attribute is
   * empty.
   */
  public static final String ATTRIBUTE_TYPE_SIS = "sis";
  public static final String ATTRIBUTE_TYPE_SCS = "scs";
  // host and port properties (used when establishing direct connections to CSS
  public static final String PROPERTY_HOST = "host";
  /**
   * AdapterConfig.validate requires this to parse as an integer from 0 to 65535 for "scs"
   * adapters.
   */
  public static final String PROPERTY_PORT = "port";
  /**
   * Shares the string "type" with ATTRIBUTE_TYPE but is looked up among properties, not
   * attributes.
   */
  public static final String PROPERTY_TYPE="type";
  /**
   * Kept among the properties, not the attributes; it is given no default value.
   */
  public static final String PROPERTY_VERSION="version";
  // resource pool size starting number of resources
  public static final String PROPERTY_RESOURCE_POOL_INITIAL_SIZE = "resourcePoolInitialSize";
  // resource pool max size - maximum number of resources
  public static final String PROPERTY_RESOURCE_POOL_MAX_SIZE = "resourcePoolMaxSize";
  // vault type - mapped, web or default
  public static final String PROPERTY_VAULT_TYPE = "vaultType";
  /**
   * Allowed values for PROPERTY_VAULT_TYPE; "web" matches the adapter type string that
   * AdapterException checks.
   */
  public static final String PROPERTY_VAULT_TYPE_MAPPED = "mapped";
  public static final String PROPERTY_VAULT_TYPE_WEB="web";
  public static final String PROPERTY_VAULT_TYPE_DEFAULT="default";
  /**
   * Prefixes paired with the "web" vault type.
   */
  public static final String PROPERTY_VAULT_WEB_PREFIX="webVaultPrefix";
  /**
   * Weblayout counterpart of the web vault prefix above.
   */
  public static final String PROPERTY_WEBLAYOUT_WEB_PREFIX="webWeblayoutPrefix";
  // used in conjunction with property PROPERTY_VAULT_TYPE
  public static final String PROPERTY_VAULT_LOCATION = "contentServerMappedVault";
  // accessible in the AppServer vault
  public static final String PROPERTY_APPSERVER_VAULT_LOCATION = "appserverMappedVault";
    // accessible in the AppServer weblayout
  public static final String PROPERTY_APPSERVER_WEBLAYOUT_LOCATION = "appserverMappedWeblayout";

  // used for AliasUser
  public static final String PROPERTY_CONTENTSERVER_ADMIN_ID = "contentServerAdminID";
  /**
   * Stored as a plain property value, so it is written out with the rest of the configuration
   * properties.
   */
  public static final String PROPERTY_CONTENTSERVER_ADMIN_PASSWORD="contentServerAdminPassword";

  // property prefix for cache-related properties
  public static final String PROPERTY_CACHE_PREFIX = "cache";
  // enable command-level caching
  public static final String PROPERTY_CACHE_ENABLED = "cacheEnabled";
  // cache capacity for per user property caches (size of user's cache)
  public static final String PROPERTY_CACHE_USER_CAPACITY = "cacheUserCapacity";
  // cache capacity for application-wide caches (size of global cache)
  public static final String PROPERTY_CACHE_GLOBAL_CAPACITY = "cacheGlobalCapacity";
  // enable caching item files to filesystem
  public static final String PROPERTY_CACHE_FILE_ENABLED = "cacheFileEnabled";
  // location to cache item files to filesystem
  public static final String PROPERTY_CACHE_FILE_LOCATION = "cacheFileLocation";
  // update event polling interval
  public static final String PROPERTY_POLLING_INTERVAL = "eventPollingInterval";
  // enable/disable polling
  public static final String PROPERTY_POLLING_ENABLED ="eventPollingEnabled";

  // polling user name  
  public static final String PROPERTY_POLLING_USER_NAME = "eventPollingUserName";

  // polling user password
  public static final String PROPERTY_POLLING_USER_PASSWORD = "eventPollingUserPassword";

  // polling user auth_type - lan or sso
  public static final String PROPERTY_POLLING_USER_AUTHTYPE = "eventPollingUserAuthtype";

   // polling user host 
  public static final String PROPERTY_POLLING_USER_HOST = "eventPollingUserHost";

   // polling user domain - NT domain for AuhType 'lan'
  public static final String PROPERTY_POLLING_USER_DOMAIN = "eventPollingUserDomain";


  
  /**
   * Endpoint properties; AdapterConfig gives them no defaults, so an unset one reads back as an
   * empty string.
   */
  public static final String PROPERTY_SOAP_URL = "soapUrl";
  /**
   * Upload endpoint; unset reads back as an empty string like the other endpoints.
   */
  public static final String PROPERTY_IMAGESERVER_UPLOAD_URL = "uploadUrl";
  /**
   * Download endpoint; unset reads back as an empty string like the other endpoints.
   */
  public static final String PROPERTY_IMAGESERVER_DOWNLOAD_URL = "downloadUrl";
  /**
   * Read through getProperty, so an unset value comes back as an empty string.
   */
  public static final String PROPERTY_LICENSE_VIEW="licenseView";
  /**
   * Read through getProperty, so an unset value comes back as an empty string.
   */
  public static final String PROPERTY_STYLE="style";
  // properties internal to custom adapter implementations
  public static final String TRANSIENT_HTTP_RELATIVE_ROOT = "httpRelativeRoot";
  // SSL SOCKET CONNECTION PROPERTIES
   // algorithm to use for the socket connections
   public static final String PROPERTY_SSL_ALGORITHM="sslAlgorithm";
   // Name of the keystore file
   public static final String PROPERTY_SSL_KEYSTORE_FILE="sslKeystoreFile";
   // Password of the keystore
  public static final String PROPERTY_SSL_KEYSTORE_PASSWORD="sslKeystorePassword";
  // Name of trustmanager file
  public static final String PROPERTY_SSL_TRUSTMANAGER_FILE="sslTrustmanagerFile";
   // Password of trustmanager file
  public static final String PROPERTY_SSL_TRUSTMANAGER_PASSWORD="sslTrustmanagerPassword";
   // Alias of the private key contained in the keystore
  public static final String PROPERTY_SSL_KEYSTORE_ALIAS="sslKeystoreAlias";
   // Password for the private key contained in the keystore
  public static final String PROPERTY_SSL_KEYSTORE_ALIAS_PASSWORD="sslKeystoreAliasPassword";
   // Enable ssl
  public static final String PROPERTY_SSL_ENABLE="sslEnable";
  // Persistent connection
  public static final String PROPERTY_PERSISTENT_CONNECTION = "persistentConnection";
  // socket timeout
  public static final String PROPERTY_CONNECTION_TIMEOUT = "connectionTimeout";
  //default socket timeout is 20 seconds
  public static final int DEFAULT_CONNECTION_TIMEOUT = 20000;

  /**
   * Get the adapter name
   *
   * @return the adapter name
   */
  public String getName();

  /**
   * Get the adapter resource name (connection pool name)
   *
   * @return the adapter resource name
   */
  public String getResourceName();

  /**
   * Get the adapter type
   *
   * @return the adapter type
   */
  public String getType();

  /**
   * Get an arbitrary server configuration attribute
   *
   * Typically used when maintaining configuration information
   *
   * @param attribute the attribute to retrieve
   * @return the value of the attribute
   */
  public String getAttribute( String attribute );

  /**
   * Set an arbitrary server configuration attribute
   *
   * Typically used when maintaining configuration information
   *
   * @param attribute attribute to set
   * @param value the value to set attribute to
   */
  public void setAttribute( String attribute, String value );

  /**
   * Get the set of attribute names for this adapter
   *
   * @return attribute name set
   */
  public Set getAttributeNames();

  /**
   * Get the properties that have been defined with default values
   *
   * @return the properties defined with default values (may be empty set)
   */
  public Properties getDefaultProperties();

  /**
   * Set the properties that have been defined with default values
   *
   * @param defaultProperties new set of defaulted properties
   */
  public void setDefaultProperties( Properties defaultProperties );

  /**
   * Set the properties of the adapter configuration
   *
   * Used primarily when loading configuration or
   * when/if a custom properties map needs to be constructed
   *
   * @param properties new properties set for the adapter configuration
   */
  public void setProperties( Properties properties );

  /**
   * Retrieve a configuration property
   *
   * @param property the property to retrieve
   * @return the value of the property requested; may be null
   */
  public String getProperty( String property );

  /**
   * Get the properties of the server configuration
   *
   * Typically meant to be used in situations where a raw set of properties
   * needs to be configured, such as for creating connection managers.
   *
   * @return the properties map
   */
  public Properties getProperties();

  /**
   * Get the properties of the server configuration
   *
   * Typically meant to be used in situations where a raw set of properties
   * needs to be configured, such as for creating connection managers.
   *
   * @param includeDefaults if <CODE>true</CODE>, default properties are
   * included in the property set if missing; otherwise, just properties
   * with set values are returned
   * @return copy of properties map with defaults copied into it
   * if includeDefaults is <CODE>true</CODE>
   */
  public Properties getProperties( boolean includeDefaults );

  /**
   * Set an arbitrary transient property
   *
   * Typically used by custom implementations for storing temporary
   * configuration information within the adapter configuration object
   *
   * @param property the property for which the value is to be set
   * @param value the value to set for property
   */
  public void setTransientProperty( String property, Object value );

  /**
   * Get an arbitrary transient property
   *
   * Typically used by custom implementations for storing temporary
   * configuration information within the adapter configuration object
   *
   * @param property the property for which the value is requested
   * @return the value of property; may be null
   */
  public Object getTransientProperty( String property );

  /**
   * Remove an arbitrary transient property
   *
   * @param property the property to remove
   * @return the previous value of the property
   */
  public Object removeTransientProperty( String property );

  /**
   * Clear all transient properties
   */
  public void clearTransientProperties();

  /**
   * Set the value of the specified property
   *
   * @param property the property for which a value is to be set
   * @param value the value to set for property
   */
  public void setProperty( String property, String value );

  /**
   * Get the bean services modifier's template name
   *
   * @return the template name used by the bean services modifier to generate XML
   */
  public String getBeanServicesTemplate();

  /**
   * Set the bean services modifier's template name
   *
   * @param beanServicesTemplate the template name used by the bean services
   * modifier to generate the Spring bean definitions
   */
  public void setBeanServicesTemplate( String beanServicesTemplate );

  /**
   * Get the bean services configuration XML
   *
   * @return the bean servies configuration XML
   */
  public String getBeanServicesXml();

  /**
   * Set the bean services configuration XML
   *
   * @param beansXml the Spring bean definition XML for the adapter services,
   * pairs and workflow commands used by the adapter
   */
  public void setBeanServicesXml( String beansXml );


  /**
   * Set an arbitrary property for the bean services
   *
   * @param property the property for which the value is to be set
   * @param value the value to set for property
   */
  public void setBeanServicesProperty( String property, String value );

  /**
   * Get the properties for the bean services
   *
   * @return the bean services properties
   */
  public Properties getBeanServicesProperties();

  /**
   * Set the properties for the bean services
   *
   * @param properties the bean services properties
   */
  public void setBeanServicesProperties( Properties properties );


  /**
   * Get properties for the bean services
   *
   * @return default properties for the bean services configuration bean definitions
   */
  public Properties getBeanServicesPropertyDefaults();

  /**
   * Set properties for the bean services
   *
   * @param properties default properties for the bean services configuration
   * bean definitions
   */
  public void setBeanSerivcesPropertyDefaults( Properties properties );



  /**
   * Determine if an adapter is the default configuration
   *
   * @return <CODE>true</CODE> if this is the default configuration
   */
  public boolean isDefault();

  /**
   * Validate a configuration
   *
   * Configuration object should be complete, but not necessarily loaded
   * to reflect the current state of the adapter (e.g. future changes or
   * ones being validated for correctness before being saved)
   *
   * @param messageSource the external message handler for resolving validation messages
   */
  public void validate( MessageSource messageSource )
    throws ParameterValidationException;

  /**
   * Create soft clone of adapter configuration
   *
   * @return the cloned configuration
   */
  public Object clone()
    throws CloneNotSupportedException;

  /**
   * Adding replaces any existing bean with the same id; definitions are kept as XML in
   * getBeanServicesXml.
   */
  public void addBeanDefinition( String beanName, BeanDefinition beanDefinition )
    throws IOException;
  /**
   * The XML must hold exactly one bean element as its root; a parse failure is reported as
   * IOException.
   */
  public void addBeanDefinition( String xml )
    throws IOException;
  /**
   * Removing an id that is not present does nothing and throws no error.
   */
  public void removeBeanDefinition( String beanName )
    throws IOException;
  /**
   * Returns a new list, so later additions or removals do not change a list already returned.
   */
  public Collection getBeanDefinitionNames()
    throws IOException;
  /**
   * Reports false rather than throwing when the stored bean XML cannot be parsed.
   */
  public boolean containsBeanDefinition( String name );

}
