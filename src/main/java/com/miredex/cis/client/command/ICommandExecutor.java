package com.miredex.cis.client.command;

/**
 * Executes commands, locally or on a remote server.
 */
public interface ICommandExecutor
{
    /**
     * Executes a command.
     *
     * @param command the command to execute
     * @return the result of the command
     * @throws CommandException if the command fails
     */
    public Object executeCommand(ICommand command) throws CommandException;

    /**
     * Tells whether commands are executed in this virtual machine.
     *
     * @return true for local invocation
     */
    public boolean isLocalInvocation();
}
