package com.miredex.cis.client.api.internal.filestream.impl;

import com.miredex.cis.client.api.internal.filestream.ICommandApplicationFilestreamAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/**
 * The CommandApplicationFilestreamAPI class implements the ICommandApplicationFilestreamAPI interface
 */
public class CommandApplicationFilestreamAPI extends BaseCommandAPI implements ICommandApplicationFilestreamAPI
{
	/**
	 * This method checks if the published data is local to the server
	 * @param docExternalId
	 * @param namespace
	 * @return the command result
	 *
	 * @throws CommandException An error occurred executing the command
	 */
    public Boolean isLocalPublish( String docExternalId, String namespace ) throws CommandException
    {
        // The command name is spelled out rather than built from CommandApplicationAPI.API, so
        // both must be changed together.
        ICommand command = getCommandFacade().getCommand( "internal.filestream.isLocalPublish" );
        // The document id is sent under the property name "key", which the command expects, not
        // under its parameter name.
        command.setProperty( "key", docExternalId );
        command.setProperty( "namespace", namespace );
        return (Boolean) invokeCommand( command );
    } 	

}
