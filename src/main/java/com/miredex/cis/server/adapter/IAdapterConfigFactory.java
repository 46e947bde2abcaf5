package com.miredex.cis.server.adapter;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Properties;

/**
 *  Manages adapter/server configurations
 *
 *
 */

public interface IAdapterConfigFactory
{

/**
 * Bean id under which the factory is looked up in the Spring context.
 */
public static final String BEAN_ID = "AdapterConfigFactory";

  // property that should be used for naming clustered nodes in cluster-unique config
  public static final String PROPERTY_CLUSTER_PROPERTY="cisClusterProperty";
  /**
   * Global property name, read through getProperty and set through setProperty.
   */
  public static final String PROPERTY_WEB_PATH="webPath";

  /**
   * Get the default adapter configuration
   *
   * @return the default adapter configuration
   * @throws AdapterConfigurationException if for some reason a new instance
   * cannot be created
   */
  public IAdapterConfig getDefaultConfig()
    throws AdapterConfigurationException;

  /**
   * Get the default adapter configuration of a specified type
   *
   * @param type the type of adapter configuration to retrieve
   *
   * @return the default adapter configuration
   * @throws AdapterConfigurationException if for some reason a new instance
   * cannot be created
   */
  public IAdapterConfig getDefaultConfig(String type)
    throws AdapterConfigurationException;


  /**
   * Get an empty configuration
   *
   * @return an empty configuration
   */
  public IAdapterConfig createEmptyConfig();

  /**
   * Get an empty configuration of a specific type
   *
   * @param type the type of adapter configuration to create
   * @return an empty configuration
   */
  public IAdapterConfig createEmptyConfig(String type);

  /**
   * Determine if current configurations have become stale
   *
   * @return <CODE>true</CODE> if the configurations are stale and need to be refreshed
   */
  public boolean isConfigStale();

  /**
   * Get the adapter context for the named adapter
   *
   * @param adapterName the name of the adapter
   * @return the adapter context
   */
  public IAdapterContext getAdapterContext( String adapterName );

  /**
   * Get a specific adapter configuration
   *
   * @param name the name of the adapter configuration to load
   * @return specified adapter configuration
   * @throws AdapterConfigurationException if for some reason a new instance
   * cannot be created
   */
  public IAdapterConfig getConfig( String name )
    throws AdapterConfigurationException;

  /**
   * Get a specific adapter configuration of a specified type
   *
   * @param name the name of the adapter configuration to load
   * @param type the type of adapter configuration to return
   *
   * @return specified adapter configuration
   * @throws AdapterConfigurationException if for some reason a new instance
   * cannot be created
   */
  public IAdapterConfig getConfig( String name, String type )
    throws AdapterConfigurationException;

  /**
   * Get a specific adapter configuration
   *
   * @param name the name of the adapter configuration to load
   * @param reload if <CODE>true</CODE> configuration is reloaded
   *   from back end; otherwise, cached configuration is returned
   * @return specified adapter configuration
   * @throws AdapterConfigurationException if for some reason a new instance
   * cannot be created
   */
  public IAdapterConfig getConfig( String name, boolean reload )
    throws AdapterConfigurationException;


  /**
   * Get a specific adapter configuration
   *
   * @param name the name of the adapter configuration to load
   * @param reload if <CODE>true</CODE> configuration is reloaded
   *   from back end; otherwise, cached configuration is returned
   *
   * @param type the type of adapter configuration to return
   * @return specified adapter configuration
   * @throws AdapterConfigurationException if for some reason a new instance
   * cannot be created
   */
  public IAdapterConfig getConfig( String name, boolean reload, String type )
    throws AdapterConfigurationException;

  /**
   * Get all adapter configurations
   *
   * @return all adapter configurations
   */
  public Collection getAllConfig() ;

  /**
   * Get all adapter configurations
   *
   * @return all adapter configurations for the requested type
   */
  public Collection getAllConfig(String type) ;

  /**
   * Add adapter configuration
   * @param config the configuration to add
   */
  public void addConfig(IAdapterConfig config) ;

  /**
   * Save the specified adapter configuration
   * If the name in the adapter config already exists, an overwrite will not be performed
   * with the default <code>overwrite</code> parameter value of <code>false</code>.
   *
   * @param config the configuration to save
   * @throws IOException there was an error with this save operation
   * @see com.miredex.cis.server.adapter.IAdapterConfigFactory#saveConfig()
   */
  public void saveConfig(IAdapterConfig config)
    throws IOException;

