package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.CommandRuntimeException;
import com.miredex.cis.client.command.ICommandApplicationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Shared settings for client and server applications; RMI and EJB are both off unless set.
 */
public class CommandApplicationConfig implements ICommandApplicationConfig {

    /** EJB server enabled flag */
    private boolean m_ejbEnabled = false;
    /** RMI client enabled flag */
    private boolean m_rmiEnabled = false;

    /** Zero-relative path to command executor */
    private String m_rmiCommandExecutor = "miredex.command.invoker";
    /** Zero-relative path to application lifecycle and configuration */
    private String m_rmiCommandConfiguration = "miredex.command.configuration";

    /** List of resources to load for this server */
    private List m_configurationResources = new ArrayList();

    /** Additional properties for context */
    private Properties m_properties = new Properties();

    /**
     * Set flag indicating whether or not this application should expose an EJB command context
     *
     * @param ejbEnabled True if EJB contexts are enabled
     */
    public void setEjbEnabled(boolean ejbEnabled) {
        m_ejbEnabled = ejbEnabled;
    }

    /**
     * Set flag indicating whether or not this application should expose an RMI command context
     *
     * @param rmiEnabled True if RMI contexts are enabled
     */
    public void setRmiEnabled(boolean rmiEnabled) {
        m_rmiEnabled = rmiEnabled;
    }

    /**
     * Set zero-relative path to the RMI command executor
     *
     * @param rmiCommandExecutor Zero-relative path
     */
    public void setRmiCommandExecutor(String rmiCommandExecutor) {
        m_rmiCommandExecutor = rmiCommandExecutor;
    }

    /**
     * Set zero-relative path to the RMI command configuration
     *
     * @param rmiCommandConfiguration Zero-relative path
     */
    public void setRmiCommandConfiguration(String rmiCommandConfiguration) {
        m_rmiCommandConfiguration = rmiCommandConfiguration;
    }

    /**
     * Set list of configuration resources for application context
     *
     * @param configurationResources List of URI resources
     */
    public void setConfigurationResources(List configurationResources) {
        // Stores the caller's list itself, so later changes to it show through and
        // addConfigurationResource writes into it.
        m_configurationResources = configurationResources;
    }

    /**
     * Attaches additional configuration resource if not already registered
     *
     * @param resource String
     */
    public void addConfigurationResource(String resource) {
        // Skips duplicates by equals, so adding the same path twice loads it once; order of first
        // addition is kept.
        if (!m_configurationResources.contains(resource)) {
            m_configurationResources.add(resource);
        }
    }

    /**
     * Add configuration property
     *
     * @param name Property name
     * @param value Property value
     */
    public void setProperty(String name, String value) {
        m_properties.setProperty(name, value);
    }

    public boolean isEjbEnabled() {
        return m_ejbEnabled;
    }

    public boolean isRmiEnabled() {
        return m_rmiEnabled;
    }

    public String getRmiCommandExecutor() {
        return m_rmiCommandExecutor;
    }

    public String getRmiCommandConfiguration() {
        return m_rmiCommandConfiguration;
    }

    public String[] getConfigurationResources() {
        // Returns a fresh array each call; changing it does not touch the stored list.
        return (String[]) m_configurationResources.toArray(new String[0]);
    }

    public Properties getConfigProperties() {
        return m_properties;
    }

    /**
     * The clone is shallow: it shares the resource list and properties with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException exp) {
            // Wrapped unchecked so callers need no throws clause.
            throw new CommandRuntimeException(exp);
        }
    }
}
