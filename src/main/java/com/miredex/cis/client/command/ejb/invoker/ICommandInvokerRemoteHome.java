package com.miredex.cis.client.command.ejb.invoker;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home interface of the command invoker bean.
 */
public interface ICommandInvokerRemoteHome extends EJBHome
{
    /**
     * Creates a remote command invoker.
     *
     * @return the remote invoker
     * @throws CreateException if the invoker cannot be created
     * @throws RemoteException if the remote call fails
     */
    public ICommandInvokerRemote create() throws CreateException, RemoteException;
}
