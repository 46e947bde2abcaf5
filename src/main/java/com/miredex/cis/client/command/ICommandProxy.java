package com.miredex.cis.client.command;

import java.io.Serializable;

/**
 * Registered under a command name; creates the command and its descriptor on demand. Proxies
 * travel to clients in the handshake.
 */
public interface ICommandProxy extends Serializable
{
    /**
     * Creates a new command instance.
     *
     * @return the command
     * @throws CommandCreateException if the command cannot be created
     */
    public ICommand createCommand() throws CommandCreateException;

    /**
     * Creates (or returns) the descriptor of the command.
     *
     * @return the command descriptor
     * @throws CommandCreateException if the descriptor cannot be created
     */
    public ICommandDescriptor createCommandDescriptor() throws CommandCreateException;
}
