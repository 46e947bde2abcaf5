package com.miredex.cis.server.adapter.impl;

import com.miredex.cis.common.util.SafeProperties;
import com.miredex.cis.common.util.StreamUtil;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.AdapterConfigurationException;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterConfigSerializer;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.command.ICommandServer;
import com.miredex.cis.server.command.ICommandServerAware;
import com.miredex.cis.server.event.IAdapterChangedEvent;
import com.miredex.cis.server.event.adapter.AdapterChangedEvent;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.support.xml.Dom4jHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEvent;
import org.springframework.core.io.Resource;
import org.springframework.jndi.JndiTemplate;

public class AdapterConfigFactory implements IAdapterConfigFactory, ApplicationContextAware, DisposableBean,
    ICommandServerAware
{
    public static final String CONFIG_BACKUP_NAME = "adapterconfig.bak.xml";

    protected Log m_log = LogFactory.getLog(this.getClass());

    protected String m_configLocation = null;

    protected Map m_templates = new HashMap();

    protected Map m_configSCSAdapters = new HashMap();

    protected Map m_configSISAdapters = new HashMap();

    protected String m_fileName = "";

    protected long m_lastModified = System.currentTimeMillis();

    protected String m_configDirectory = null;

    protected Properties m_defaultProperties = new Properties();

    protected Properties m_propertyMap = null;

    protected Properties m_serverJNDIProperties = null;

    protected final Map m_adapterContexts;

    protected boolean m_initialized = false;

    protected JndiTemplate m_jndiTemplate;

    protected ApplicationContext m_systemContext = null;

    protected IAdapterConfigSerializer m_adapterConfigSerializer = null;

    protected ClassLoader m_adapterContextLoader = null;

    protected ICommandServer m_commandServer = null;

    /**
     * @see com.miredex.cis.server.command.ICommandServerAware#setCommandServer(com.miredex.cis.server.command.ICommandServer)
     */
    public void setCommandServer(ICommandServer commandServer)
    {
        m_commandServer = commandServer;
    }

    public AdapterConfigFactory()
    {
        m_defaultProperties.put("cisClusterProperty", "cis.cluster.name");
        m_propertyMap = new SafeProperties(m_defaultProperties);

        m_serverJNDIProperties = new SafeProperties();

        m_adapterContexts = new HashMap();
        m_initialized = false;
        m_systemContext = null;
        m_adapterConfigSerializer = null;
        m_adapterContextLoader = null;
        m_commandServer = null;
    }

    /**
     * @see org.springframework.beans.factory.DisposableBean#destroy()
     */
    public void destroy() throws Exception
    {
        // Locked on the context map, the same lock getAdapterContext uses, so no context is
        // created while the rest are being closed.
        synchronized (m_adapterContexts)
        {
            for (Iterator it = m_adapterContexts.values().iterator(); it.hasNext();)
            {
                ApplicationContext context = (ApplicationContext) it.next();

                if (context instanceof AdapterContext)
                {
                    ((AdapterContext) context).close();
                }
            }
        }
    }

    /**
     * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
     */
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
    {
        m_systemContext = applicationContext;
    }

    /**
     * @return adapterConfigSerializer the configuration serializer
     */
    public IAdapterConfigSerializer getAdapterConfigSerializer()
    {
        return m_adapterConfigSerializer;
    }

    /**
     * @param adapterConfigSerializer the configuration serializer
     */
    public void setAdapterConfigSerializer(IAdapterConfigSerializer adapterConfigSerializer)
    {
        m_adapterConfigSerializer = adapterConfigSerializer;
    }

    /**
     * @return location of the adapter configuration file
     */
    public String getConfigLocation()
    {
        return m_configLocation;
    }

    /**
     * Set the location of the adapter configuration file.
     * 
     * @param configLocation
     */
    public void setConfigLocation(String configLocation)
    {
        m_configLocation = configLocation;
    }


    /**
     * get the template xml for type
     * 
     * @param type
     * @return template xml for type
     */
    public String getTemplate(String type)
    {
        return (String) m_templates.get(type);
    }

    /**
     * Set the template
     * 
     * @param template
     * @param type
     */
    public void setTemplate(String type, Object template)
    {
        m_templates.put(type, template);
    }

    /**
     * Set the templates as map of type to template
     * 
     * @param templates
     */
    public void setTemplates(Map templates)
    {
        m_templates = templates;
    }

    /**
     * Determine if the configuration has been initialized.
     */
    public boolean isInitialized()
    {
        return m_initialized;
    }


    /**
     * Checks to see if the configuration file on disk has been modified out from underneath the
     * adapter.
     * 
     * @return TRUE if the configuration file has been modified on disk, FALSE otherwise.
     */
    public boolean isConfigStale()
    {
        boolean modified = false;

        // With no local file, as for non-file URLs, the config never counts as stale.
        if (StringTools.isEmpty(m_fileName) == false)
        {
            File configFile = new File(m_fileName);

            if (configFile.exists() && configFile.canRead())
            {
                // Compared with the time of this factory's last save, or of its creation when it
                // has never saved; a read alone does not reset it.
                modified = m_lastModified < configFile.lastModified();
            }
        }

        return (modified);
    }


    /**
     * Creates an empty adapter configuration object.
     * 
     * @return IAdapterConfig an empty adapter configuration object.
     */
    public IAdapterConfig createEmptyConfig()
    {
        return createEmptyConfig("scs");
    }

    /**
     * Creates an empty adapter configuration object.
     * 
     * @return IAdapterConfig an empty adapter configuration object.
     */
    public IAdapterConfig createEmptyConfig(String type)
    {
        IAdapterConfig config = null;
        try
        {
            Resource templateUrl = _loadTemplateForType(type);
            // The template stream is not closed here.
            InputStream templateStream = templateUrl.getInputStream();
            SAXReader reader = new SAXReader();
            Document document = reader.read(templateStream);
            config = getConfigFromElement(document.getRootElement());
        }
        catch (Exception exp)
        {
            m_log.warn("Error during creation of empty configuration from template", exp);
            // Any failure in the template path yields a bare config with empty properties rather
            // than an exception.
            config = new AdapterConfig(new Properties(), new Properties(), false);
        }

        return (config);
    }


    /**
     * Returns the path to the directory that contains all the configuration files for the
     * adapters. This path is used to persist the configuration data.
     * 
     * @return the configuration file path
     */
    public String getConfigDirectory()
    {
        return (m_configDirectory);
    }


    /**
     * Returns a list of all configuration objects that are currently stored.
     * 
     * @return Collection all configuration objects that are currently stored
     */
    public synchronized Collection getAllConfig()
    {
        List list = new ArrayList();
        list.addAll(m_configSCSAdapters.values());
        list.addAll(m_configSISAdapters.values());

        return list;
    }

    /**
     * Returns a list of all configuration objects that match the type specified.
     * 
     * @param type The type of adapter configuration for which to search.
     * @return Collection all configuration objects that match the type specified
     */
    public synchronized Collection getAllConfig(String type)
    {
        List list = new ArrayList();

        Map configMap = getConfigMap(type);
        if (configMap != null)
        {
            list.addAll(configMap.values());
        }

        return list;
    }


    /**
     * Returns an application context based on the configuration for a given adapter.
     * The name is either the "name" attribute from the configuration or "default", which
     * resolves to the default adapter configuration.
     *
     * @param name Name of the adapter
     * @return IAdapterContext Application context for the adapter instance
     */
    public IAdapterContext getAdapterContext(String name)
    {
        IAdapterContext adapterContext = null;

        // Avoid multi-thread issues on creation of contexts.
        synchronized (m_adapterContexts)
        {
            // If we have not yet initialized the configuration then we should not be being asked
            // for an ApplicationContext. The creation of an ApplicationContext implies that we
            // have initialized ourselves enough.
            if (isInitialized() == false)
            {
                throw new AdapterConfigurationException(ResourceHelper.getMessageSource().getMessage(
                        "error.adapter.config.factory-not-initialized", null, null));
            }

            adapterContext = (IAdapterContext) m_adapterContexts.get(name);

            // A name of "default" that has no context of its own resolves to the scs default
            // config's name, so both names end up sharing one context.
            if ((adapterContext == null)
                    && ("default".equals(name) == true))
            {
                name = getDefaultConfig("scs").getName();
                adapterContext = (IAdapterContext) m_adapterContexts.get(name);
            }

            if (adapterContext == null)
            {
                // Find the adapter configuration for the adapter name that has been passed to us.
                IAdapterConfig adapterConfig = getConfig(name);
                if (adapterConfig == null)
                {
                    String msg = m_commandServer.getMessage("error.adapter.context.invalid-name",
                            new String[] {name}, null);
                    throw new AdapterConfigurationException(msg);
                }

                // If somehow the adapter specified the "default" config entry then we want to use
                // the actual adapter name to make the context.
                name = adapterConfig.getAttribute("name");

                // Propogate the properties that are defined to the adapter context.
                Map adapterProps = getAdapterPropertiesForContext(adapterConfig);

                // Retrieve the template for the application context. If one was not configured with
                // this adapter instance then the template of an empty configuration is used and
                // stored on the adapter configuration.
                String url = adapterConfig.getBeanServicesTemplate();
                if (StringTools.isEmpty(url) == false)
                {
                    // A template URL that was configured but can't be resolved is an error; it
                    // does not fall back to the empty-config template.
                    if (m_systemContext.getResource(url).exists() == false)
                    {
                        throw new AdapterConfigurationException(
                            ResourceHelper.getMessageSource().getMessage(
                                "error.adapter.config.unable-to-reslove-beansericestemplate-url", new Object[] {url}, null));
                    }
                }
                else
                {
                    // The fallback template URL is written back onto the adapter config, so it
                    // becomes part of what is saved next.
                    IAdapterConfig emptyConfig = createEmptyConfig("scs");
                    url = emptyConfig.getBeanServicesTemplate();
                    adapterConfig.setBeanServicesTemplate(url);
                }

                // Load the objects from the definition file and create the AdapterContext
                adapterContext = new AdapterContext(url, m_systemContext, adapterProps, adapterConfig.getBeanServicesXml(),
                        m_adapterContextLoader, m_commandServer);

                if (m_log.isDebugEnabled() == true)
                    m_log.debug("Created new ApplicationContext for adapter: " + name);

                // The cache holds contexts for the life of the factory; they are closed only on
                // rename in saveConfig or in destroy.
                m_adapterContexts.put(name, adapterContext);
            }
        }

        return adapterContext;
    }

    /**
     * Adds an adapter configuration to the current configuration settings. This does NOT persist
     * the new adapter configuration, but only stages it temporarily.
     * 
     * @param config an adapter configuration to be added.
     */
    public synchronized void addConfig(IAdapterConfig config)
    {
        String type = config.getType();
        Map configMap = getConfigMap(type);
        configMap.put(config.getAttribute("name"), config);
    }


    /**
     * Saves the specified adapter configuration object to the configuration file. The configuation
     * file is the backing store of adapter configurations and must be used to manipulate the
     * configuration objects.
     * 
     * @param oldName Old adapter name. This is either null meaning that the adapter has not been renamed, or is non-null meaning that
     *            the adapter has been renamed.
     * @param config Adapter configuration to be saved
     * @throws IOException
     */
    public void saveConfig(String oldName, IAdapterConfig config) throws IOException
    {
        saveConfig(oldName, config, true);
    }

    /**
     * Saves the specified adapter configuration object to the configuration file. The configuation
     * file is the backing store of adapter configurations and must be used to manipulate the
     * configuration objects.
     *
     * @param oldName Old adapter name. This is either null meaning that the adapter has not been
     *                renamed, or is non-null meaning that the adapter has been renamed.
     * @param config Adapter configuration to be saved
     * @param persist TRUE to write configuration changes to disk, FALSE otherwise.
     * @throws IOException
     */
    public void saveConfig(String oldName, IAdapterConfig config, boolean persist)
            throws IOException
    {
        // If we are renaming this adapter then we want to shut down its corresponding adapter context.
        if (StringTools.isEmpty(oldName) == false)
        {
            // A rename first closes the old context so the next getAdapterContext builds a new one
            // under the new name.
            synchronized (m_adapterContexts)
            {
                if (m_adapterContexts.containsKey(oldName) == true)
                {
                    ApplicationContext oldContext = (ApplicationContext) m_adapterContexts.get(oldName);
                    if (oldContext instanceof AdapterContext)
                    {
                        try
                        {
                            if (m_log.isDebugEnabled() == true)
                                m_log.debug("Closing adapter ApplicationContext: " + oldContext.getDisplayName());

                            ((AdapterContext) oldContext).close();
                        }
                        finally
                        {
                            // Want to remove even if there was an exception
                            m_adapterContexts.remove(oldName);
                        }
                    }
                }
            }

            // Next remove the configuration stored under the old adapter name.
            deleteConfig(oldName, false, config.getType());
        }

        synchronized (this)
        {
            // If this is the first adapter configuration added, then we need to set the default
            // attribute on it.
            Map configMap = getConfigMap(config.getType());
            // The first adapter of a type is always marked default, so getDefaultConfig does not
            // have to choose one.
            if (configMap.isEmpty() == true)
            {
                config.setAttribute("default", "true");
            }

            // A config whose name already exists replaces that entry in place; the default flag on
            // the existing entry is not carried over.
            configMap.put(config.getAttribute("name"), config);

            if (persist)
            {
                saveConfig();
            }
        }

        // Init the event type based on whether this configuration is being added (1) or modified (3).
        int eventType = (StringTools.isEmpty(oldName) == false) ?
                          3 :
                          1;

        // On a rename, the event carries the old name so listeners can find what they held under
        // it.
        String name = (StringTools.isEmpty(oldName) == false) ? oldName : config.getName();

        IAdapterChangedEvent adapterEvent = new AdapterChangedEvent(name, config.getType(),
                eventType);

        // The event is published outside the synchronized block and after the optional write, so
        // listeners see the updated maps.
        m_systemContext.publishEvent((ApplicationEvent) adapterEvent);
    }


    /**
     * Saves all the configuration objects in the current configuration settings to the
     * configuration file. The configuration file is the backing store of adapter configurations and
     * must be used to manipulate the configuration objects.
     * 
     * @param config an adapter configuration to be saved
     * @throws IOException
     */
    public void saveConfig(IAdapterConfig config) throws IOException
    {
        saveConfig(null, config);
    }


    /**
     * Returns the default configuration object. This is the adapter configuration that is marked
     * default in the configuration.
     * 
     * @return IAdapterConfig default configuration object
     * @throws AdapterConfigurationException when the operation cannot be completed
     */
    public IAdapterConfig getDefaultConfig() throws AdapterConfigurationException
    {
        return getDefaultConfig("scs");
    }

    /**
     * Returns the default configuration object. This is the adapter configuration that is marked
     * default in the configuration.
     * 
     * @param type The adapter configuration type.
     * @return IAdapterConfig default configuration object
     * @throws AdapterConfigurationException when the operation cannot be completed
     */
    public IAdapterConfig getDefaultConfig(String type) throws AdapterConfigurationException
    {
        _validateConfigPresent(type);

        IAdapterConfig defaultConfig = null;
        // Iteration order follows the HashMap, so with no entry marked default the "first" chosen
        // here can be any of them.
        Collection configs = getAllConfig(type);

        if (configs.size() > 0)
        {
            for (Iterator i = configs.iterator(); i.hasNext();)
            {
                IAdapterConfig config = (IAdapterConfig) i.next();

                if (config.isDefault() == true)
                {
                    defaultConfig = config;

                    break;
                }
            }

            // If no config is set to the default, make the first one the default.
            if (defaultConfig == null)
            {
                try
                {
                    defaultConfig = (IAdapterConfig) configs.iterator().next();
                    // This always targets the scs type whatever type was asked for, and nothing is
                    // saved; the IOException can't come from this path and is ignored.
                    setDefault(defaultConfig.getAttribute("name"), false);
                }
                catch (IOException exp)
                {}
            }
        }

        return (defaultConfig);
    }


    /**
     * Returns the adapter configuration object for the specified adapter or null if the adapter does not exist.
     *
     * @param name Adapter name
     * @return IAdapterConfig adapter configuration object
     */
    public IAdapterConfig getConfig(String name)
    {
        // scs is searched before sis, so with one name in both types the scs entry wins.
        IAdapterConfig config = getConfig(name, "scs");

        if (null == config)
        {
            config = getConfig(name, "sis");
        }

        return config;
    }

    /**
     * Returns the adapter configuration object for the specified adapter of the specified adapter type.
     * 
     * @param name Adapter name
     * @param type The adapter type to search within.
     * @return IAdapterConfig adapter configuration object
     */
    public IAdapterConfig getConfig(String name, String type) throws AdapterConfigurationException
    {
        return getConfig(name, true, type);
    }


    /**
     * Returns the adapter configuration object for the specified adapter.
     * 
     * @param name Adapter name
     * @param validateConfig Should the configuration file be validated
     * @return IAdapterConfig adapter configuration object
     */
    public IAdapterConfig getConfig(String name, boolean validateConfig)
            throws AdapterConfigurationException
    {
        return getConfig(name, validateConfig, "scs");
    }


    /**
     * Returns the adapter configuration object for the specified adapter.
     * 
     * @param name Adapter name
     * @param validateConfig Should the configuration file be validated
     * @param type The type of configuration object
     * @return IAdapterConfig adapter configuration object
     */
    public IAdapterConfig getConfig(String name, boolean validateConfig, String type)
        throws AdapterConfigurationException
    {
        // Calls before init() fail here rather than returning null for every name.
        if (isInitialized() == false)
        {
            throw new AdapterConfigurationException(ResourceHelper.getMessageSource().getMessage(
                    "error.adapter.config.factory-not-initialized", null, null));
        }

        if (validateConfig == true)
        {
            _validateConfigPresent(type);
        }

        Map configMap = getConfigMap(type);
        IAdapterConfig config = (IAdapterConfig) configMap.get(name);

        // "default" is only a fallback: an adapter actually named "default" is returned first.
        if ((config == null) && ("default".equals(name) == true))
        {
            config = getDefaultConfig(type);
        }

        return config;
    }


    /**
     * Sets the default adapter configuration. The configuration file must be saved after the
     * configuration is changed for the changes to be persisted.
     * 
     * @param configName Name of the adapter that should be set to the default
     * @param shouldSave Should the configuration file be saved after setting the default adapter
     * @throws IOException
     */
    public synchronized void setDefault(String configName, boolean shouldSave) throws IOException
    {
        setDefault(configName, shouldSave, "scs");
    }


    /**
     * Sets the default adapter configuration. The configuration file must be saved after the
     * configuration is changed for the changes to be persisted.
     * 
     * @param configName Name of the adapter that should be set to the default
     * @param shouldSave Should the configuration file be saved after setting the default adapter
     * @param type The adapter type
     * @throws IOException
     */
    public void setDefault(String configName, boolean shouldSave, String type) throws IOException
    {
        IAdapterConfig config = getConfig(configName, type);

        if (config != null)
        {
            // Loop through all configs and set their default value.
            for (Iterator i = getAllConfig(type).iterator(); i.hasNext();)
            {
                IAdapterConfig entry = (IAdapterConfig) i.next();

                // Matched by identity, so exactly one entry of the type ends up with default set
                // to true.
                if (entry == config)
                {
                    entry.setAttribute("default", "true");
                }
                else
                {
                    entry.setAttribute("default", "false");
                }
            }

            if (shouldSave == true)
            {
                // Persist the configuration and reload it from disk.
                saveConfig();
                // Re-reading from disk replaces every config object in both maps, so references
                // obtained before this call no longer match what getConfig returns.
                readConfiguration(new FileInputStream(m_fileName));
            }
        }
    }


    /**
     * Remove the specified configuration from the current configuration settings.
     * 
     * @param configName Name of the configuration that should be removed
     * @param save Should the changes be persisted to the configuration file
     * @throws IOException
     */
    public synchronized void deleteConfig(String configName, boolean save) throws IOException
    {
        deleteConfig(configName, save, "scs");
    }

    /**
     * Remove the specified configuration from the current configuration settings.
     *
     * @param configName Name of the configuration that should be removed
     * @param save Should the changes be persisted to the configuration file
     * @param type The type of adapter the named config is contained within.
     * @throws IOException
     */
    public synchronized void deleteConfig(String configName, boolean save, String type) throws IOException
    {
        Map configMap = getConfigMap(type);
        configMap.remove(configName);

        if (save)
        {
            _saveConfig();
            // Here the file is written without a backup first, unlike saveConfig(), and then
            // re-read so the maps match the file.
            readConfiguration(new FileInputStream(m_fileName));
        }
    }


    /**
     * Save all configurations in the current configuration settings to persistent storage.
     * 
     * @throws IOException
     * @see #saveConfig( IAdapterConfig )
     */
    public synchronized void saveConfig() throws IOException
    {
        _createBackup();
        _saveConfig();
    }


    /**
     * Reloads the configuration from persistent storage. All existing configurations will
     * be discarded.
     */
    public synchronized void reloadConfiguration() throws IOException
    {
        readConfiguration(new FileInputStream(m_fileName));
    }

    /**
     * @see com.miredex.cis.server.adapter.IAdapterConfigFactory#getProperty(java.lang.String)
     */
    public String getProperty(String key)
    {
        return m_propertyMap.getProperty(key);
    }

    /**
     * @see com.miredex.cis.server.adapter.IAdapterConfigFactory#setProperty(java.lang.String, java.lang.Object)
     */
    public void setProperty(String key, Object value)
    {
        // An empty string removes the key, so the default value, if any, shows again; a non-String
        // value fails the cast below.
        if ((value instanceof String == true) && (StringTools.isEmpty((String) value) == true))
        {
            m_propertyMap.remove(key);
        }
        else
        {
            m_propertyMap.setProperty(key, (String) value);
        }
    }

    /**
     * @see com.miredex.cis.server.adapter.IAdapterConfigFactory#getProperties()
     */
    public Properties getProperties()
    {
        // The clone keeps the same default table behind it, so a key missing from both the clone
        // and the defaults resolves the same way as in the live map.
        Properties props = (Properties) m_propertyMap.clone();

        // Make sure we include default values if properties are not set.
        for (Iterator it = m_defaultProperties.keySet().iterator(); it.hasNext();)
        {
            String aKey = (String) it.next();
            if (props.containsKey(aKey) == false)
            {
                String aValue = m_defaultProperties.getProperty(aKey);
                props.setProperty(aKey, aValue);
            }
        }

        // Returns the live property map, not the copy built above, so callers see and can change
        // the factory's own properties; the defaults merged into the clone do not reach the
        // caller.
        return m_propertyMap;
    }

    /**
     * @see com.miredex.cis.server.adapter.IAdapterConfigFactory#getServerJNDIProperties()
     */
    public Properties getServerJNDIProperties()
    {
        return m_serverJNDIProperties;
    }

    /**
     * @see com.miredex.cis.server.adapter.IAdapterConfigFactory#setServerJNDIProperties(java.util.Properties)
     */
    public void setServerJNDIProperties(Properties jndiProps)
    {
        m_serverJNDIProperties = jndiProps;
    }

    /**
     * Initializes the configuration factory.
     *
     * @throws AdapterConfigurationException if an exception occurred while attempting to initialize.
     */
    public void init() throws AdapterConfigurationException
    {
        // The loader current at init time is the one every later adapter context uses, whichever
        // thread asks for it.
        m_adapterContextLoader = Thread.currentThread().getContextClassLoader();

        Resource configRes = null;

        if (StringTools.isEmpty(getConfigLocation()) == false)
        {
            configRes = m_systemContext.getResource(getConfigLocation());
        }

        try
        {
            // With no config location, a null URL is passed, which still marks the factory
            // initialized, but with no adapters.
            initializeWithConfiguration(configRes != null ? configRes.getURL() : null);
        }
        catch (IOException exp)
        {
            String msg = m_commandServer.getMessage("error.adapter.config.unable-to-load",
                    new String[]{ getConfigLocation() }, null);
            throw new AdapterConfigurationException(msg, exp);
        }
    }


    /**
     * Initializes the configuration from the specified config URL.
     *
     * @param adapterURL The URL to the config to be read in and parsed
     * @throws AdapterConfigurationException
     */
    public void initializeWithConfiguration(URL adapterURL) throws AdapterConfigurationException
    {
        try
        {
            if (adapterURL != null)
            {
                String url = adapterURL.toExternalForm();
                // Only file URLs get a file name and directory; for others m_fileName stays empty,
                // so saves and reloads can't open a file.
                if (url.startsWith("file:/") == true)
                {
                    m_fileName = adapterURL.getFile();

                    // Decodes escapes such as %20 in the path so that File finds the real file
                    // name.
                    m_fileName = URLDecoder.decode(m_fileName);

                    if (StringTools.isEmpty(this.getConfigDirectory()) == true)
                    {
                        File configFile = new File(m_fileName);
                        // Not being able to write only logs a warning; loading goes on and the
                        // failure shows up on the first save.
                        if (configFile.canWrite() == false)
                        {
                           String msg = m_commandServer.getMessage(
                                "warn.adapter.config.unable-to-persist-writeable",
                                new String[] {adapterURL.toExternalForm()}, null);
                            m_log.warn(msg);
                        }

                        m_configDirectory = configFile.getParent();
                    }
                    else
                    {
                        m_log.info("Adapter configuration directory was specified");
                    }
                }
                else
                {
                    String msg = m_commandServer.getMessage(
                            "warn.adapter.config.unable-to-persist-wrong-url",
                            new String[] {adapterURL.toExternalForm()}, null);
                    m_log.warn(msg);
                }

                try
                {
                    readConfiguration(adapterURL.openStream());
                }
                catch (FileNotFoundException exp)
                {
                    String msg = m_commandServer.getMessage(
                            "warn.adapter.config.not-found-no-adapters",
                            new String[] {adapterURL.toExternalForm()}, null);
                    m_log.warn(msg);
                }
                catch (IOException exp)
                {
                    throw new AdapterConfigurationException(exp);
                }
            }
        }
        finally
        {
            // Set in finally, so the factory counts as initialized even when loading threw;
            // callers then meet the no-adapters error instead.
            m_initialized = true;
        }
    }


    /**
     * Retrieves the node name for the SCS server in a cluster.
     *
     * @return String The node name of the SCS server in a cluster, or blank if not configured in a cluster.
     */
    public String getClusterNodeName()
    {
        String  nodeName;
        String  nodePropertyName;

        nodePropertyName = getProperty("cisClusterProperty");
        // With no cluster system property set, this returns "", marking a server outside a
        // cluster.
        nodeName = System.getProperty(nodePropertyName, "");

        return (nodeName);
    }


    /**
     * Gets the properties that will be passed to every adapter application context.
     *
     * @param adapterConfig The adapter configuration object for which to pull the properties.
     * @return The properties that will be passed to the beans specified in the spring bean xml of the specified adapter configuration.
     */
    protected Map getAdapterPropertiesForContext(IAdapterConfig adapterConfig)
    {
        Map adapterProps = new HashMap();

        // We need to put some services into the property list. These will be accessible to
        // all the adapters that set these items as properties in their bean definitions.
        adapterProps.put("serverConfig.fileTransferDirectory", m_commandServer.getServerConfig().getFileTransferDirectory());

        Enumeration propList = getProperties().propertyNames();
        while (propList.hasMoreElements() == true)
        {
            String propName = (String) propList.nextElement();
            String propValue = getProperties().getProperty(propName);

            if (propValue != null)
            {
                if ("cisClusterProperty".equals(propName) == true)
                {
                    // The cluster value names a system property; adapters get that property's
                    // value, or "" if it is not set, not the name itself.
                    adapterProps.put(propName, System.getProperty(propValue, ""));
                }
                else
                {
                    adapterProps.put(propName, propValue);
                }
            }
        }

        Iterator attrIt = adapterConfig.getAttributeNames().iterator();
        while (attrIt.hasNext() == true)
        {
            String attrName = (String) attrIt.next();
            String attrValue = adapterConfig.getAttribute(attrName);

            // Attributes and properties get distinct prefixes, so an attribute and a property of
            // the same name don't collide with each other or with global properties.
            adapterProps.put(("cisadapter.attribute." + attrName), attrValue);
        }

        Iterator propsIt = adapterConfig.getProperties(true).keySet().iterator();
        while (propsIt.hasNext() == true)
        {
            String propsName = (String) propsIt.next();
            String propsValue = adapterConfig.getProperty(propsName);

            adapterProps.put(("cisadapter.property." + propsName), propsValue);
        }

        return (adapterProps);
    }


    /**
     * Get the map to which adapter definitions belong.
     *
     * @param type The adapter type string
     * @return The map
     */
    protected Map getConfigMap(String type)
    {
        // Any type other than "sis", including an unknown type, maps to the scs adapters; a null
        // type throws NullPointerException.
        Map map = type.equals("sis") ? m_configSISAdapters : m_configSCSAdapters;
        return map;
    }


    /**
     * Loads a template for the given adapter type.
     *
     * @param type The type of adapter for which to load a template definition.
     * @return The URL resource
     */
    protected Resource _loadTemplateForType(String type) throws AdapterConfigurationException
    {
        Resource templateURI = null;

        String uriStr = getTemplate(type);
        if (uriStr != null)
        {
            templateURI = m_systemContext.getResource(uriStr);
        }

        // Only a type with no registered template ends up here; a resource that was returned but
        // doesn't exist fails later when opened.
        if (templateURI == null)
        {
            throw new AdapterConfigurationException(ResourceHelper.getMessageSource().getMessage(
                    "error.adapter.config.unable-to-locate-file", new Object[] {uriStr}, null));
        }

        return (templateURI);
    }


    /**
     * Validates that at least one adapter configuration is present. The given type is not
     * taken into account.
     *
     * @param type The type of adapter for which to look for configurations.
     */
    protected void _validateConfigPresent(String type) throws AdapterConfigurationException
    {
        // Counts adapters of every type, so an empty "sis" map passes this check while scs
        // adapters exist, and the reverse.
        if (getAllConfig().size() < 1)
        {
            throw new AdapterConfigurationException(m_systemContext.getMessage(
                    "error.adapter.configuration.no-adapters", null, null));
        }
    }

    protected synchronized void _saveConfig() throws IOException
    {
        Writer writer = null;
        try
        {
            // The document is rebuilt from scratch on every save, in the order properties, jndi,
            // adapters; anything in the old file that is not held in memory is lost.
            Document doc = DocumentHelper.parseText("<config />");
            Element root = doc.getRootElement();

            getElementFromGlobalProperties(root);
            createElementFromJNDIProperties(root);

            for (Iterator i = getAllConfig().iterator(); i.hasNext();)
            {
                IAdapterConfig config = (IAdapterConfig) i.next();
                getElementFromConfig(root, config);
            }

            writer = new FileWriter(m_fileName);
            // The file is written through Dom4jHelper; the FileWriter opened just before it only
            // truncates the file and is closed in the finally block.
            Dom4jHelper.writeXmlToFile(new File(m_fileName), doc, true);

            // Marking the save time keeps isConfigStale from reporting this factory's own write as
            // an outside change.
            m_lastModified = System.currentTimeMillis();
        }
        catch (Exception exp)
        {
            // Any failure, including a parse or serializer error, turns into an IOException that
            // keeps only the message and drops the cause.
            throw new IOException(exp.getMessage());
        }
        finally
        {
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (IOException exp)
                {}
            }
        }
    }

    protected synchronized void _createBackup() throws IOException
    {
        // The backup stream is opened before checking that the config exists, so an earlier backup
        // is truncated even when there is nothing to copy.
        OutputStream backupOut = new FileOutputStream(new File(m_configDirectory,
                CONFIG_BACKUP_NAME));
        InputStream input = null;

        final File configFile = new File(m_fileName);
        // With no config file yet, the backup is left empty and the save goes ahead.
        if (configFile.exists() == false)
        {
            backupOut.close();
            return;
        }

        input = new FileInputStream(configFile);

        StreamUtil.copyStream(input, backupOut, true, true);
    }


    /**
     * Reads the configuration from the given input stream.
     *
     * @param input The InputStream to read from
     */
    protected synchronized void readConfiguration(InputStream input)
    {
        try
        {
            // Both maps are emptied before parsing; if the read then fails, the catch only logs,
            // and the factory is left with no adapters at all.
            m_configSCSAdapters.clear();
            m_configSISAdapters.clear();

            SAXReader reader = new SAXReader();
            Document doc = reader.read(input);

            getGlobalPropertiesFromElement(doc.getRootElement());
            getJNDIPropertiesFromElement(doc.getRootElement());

            // An absolute path, so only adapter elements directly under a root named config are
            // loaded; entries under any other root name are ignored.
            List list = doc.getRootElement().selectNodes("/config/adapter");
            for (int i = 0; i < list.size(); i++)
            {
                Element element = (Element) list.get(i);

                IAdapterConfig config = getConfigFromElement(element);
                String name = config.getAttribute("name");

                Map configMap = getConfigMap(config.getType());
                // A later entry with the same name and type replaces an earlier one, so only the
                // last duplicate survives.
                configMap.put(name, config);

                if (m_log.isDebugEnabled() == true)
                    m_log.debug("Added configuration for adapter: " + name);
            }

            // This block builds a properties copy that is then discarded, so the JNDI template is
            // left as it was.
            JndiTemplate template = getJndiTemplate();
            if (template != null)
            {
                Properties props = new Properties();
                if (m_serverJNDIProperties.isEmpty() == false)
                {
                    props.putAll(m_serverJNDIProperties);
                }
            }

        }
        catch (Exception exp)
        {
            m_log.fatal(
                    m_systemContext.getMessage("error.adapter.config.read-file", null, null), exp);
        }
    }

    protected Element getElementFromGlobalProperties(Element rootElem)
    {
        final Properties props = new Properties();
        for (Enumeration enumeration = m_propertyMap.propertyNames(); enumeration.hasMoreElements();)
        {
            String key = (String) enumeration.nextElement();
            String value = m_propertyMap.getProperty(key);

            if (value != null)
            {
                final String defaultValue = m_defaultProperties.getProperty(key);
                // Only values that differ from the default, or have no default, are written out,
                // so an unchanged default such as cisClusterProperty never lands in the file and
                // later changes to the default still take effect.
                if (defaultValue == null || !value.equals(defaultValue))
                {
                    props.put(key, value);
                }
            }
        }

        final Element element = getAdapterConfigSerializer().serializeProperties(props, "properties");
        rootElem.add(element);

        return (element);
    }

    protected Map getGlobalPropertiesFromElement(Element rootElem)
    {
        Element propertiesElem = (Element) rootElem.selectSingleNode("properties");

        if (propertiesElem != null)
        {
            Properties props = getAdapterConfigSerializer().deserializeProperties(propertiesElem);

            // A new map is built over the same defaults each time a properties element is read, so
            // keys from an earlier read that are absent now are dropped, while default values
            // still answer lookups.
            m_propertyMap = new SafeProperties(m_defaultProperties);
            m_propertyMap.putAll(props);
        }

        return m_propertyMap;
    }

    protected void getJNDIPropertiesFromElement(Element rootElem)
    {
        // Cleared first so that a file without a jndi/server element leaves no JNDI properties
        // from an earlier read.
        m_serverJNDIProperties.clear();
        Element jndiElem = (Element) rootElem.selectSingleNode("jndi");

        if (jndiElem != null)
        {
            Element serverElem = (Element) jndiElem.selectSingleNode("server");

            if (serverElem != null)
            {
                // The field is replaced, not filled, so a Properties object handed in through
                // setServerJNDIProperties is no longer the one in use.
                m_serverJNDIProperties = getAdapterConfigSerializer().deserializeProperties(serverElem);
            }
        }
    }

    protected void createElementFromJNDIProperties(Element rootElem)
    {
        final Element jndiElem = rootElem.addElement("jndi");

        // An empty jndi element is still written when there are no server properties, so the saved
        // file always has one.
        if (m_serverJNDIProperties.isEmpty() == false)
        {
            final Element serverElem = getAdapterConfigSerializer().serializeProperties(m_serverJNDIProperties, "server");
            jndiElem.add(serverElem);
        }
    }

    protected Element getElementFromConfig(Element rootElem, IAdapterConfig config)
    {
        Element elem = getAdapterConfigSerializer().serializeAdapter(config, "adapter");
        rootElem.add(elem);
        return elem;
    }

    protected IAdapterConfig getConfigFromElement(Element element)
    {
        return getAdapterConfigSerializer().deserializeAdapter(element);
    }

    /**
     * Gets the jndi spring template, or null if jndi is not in use.
     *
     * @return The jndi template which can be used to create the JNDI context to
     *         be used by the adapter initialization.
     */
    public JndiTemplate getJndiTemplate()
    {
        return m_jndiTemplate;
    }

    /**
     * Sets the jndi spring template which will be used to create the JNDI context
     * to be used by the adapter initialization.
     *
     * @param templ
     */
    public void setJndiTemplate(JndiTemplate templ)
    {
        m_jndiTemplate = templ;
    }

}
