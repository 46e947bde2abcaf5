package com.miredex.cis.client.command.ejb.invoker;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;

import javax.ejb.EJBLocalObject;

/**
 * Local component interface of the command invoker bean.
 */
public interface ICommandInvokerLocal extends EJBLocalObject
{
    /**
     * Executes a command on the server.
     *
     * @param inCommand the command to execute
     * @return the result of the command
     * @throws CommandException if the command fails
     */
    public Object executeCommand(ICommand inCommand) throws CommandException;

    /**
     * Tells whether the server executes commands in its own virtual machine.
     *
     * @return true for local invocation
     */
    public boolean isLocalInvocation();
}
