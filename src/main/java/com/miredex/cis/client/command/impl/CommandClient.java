package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.CommandConfigurationException;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandClient;
import com.miredex.cis.client.command.ICommandClientConfig;
import com.miredex.cis.client.command.ICommandClientHandshake;
import com.miredex.cis.client.command.ICommandClientHandshakeAware;
import com.miredex.cis.client.command.ICommandConfigurationService;
import com.miredex.cis.common.util.PathHelper;
import com.miredex.cis.server.command.impl.CommandServer;
import com.miredex.cis.support.spring.ResourceHelper;

import java.util.Iterator;
import java.util.Map;

import org.springframework.context.ApplicationContext;

/**
 * Client application that either shares an in-VM server's context or reaches a remote one over EJB
 * or RMI.
 */
public class CommandClient extends CommandApplication implements ICommandClient {

    /** Initialized flag */
    protected boolean m_isConnected = false;
    /** Connection description */
    protected String m_connectionDescription = "";

    public CommandClient() {
    }

    public boolean isInitialized() {
        return m_isConnected;
    }

    public boolean isConnected() {
        return m_isConnected;
    }

    /**
     * A local server takes precedence: clientConfig is then ignored, may be null, and no handshake
     * runs.
     */
    public void connect(ICommandClientConfig clientConfig) throws CommandException {
        // Check for direct in-VM connection
        if (CommandServer.getCommandServerInstance() != null) {
            // Running locally, connect locally
            m_connectionDescription = "shared-instance";
            // Set parent to local command server instance
            setParent((ApplicationContext) CommandServer.getCommandServerInstance());
            // Initialize immediately with an empty client config, so every bean comes from the server
            initialize(new CommandClientConfig(), true);
        }
        else {
            // Save client config
            setProperty("clientConfig", clientConfig);

            // Check for ejb enabled
            if (clientConfig.isEjbEnabled()) {
                // Describe EJB host connection
                m_connectionDescription = new StringBuffer("jndi:/").append(clientConfig.getEjbCommandConfiguration()).toString();
            }
            else if (clientConfig.isRmiEnabled()) {
                // Describe RMI host connection
                String context = clientConfig.getRmiContext();
                // Covers a null context only; CommandClientConfig keeps null when set to null.
                if (context == null) {
                    // Default to same host if not specified
                    context = "rmi://localhost";
                }
                m_connectionDescription = new StringBuffer(PathHelper.removeTrailingSlash(context))
                        .append(PathHelper.ensureStartingSlash(clientConfig.getRmiCommandConfiguration())).toString();
            }
            else {
                // Invalid server configuration
                throw new CommandConfigurationException(ResourceHelper.getMessageSource()
                        .getMessage("error.command.client.no-ejb-or-rmi-or-commandserver", null, null));
            }
            // Initialize command client
            initialize(clientConfig, true);
            // Execute handshake
            performClientHandshake();
        }
        m_isConnected = true;
    }

    public String getConnectionDescription() {
        return m_connectionDescription;
    }

    public ICommandClientConfig getClientConfig() {
        // An empty config after a local connect; the caller's config is not kept.
        return (ICommandClientConfig) getApplicationConfig();
    }

    /**
     * Called when connecting to the server to perform any protocol and command configuration required to facilitate the b2b
     * connection between client and server
     *
     * @throws CommandException Failed to execute handshake
     */
    protected void performClientHandshake() throws CommandException {
        // Retreive the command configuration service
        ICommandConfigurationService configurationService = (ICommandConfigurationService)
                getBean("CommandConfigService");
        // Execute handshake
        ICommandClientHandshake clientHandshake = configurationService.executeClientHandshake();
        // Report handshake
        m_log.info("Successfully executed handshake to command server; server running version: " + clientHandshake
                .getServerVersion());
        // Check server version
        if (!getVersion().equals(clientHandshake.getServerVersion())) {
            // Warn if versions differ
            m_log.warn("Server and Client running different Command versions; client: " + getVersion() + ", server: "
                    + clientHandshake.getServerVersion());
        }
        // Hack: set server version into the client config
        ((CommandClientConfig)getApplicationConfig()).setServerVersion(clientHandshake.getServerVersion());
        ((CommandClientConfig)getApplicationConfig()).setServerLabel(clientHandshake.getServerLabel());
        ((CommandClientConfig)getApplicationConfig()).setServerConfig(clientHandshake.getServerConfig());
        
        // Inject handshakes into any client handshake aware beans
        Map beans = getBeansOfType(ICommandClientHandshakeAware.class);
        // The handshake runs after refresh, so every aware bean already exists and receives the
        // same handshake.
        for (Iterator i = beans.values().iterator(); i.hasNext();) {
            ICommandClientHandshakeAware aware = (ICommandClientHandshakeAware)i.next();
            // Inject handshake reference
            aware.setClientHandshake(clientHandshake);
        }
    }
}
