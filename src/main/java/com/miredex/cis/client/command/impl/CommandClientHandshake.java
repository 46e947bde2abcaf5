package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.ICommandApplicationConfig;
import com.miredex.cis.client.command.ICommandClientHandshake;

import java.util.Collections;
import java.util.Map;

/**
 * Data carrier sent from server to client during connect.
 */
public class CommandClientHandshake implements ICommandClientHandshake {

    /** Temporary directory for uploads */
    protected String m_fileTransferDirectory = null;
    /** Version of the server */
    protected String m_version = null;
    /** Map of command proxies */
    protected Map m_commandProxies = Collections.EMPTY_MAP;
    /** Server configuration */
    protected ICommandApplicationConfig m_serverConfig = null;
    /** File transfer unique key salt */
    protected String m_fileTransferSalt = null;
    /** Relative path from webapp root used when making web requests for files */
    protected String m_webTransferPath = null;
    /** Server version label */
    protected String m_serverLabel;

    public CommandClientHandshake() {
    }

    public void setServerVersion(String version) {
        m_version = version;
    }

    public void setServerLabel(String serverLabel) {
        m_serverLabel = serverLabel;
    }

    /**
     * Set collection of command proxies
     *
     * @param commandProxies Map of commands
     */
    public void setCommandProxies(Map commandProxies) {
        // Stores the caller's map itself, and null replaces the empty default.
        m_commandProxies = commandProxies;
    }

    /**
     * Set temporary directory used for uploads
     *
     * @param fileTransferDirectory Directory path
     */
    public void setFileTransferDirectory(String fileTransferDirectory) {
        m_fileTransferDirectory = fileTransferDirectory;
    }

    /**
     * Set server configuration
     *
     * @param serverConfig ICommandApplicationConfig
     */
    public void setServerConfig(ICommandApplicationConfig serverConfig) {
        m_serverConfig = serverConfig;
    }

    /**
     * Set file transfer salt
     *
     * @param fileTransferSalt Salt string
     */
    public void setFileTransferSalt(String fileTransferSalt) {
        m_fileTransferSalt = fileTransferSalt;
    }

    /**
     * Set relative path from web application root used when making HTTP requests to download files
     *
     * @param webTransferPath Path
     */
    public void setWebTransferPath(String webTransferPath) {
        m_webTransferPath = webTransferPath;
    }

    public String getServerVersion() {
        return m_version;
    }

    public String getServerLabel() {
        return m_serverLabel;
    }

    public ICommandApplicationConfig getServerConfig() {
        return m_serverConfig;
    }

    public String getFileTransferDirectory() {
        return m_fileTransferDirectory;
    }

    public String getFileTransferSalt() {
        return m_fileTransferSalt;
    }

    public String getWebTransferPath() {
        return m_webTransferPath;
    }

    public Map getCommandProxies() {
        return m_commandProxies;
    }
}
