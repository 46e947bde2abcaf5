package com.miredex.cis.client.command.ejb.configuration;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home interface of the command configuration bean.
 */
public interface ICommandConfigurationRemoteHome extends EJBHome
{
    /**
     * Creates a remote command configuration object.
     *
     * @return the remote configuration object
     * @throws CreateException if the object cannot be created
     * @throws RemoteException if the remote call fails
     */
    public ICommandConfigurationRemote create() throws CreateException, RemoteException;
}
