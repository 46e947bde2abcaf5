package com.miredex.cis.client.command;

import java.io.Serializable;
import java.util.Map;

/**
 * Data carrier sent from server to client during connect.
 */
public interface ICommandClientHandshake extends Serializable
{
    /**
     * Returns the server version.
     *
     * @return version of the server
     */
    public String getServerVersion();

    /**
     * Returns the server version label.
     *
     * @return label of the server
     */
    public String getServerLabel();

    /**
     * Returns the server configuration.
     *
     * @return server configuration
     */
    public ICommandApplicationConfig getServerConfig();

    /**
     * Returns the salt used to build unique file transfer keys.
     *
     * @return salt string
     */
    public String getFileTransferSalt();

    /**
     * Returns the relative path from the web application root used when making HTTP requests
     * to download files.
     *
     * @return path
     */
    public String getWebTransferPath();

    /**
     * Returns the command proxies of the server, by command name.
     *
     * @return map of command name to ICommandProxy
     */
    public Map getCommandProxies();
}
