package com.miredex.cis.client.command.ejb.invoker;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote component interface of the command invoker bean.
 */
public interface ICommandInvokerRemote extends EJBObject
{
    /**
     * Executes a command on the server.
     *
     * @param inCommand the command to execute
     * @return the result of the command
     * @throws CommandException if the command fails
     * @throws RemoteException if the remote call fails
     */
    public Object executeCommand(ICommand inCommand) throws CommandException, RemoteException;

    /**
     * Tells whether the server executes commands in its own virtual machine.
     *
     * @return true for local invocation
     * @throws RemoteException if the remote call fails
     */
    public boolean isLocalInvocation() throws RemoteException;
}
