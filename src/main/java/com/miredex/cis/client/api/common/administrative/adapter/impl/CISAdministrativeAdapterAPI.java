/*
 * Client-side administrative API for adapters, built on commands. Each method fetches a named
 * command from the command facade, sets its arguments as named command properties, runs it through
 * the inherited invokeCommand and casts the result to the declared return type. Beyond this the
 * methods do no work of their own; what happens with each property is decided by the command
 * behind the name. Overloads differ only in which properties they set, so a shorter overload
 * leaves the extra property unset rather than filling in a value. Boolean arguments are passed as
 * Boolean objects.
 */
package com.miredex.cis.client.api.common.administrative.adapter.impl;

import com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdministrativeAdapterAPI;
import com.miredex.cis.client.api.impl.BaseCISCommandAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * Implementation of the ICISAdministrativeAdapterAPI interface.
 */
public class CISAdministrativeAdapterAPI extends BaseCISCommandAPI
    implements ICISAdministrativeAdapterAPI
{
  /**
   * {@inheritDoc}
   */
  public ICISAdapterConfig createAdapter(String type) throws CommandException
  {
    // The string is the lookup key into the command facade; every method in this class uses a name
    // of the form common.administrative.adapter followed by the operation.
    ICommand command = 
      getCommandFacade().getCommand("common.administrative.adapter.createAdapter");
    command.setProperty("type", type);
    // The cast assumes the command returns an adapter config. A result of another type raises
    // ClassCastException, and a null result is returned as null.
    return (ICISAdapterConfig) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public void deleteAdapter(String name, String type)
      throws CommandException
  {
    // No "persist" property is set here, unlike the three-argument overload, which sends the same
    // command with one.
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.deleteAdapter");
    command.setProperty("name", name);
    command.setProperty("type", type);
    invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public void deleteAdapter(String name, String type, boolean persist)
      throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.deleteAdapter");
    command.setProperty("name", name);
    command.setProperty("type", type);
    command.setProperty("persist", new Boolean(persist));
    invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public ICISAdapterConfig getAdapter(String name) throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.getAdapter");
    // Only the name is set; the two-argument overload sends the same command with a "type"
    // property as well.
    command.setProperty("name", name);
    return (ICISAdapterConfig) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public ICISAdapterConfig getAdapter(String name, String type) throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.getAdapter");
    command.setProperty("name", name);
    command.setProperty("type", type);
    return (ICISAdapterConfig) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public ICISAdapterConfig getDefaultAdapter(String type) throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.getDefaultAdapter");
    // The default adapter is selected by type alone; no name is sent.
    command.setProperty("type", type);
    return (ICISAdapterConfig) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public Properties getGlobalProperties() throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.getGlobalProperties");
    // No properties are set before invoking, and the result is cast to java.util.Properties.
    return (Properties) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public Properties getServerJndiProperties() throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.getServerJndiProperties");
    return (Properties) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public Collection listAdapters() throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.listAdapters");
    // Sends no "type" property; the overload below sends the same command with one.
    return (Collection) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public Collection listAdapters(String type) throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.listAdapters");
    command.setProperty("type", type);
    return (Collection) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public List listResourceNames() throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.listResourceNames");
    // The result is cast to List rather than the Collection used by listAdapters.
    return (List) invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public void setDefaultAdapter(String adapterName,
                                String adapterType,
                                boolean shouldSave) throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.setDefaultAdapter");
    // The keys here are "adapterName" and "adapterType", not the "name" and "type" keys that the
    // other methods in this class use.
    command.setProperty("adapterName", adapterName);
    command.setProperty("adapterType", adapterType);
    command.setProperty("shouldSave", new Boolean(shouldSave));
    invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public void updateAdapter(ICISAdapterConfig adapterConfig)
      throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.updateAdapter");
    // The config object is passed as the property value exactly as given; no copy is made in this
    // method.
    command.setProperty("adapterConfig", adapterConfig);
    invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public void updateAdapter(ICISAdapterConfig adapterConfig,
                            boolean shouldPersist) throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.updateAdapter");
    command.setProperty("adapterConfig", adapterConfig);
    // The four updateAdapter overloads send the same command and differ only in whether "oldName"
    // and "shouldPersist" are set; this one sets "shouldPersist" only.
    command.setProperty("shouldPersist", new Boolean(shouldPersist));
    invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public void updateAdapter(ICISAdapterConfig adapterConfig, String oldName)
      throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.updateAdapter");
    command.setProperty("adapterConfig", adapterConfig);
    // Sets "oldName" but not "shouldPersist".
    command.setProperty("oldName", oldName);
    invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public void updateAdapter(ICISAdapterConfig adapterConfig, String oldName,
                            boolean shouldPersist) throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.updateAdapter");
    command.setProperty("adapterConfig", adapterConfig);
    // The only updateAdapter overload that sets all three properties.
    command.setProperty("oldName", oldName);
    command.setProperty("shouldPersist", new Boolean(shouldPersist));
    invokeCommand(command);
  }

  /**
   * {@inheritDoc}
   */
  public void updateAdapterFactory(Properties factoryProperties,
                                   Properties jndiProperties, boolean reload,
                                   boolean persist) throws CommandException
  {
    ICommand command =
      getCommandFacade().getCommand("common.administrative.adapter.updateAdapterFactory");
    // Both Properties objects are passed as given, with reload and persist as Boolean objects, so
    // every call sends all four properties.
    command.setProperty("factoryProperties", factoryProperties);
    command.setProperty("jndiProperties", jndiProperties);
    command.setProperty("reload", new Boolean(reload));
    command.setProperty("persist", new Boolean(persist));
    invokeCommand(command);
  }
}
