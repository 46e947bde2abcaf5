package com.miredex.cis.client.command.ejb.configuration;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandClientHandshake;

import javax.ejb.EJBLocalObject;

/**
 * Local component interface of the command configuration bean.
 */
public interface ICommandConfigurationLocal extends EJBLocalObject
{
    /**
     * Builds the handshake for a connecting client.
     *
     * @return handshake data
     * @throws CommandException Failed to execute handshake
     */
    public ICommandClientHandshake executeClientHandshake() throws CommandException;
}
