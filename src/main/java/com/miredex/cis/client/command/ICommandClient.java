package com.miredex.cis.client.command;

/**
 * Client side command application, connected to a local or remote command server.
 */
public interface ICommandClient extends ICommandApplication
{
    /**
     * Describes how the client is connected to the server.
     *
     * @return connection description
     */
    public String getConnectionDescription();
}
