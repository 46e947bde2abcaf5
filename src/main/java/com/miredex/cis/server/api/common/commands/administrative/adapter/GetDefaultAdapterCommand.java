/*
 * Fetches the default adapter configuration for a type and returns a client-side wrapper around a
 * copy of it, or null if the factory has no default. execute asks the context's
 * IAdapterConfigFactory for getDefaultConfig, clones the result, chooses the wrapper interface
 * from the clone's type and lets the SCSAPIObjectFactory bean build the wrapper. The wrapper
 * classes are loaded once and kept in static fields.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.AdapterConfigurationException;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

 /**
  * Command to retrieve the default adapter configuration from the adapter configuration. 
 */

public class GetDefaultAdapterCommand extends UCPMCommonCommand
{
  /**
   * Adapter type for which to retrieve the default configuration.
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
    ICISAdapterConfig ucpmAdapterConfig = null;
    try
    {
      // The type is passed through as set; unlike GetAdapterCommand there is no fallback across
      // types.
      IAdapterConfig config = ((IAdapterConfigFactory)executeContext.getAdapterConfig()).getDefaultConfig(getType());
      if (config != null)
      {
        config = (IAdapterConfig)config.clone();
        Class type;
        // Only a config reporting exactly "sis" gets ISISAdapterConfig; every other type,
        // including null, gets ISCSAdapterConfig.
        if ("sis".equals(config.getType()))
          type = (isisAdapterConfigClass != null) ? isisAdapterConfigClass :
                                                    (isisAdapterConfigClass =
                                                     classForName("com.miredex.cis.client.api.common.administrative.adapter.ISISAdapterConfig"));
        else
          type = (iscsAdapterConfigClass != null) ? iscsAdapterConfigClass :
                                                    (iscsAdapterConfigClass =
                                                     classForName("com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig"));
        // The object factory is looked up only when a default exists, so a null result never
        // touches it.
        ICISAPIObjectFactory objectFactory = (ICISAPIObjectFactory)executeContext.getBean("SCSAPIObjectFactory");
        ucpmAdapterConfig = (ICISAdapterConfig)objectFactory.createObject(type, config, "");
      }
    }
    catch (AdapterConfigurationException exp)
    {
      // Both checked failures, from the lookup and from the clone, are rethrown wrapped in a
      // CommandException.
      throw new CommandException(exp);
    }
    catch (CloneNotSupportedException exp)
    {
      throw new CommandException(exp);
    }
    return ucpmAdapterConfig;
  }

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
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