  /**
   * Save the specified adapter configuration under the specified name
   * If the specified new name already exists, an overwrite will not be performed
   * with the default <code>overwrite</code> parameter value of <code>false</code>.
   *
   * @param name the name to save the configuration as
   * @param config the configuration to save
   * @throws IOException there was an error with this save operation
   * @see com.miredex.cis.server.adapter.IAdapterConfigFactory#saveConfig()   *
   */
  public void saveConfig(String name, IAdapterConfig config)
    throws IOException;


  /**
   * Save the specified adapter configuration
   *
   * @param name the name to save the configuration as
   * @param config the configuration to save
   * @param overwrite if <CODE>true</CODE> existing configurations with the same name
   * will be overwritten; if <CODE>false</CODE> exception will be thrown for duplicate names
   * @throws IOException there was an error with this save operation
   */
  public void saveConfig(String name, IAdapterConfig config, boolean overwrite)
    throws IOException;

  /**
   * Save all adapter configurations
   * @throws IOException there was an error with this save operation
   * @see com.miredex.cis.server.adapter.IAdapterConfigFactory#saveConfig(IAdapterConfig)
   */
  public void saveConfig()
    throws IOException;

  /**
   * Reload the configuration from back end, overwriting all current configuration
   * @throws IOException there was an error with this reload operation
   */
  public void reloadConfiguration() throws IOException;


  /**
   * Get the value of a global configuration property
   *
   * Global properties should really only be things that are related to the application as a whole
   * or resources that are being created to represent the application
   *
   * @param property the property for which the value is to be retrieved
   * @return the value of the property being retrieved
   */
  public String getProperty(String property);

  /**
   * Set the value of a global configuration property
   *
   * Global properties should really only be things that are related to the application as a whole
   * or resources that are being created to represent the application
   *
   * @param property the property for which the value is to be set
   * @param value the value if the property being set
   */
  public void setProperty(String property, Object value);

  /**
   * Get the Properties object for global configuration properties (the default properties)
   *
   * Could be useful if there are commands or other code that perform some
   * kind of global configuration operation
   *
   * @return the global application properties
   */
  public Properties getProperties();

  /**
   * Get the server JNDI properties
   *
   * Used when creating connections to the content server adapterPort via JNDI
   *
   * @return JNDI connection properties
   */
  public Properties getServerJNDIProperties();

  /**
   * Set the server JNDI properties
   *
   * Used when creating connections to the content server adapterPort via JNDI
   *
   * @param serverJNDIProperties JNDI connection properties
   */
  public void setServerJNDIProperties(Properties serverJNDIProperties);

  /**
   * Set whether the adapter config is default.
   * @param name the adapter to set as default
   * @param isDefault whether or not the adapter config should be default
   * @throws IOException error while saving the configuration
   */
  public void setDefault(String name, boolean isDefault)
      throws IOException;
  /**
   * Type-specific form of setDefault; like the two-argument form, it may throw IOException.
   */
  public void setDefault(String name, boolean isDefault, String type)
    throws IOException;

  /**
   * Delete the configuration.
   * @param name name
   * @throws IOException error while saving the configuration
   */

  public void deleteConfig(String name, boolean isLocal)
      throws IOException;
    /**
     * Type-specific form of deleteConfig; the meaning of isLocal is the same as in the
     * two-argument form.
     */
    public void deleteConfig(String name, boolean isLocal, String type)
      throws IOException;


  /**
   * Get the configuration directory for this factory
   *
   * @return configuration directory location
   */
  public String getConfigDirectory();

  /**
   * Initialize this configuration factory
   */
  public void init();

  /**
   * Initialize the factory with a specific configuration definition from a URL
   *
   * Used to initialize/reset the configuration factory with an initialization configuration
   *
   * @param url location of initialization configurations
   * @throws AdapterConfigurationException there was an error loading the specific configurations
   * from the URL
   */
  public void initializeWithConfiguration(URL url)
    throws AdapterConfigurationException;

  /**
   * Get the cluster node name.
   * @return clusterNodeName Cluster node name.
   */
  public String getClusterNodeName();
}
