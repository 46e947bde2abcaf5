package com.miredex.cis.client.command;

import java.util.Properties;

/**
 * Settings shared by command clients and servers: the configuration resources to load, the
 * remote access options and additional properties. Configurations are cloned before they are
 * changed.
 */
public interface ICommandApplicationConfig extends Cloneable
{
    /**
     * Returns the configuration resources to load for the application context.
     *
     * @return resource locations
     */
    public String[] getConfigurationResources();

    /**
     * Returns the additional configuration properties.
     *
     * @return properties
     */
    public Properties getConfigProperties();

    /**
     * Tells whether the application is accessed through EJB.
     *
     * @return true if EJB is enabled
     */
    public boolean isEjbEnabled();

    /**
     * Tells whether the application is accessed through RMI.
     *
     * @return true if RMI is enabled
     */
    public boolean isRmiEnabled();

    /**
     * Returns the zero-relative RMI path of the command configuration service.
     *
     * @return RMI path
     */
    public String getRmiCommandConfiguration();
}
