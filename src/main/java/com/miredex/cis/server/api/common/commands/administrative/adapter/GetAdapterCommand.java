/*
 * Looks up an adapter configuration by name and returns a client-side wrapper around a copy of it,
 * or null when none is found. execute queries the context's IAdapterConfigFactory, trying the
 * "scs" and then the "sis" type when no type is set. It clones the config it finds, picks the
 * wrapper interface from the clone's own type, and has the cached SCSAPIObjectFactory service
 * build the wrapper. Lookup and clone failures come back as CommandException.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.AdapterConfigurationException;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

 /**
  * Command to retrieve an adapter by name.
 */

public class GetAdapterCommand extends UCPMCommonCommand
{
  /**
   * Adapter name.
   */
  protected String m_name = null;

  /**
   * Adapter type. If empty, the lookup tries the "scs" type first and then
   * the "sis" type; otherwise only the given type is searched.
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

  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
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
      IAdapterConfig config = null;
      if (StringTools.isEmpty(getType()))
      {
        config = ((IAdapterConfigFactory)executeContext.getAdapterConfig()).getConfig(getName(), "scs");
        if (config == null)
          config = ((IAdapterConfigFactory)executeContext.getAdapterConfig()).getConfig(getName(), "sis");
      }
      else
      {
        // With a type given there is no fallback: asking for "sis" never returns an "scs" adapter
        // of the same name.
        config = ((IAdapterConfigFactory)executeContext.getAdapterConfig()).getConfig(getName(), getType());
      }
      if (config != null)
      {
        // The wrapper is built around the clone, not around the instance the factory holds.
        config = (IAdapterConfig)config.clone();
        Class type;
        // This is decided from the config's own type rather than m_type, which matters when no
        // type was given. For example, name "a" with no type, no "scs" match and a "sis" match
        // yields an ISISAdapterConfig wrapper.
        if ("sis".equals(config.getType()))
          type = (isisAdapterConfigClass != null) ? isisAdapterConfigClass :
                                                    (isisAdapterConfigClass =
                                                     classForName("com.miredex.cis.client.api.common.administrative.adapter.ISISAdapterConfig"));
        else
          type = (iscsAdapterConfigClass != null) ? iscsAdapterConfigClass :
                                                    (iscsAdapterConfigClass =
                                                     classForName("com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig"));
        ucpmAdapterConfig =
            (ICISAdapterConfig)((ICISAPIObjectFactory)executeContext.getCachedService("SCSAPIObjectFactory",
                                                                               true)).createObject(type, config, "");
      }
      
    }
    catch (AdapterConfigurationException exp)
    {
      throw new CommandException(exp);
    }
    catch (CloneNotSupportedException exp)
    {
      throw new CommandException(exp);
    }
    // This stays null when no lookup matched, so callers get a null result rather than an
    // exception.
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
      // A class-loading failure escapes as an Error, not a CommandException, since the catch
      // blocks in execute do not cover it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
