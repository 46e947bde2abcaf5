package com.miredex.cis.client.command;

/**
 * Implemented by client beans that need the handshake received from the server on connect.
 */
public interface ICommandClientHandshakeAware
{
    /**
     * Sets the handshake received from the server.
     *
     * @param clientHandshake the handshake
     */
    public void setClientHandshake(ICommandClientHandshake clientHandshake);
}
