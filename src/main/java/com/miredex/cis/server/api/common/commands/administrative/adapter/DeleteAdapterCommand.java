/*
 * Removes a named adapter configuration through the context's IAdapterConfigFactory. execute does
 * nothing when the name is empty. Otherwise it checks with getConfig that an adapter of that name
 * and type exists, and only then calls deleteConfig with the persist flag. It returns null in
 * every case, so a missing adapter and a successful delete look the same to the caller.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

import java.io.IOException;

/**
 * Command to delete an adapter by name. 
 */
 
public class DeleteAdapterCommand extends UCPMCommonCommand
{
  /**
   * Adapter name.
   */
  protected String m_name = null;
  
  /**
   * Adapter type.
   */
  protected String m_type = null;
  
  /**
   * Determines whether to persist the data after deleting the adapter
   */
  protected boolean m_persist = true;
  
  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getType()
  {
    return m_type;
  }

  public void setType(String type)
  {
    m_type = type;
  }

  public boolean isPersist()
  {
    return m_persist;
  }

  public void setPersist(boolean persist)
  {
    m_persist = persist;
  }

  /*
   * @see ICommand#execute(ICommandExecutionContext)
   */
  public Object execute(ICommandExecutionContext executeContext) 
             throws CommandException
  {
    if (!StringTools.isEmpty(getName()))
    {
      IAdapterConfigFactory configFactory = (IAdapterConfigFactory)executeContext.getAdapterConfig();
      IAdapterConfig adapterConfig = configFactory.getConfig(getName(), getType());
      if (adapterConfig != null)
      {
        try
        {
          // m_persist starts as true, so unless setPersist(false) is called the factory is asked
          // to persist after deleting.
          configFactory.deleteConfig(getName(), isPersist(), getType());
        }
        catch (IOException exp)
        {
          // An IOException from the delete reaches the caller as a CommandException wrapping it.
          throw new CommandException(exp);
        }
      }
    }
    return null;
  }

}
