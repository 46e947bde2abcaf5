package com.miredex.cis.client.command.ejb.configuration;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandClientHandshake;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote component interface of the command configuration bean.
 */
public interface ICommandConfigurationRemote extends EJBObject
{
    /**
     * Builds the handshake for a connecting client.
     *
     * @return handshake data
     * @throws CommandException Failed to execute handshake
     * @throws RemoteException if the remote call fails
     */
    public ICommandClientHandshake executeClientHandshake() throws CommandException, RemoteException;
}
