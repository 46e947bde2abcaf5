package com.miredex.cis.client.command;

/**
 * Server service a client calls when connecting, to learn the server's commands and settings.
 */
public interface ICommandConfigurationService
{
    /**
     * Builds the handshake for a connecting client.
     *
     * @return handshake data
     * @throws CommandException Failed to execute handshake
     */
    public ICommandClientHandshake executeClientHandshake() throws CommandException;
}
