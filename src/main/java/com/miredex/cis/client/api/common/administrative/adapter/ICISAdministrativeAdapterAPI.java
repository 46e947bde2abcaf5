package com.miredex.cis.client.api.common.administrative.adapter;

import com.miredex.cis.client.command.CommandException;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * The ICISAdministrativeAdapterAPI interface defines the commands that administer the adapter
 * configurations.
 */
public interface ICISAdministrativeAdapterAPI
{
    /**
     * Creates a new adapter configuration of a type.
     *
     * @param type the adapter type
     * @return ICISAdapterConfig    the new adapter configuration
     * @throws CommandException An error occurred executing the command
     */
    public ICISAdapterConfig createAdapter(String type) throws CommandException;

    /**
     * Deletes an adapter configuration.
     *
     * @param name the adapter name
     * @param type the adapter type
     * @throws CommandException An error occurred executing the command
     */
    public void deleteAdapter(String name, String type) throws CommandException;

    /**
     * Deletes an adapter configuration, and persists the change if requested.
     *
     * @param name the adapter name
     * @param type the adapter type
     * @param persist true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void deleteAdapter(String name, String type, boolean persist) throws CommandException;

    /**
     * Returns the configuration of the named adapter.
     *
     * @param name the adapter name
     * @return ICISAdapterConfig    the adapter configuration
     * @throws CommandException An error occurred executing the command
     */
    public ICISAdapterConfig getAdapter(String name) throws CommandException;

    /**
     * Returns the configuration of the named adapter of a type.
     *
     * @param name the adapter name
     * @param type the adapter type
     * @return ICISAdapterConfig    the adapter configuration
     * @throws CommandException An error occurred executing the command
     */
    public ICISAdapterConfig getAdapter(String name, String type) throws CommandException;

    /**
     * Returns the configuration of the default adapter of a type.
     *
     * @param type the adapter type
     * @return ICISAdapterConfig    the adapter configuration
     * @throws CommandException An error occurred executing the command
     */
    public ICISAdapterConfig getDefaultAdapter(String type) throws CommandException;

    /**
     * Returns the global adapter properties.
     *
     * @return Properties    the global properties
     * @throws CommandException An error occurred executing the command
     */
    public Properties getGlobalProperties() throws CommandException;

    /**
     * Returns the JNDI properties of the server.
     *
     * @return Properties    the JNDI properties
     * @throws CommandException An error occurred executing the command
     */
    public Properties getServerJndiProperties() throws CommandException;

    /**
     * Returns the configurations of all adapters.
     *
     * @return Collection    the adapter configurations
     * @throws CommandException An error occurred executing the command
     */
    public Collection listAdapters() throws CommandException;

    /**
     * Returns the configurations of the adapters of a type.
     *
     * @param type the adapter type
     * @return Collection    the adapter configurations
     * @throws CommandException An error occurred executing the command
     */
    public Collection listAdapters(String type) throws CommandException;

    /**
     * Returns the names of the adapter resources (connection pools).
     *
     * @return List    the resource names
     * @throws CommandException An error occurred executing the command
     */
    public List listResourceNames() throws CommandException;

    /**
     * Makes an adapter the default adapter of its type.
     *
     * @param adapterName the adapter name
     * @param adapterType the adapter type
     * @param shouldSave true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void setDefaultAdapter(String adapterName, String adapterType, boolean shouldSave)
            throws CommandException;

    /**
     * Updates an adapter configuration.
     *
     * @param adapterConfig the adapter configuration
     * @throws CommandException An error occurred executing the command
     */
    public void updateAdapter(ICISAdapterConfig adapterConfig) throws CommandException;

    /**
     * Updates an adapter configuration, and persists the change if requested.
     *
     * @param adapterConfig the adapter configuration
     * @param shouldPersist true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void updateAdapter(ICISAdapterConfig adapterConfig, boolean shouldPersist)
            throws CommandException;

    /**
     * Updates an adapter configuration that was stored under another name.
     *
     * @param adapterConfig the adapter configuration
     * @param oldName the name the adapter was stored under
     * @throws CommandException An error occurred executing the command
     */
    public void updateAdapter(ICISAdapterConfig adapterConfig, String oldName)
            throws CommandException;

    /**
     * Updates an adapter configuration that was stored under another name, and persists the
     * change if requested.
     *
     * @param adapterConfig the adapter configuration
     * @param oldName the name the adapter was stored under
     * @param shouldPersist true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void updateAdapter(ICISAdapterConfig adapterConfig, String oldName,
            boolean shouldPersist) throws CommandException;

    /**
     * Updates the adapter factory properties and the JNDI properties.
     *
     * @param factoryProperties the adapter factory properties
     * @param jndiProperties the JNDI properties
     * @param reload true to reload the adapters
     * @param persist true to persist the change
     * @throws CommandException An error occurred executing the command
     */
    public void updateAdapterFactory(Properties factoryProperties, Properties jndiProperties,
            boolean reload, boolean persist) throws CommandException;
}
