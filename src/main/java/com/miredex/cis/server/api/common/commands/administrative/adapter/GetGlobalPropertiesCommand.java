package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

 /**
  * Command to retrieve the list of global definitions from the adapter configuration. 
 */

public class GetGlobalPropertiesCommand extends UCPMCommonCommand
{


  /*
   * @see ICommand#execute(ICommandExecutionContext)
   */
  public Object execute(ICommandExecutionContext executeContext) 
             throws CommandException
  {
    // Returns the factory's Properties object as is, with no copy made here.
    return ((IAdapterConfigFactory)executeContext.getAdapterConfig()).getProperties();
  }

}
