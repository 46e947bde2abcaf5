package com.miredex.cis.client.api.internal.filestream;

import com.miredex.cis.client.command.CommandException;

/**
 * The ICommandApplicationFilestreamAPI interface defines the internal file stream commands
 */
public interface ICommandApplicationFilestreamAPI
{
    /**
     * This method checks if the published data is local to the server
     *
     * @param docExternalId   the external id of the document
     * @param namespace   the namespace of the document
     * @return Boolean    true if the published data is local
     *
     * @throws CommandException An error occurred executing the command
     */
    public Boolean isLocalPublish( String docExternalId, String namespace ) throws CommandException;
}
