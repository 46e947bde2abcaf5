/*
 * Creates a fresh, empty adapter configuration of the requested type and returns it wrapped in a
 * client-side API interface. execute asks the context's adapter configuration, cast to
 * IAdapterConfigFactory, for an empty config, picks the wrapper interface from the type string,
 * and has the SCSAPIObjectFactory bean build the wrapper around that config. The wrapper Class
 * objects are loaded lazily through classForName and kept in static fields shared by every
 * instance.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

/**
 * Command to create an empty adapter of the given type.
 */

public class CreateAdapterCommand extends UCPMCommonCommand
{
  /**
   * Adapter type
   */
  protected String m_type = null;

  public String getType()
  {
    return m_type;
  }

  public void setType(String type)
  {
    m_type = type;
  }

  /*
   * @see ICommand#execute(ICommandExecutionContext)
   */
  public Object execute(ICommandExecutionContext executeContext)
          throws CommandException
  {
    IAdapterConfig config = ((IAdapterConfigFactory)executeContext.getAdapterConfig()).createEmptyConfig(getType());

    ICISAPIObjectFactory objectFactory = (ICISAPIObjectFactory)executeContext.getBean("SCSAPIObjectFactory");
    Class type;
    ICISAdapterConfig configWrapper = null;
    // Only the exact string "sis" selects ISISAdapterConfig; every other value, including null or
    // "SIS", falls through to ISCSAdapterConfig.
    if ("sis".equals(getType()))
      type = (isisAdapterConfigClass != null) ? isisAdapterConfigClass :
                                                (isisAdapterConfigClass =
                                                 classForName("com.miredex.cis.client.api.common.administrative.adapter.ISISAdapterConfig"));
    else
      type = (iscsAdapterConfigClass != null) ? iscsAdapterConfigClass :
                                                (iscsAdapterConfigClass =
                                                 classForName("com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig"));
    configWrapper = (ICISAdapterConfig)objectFactory.createObject(type, config, "");
    return configWrapper;
  }

  /**
   * Filled on first use so later executions skip Class.forName; it stays null until a "sis" create
   * runs.
   */
  static Class isisAdapterConfigClass;
  
  static Class iscsAdapterConfigClass;
  
  /**
   * This method loads the specified class and returns an instance of Class for
   * that one.
   * 
   * @param className the name of the class to load.
   * @return the Class of the loaded class.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Turns the checked ClassNotFoundException into an Error, so execute needs no extra throws
      // clause; only the message is kept.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
