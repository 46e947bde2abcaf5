package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

/**
 * Command to retrieve the list of server JNDI definitions from the adapter configuration. 
*/

public class GetServerJndiPropertiesCommand extends UCPMCommonCommand
{


  /*
   * @see ICommand#execute(ICommandExecutionContext)
   */
  public Object execute(ICommandExecutionContext executeContext) 
             throws CommandException
  {
    // The factory's JNDI Properties are returned directly; no copy is made in this command.
    return ((IAdapterConfigFactory)executeContext.getAdapterConfig()).getServerJNDIProperties();
  }

}
