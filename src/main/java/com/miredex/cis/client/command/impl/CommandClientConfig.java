package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.ICommandApplicationConfig;
import com.miredex.cis.client.command.ICommandClientConfig;
import com.miredex.cis.common.util.PathHelper;

import java.util.Properties;

/**
 * Client side of the config; EJB and RMI paths have defaults and server fields are filled by the
 * handshake.
 */
public class CommandClientConfig extends CommandApplicationConfig implements ICommandClientConfig {

    /** Zero-relative path to command executor */
    private String m_ejbCommandExecutor = "miredex/command/invoker";
    /** Zero-relative path to application lifecycle and configuration */
    private String m_ejbCommandConfiguration = "miredex/command/configuration";

    /** JNDI properties for EJB lookup */
    private Properties m_jndiProperties = new Properties();

    /** RMI context (URI format, eg rmi://host:port */
    private String m_rmiContext = "rmi://localhost:1099";

    /** Version of server we connected to; retrieved via client handshake */
    private String m_serverVersion = null;
    /** Server label */
    private String m_serverLabel = null;
    /** Server configuration properties */
    private ICommandApplicationConfig m_serverConfig = null;

    public CommandClientConfig() {
    }

    /**
     * Set jndi properties
     *
     * @param jndiProperties Java properties
     */
    public void setJndiProperties(Properties jndiProperties) {
        m_jndiProperties = jndiProperties;
    }

    /**
     * Set zero-relative path to the EJB remote command executor
     *
     * @param ejbCommandExecutor Zero-relative path
     */
    public void setEjbCommandExecutor(String ejbCommandExecutor) {
        m_ejbCommandExecutor = ejbCommandExecutor;
    }

    /**
     * Set zero-relative path to the EJB command configuration
     *
     * @param ejbCommandConfiguration Zero-relative path
     */
    public void setEjbCommandConfiguration(String ejbCommandConfiguration) {
        m_ejbCommandConfiguration = ejbCommandConfiguration;
    }

    /**
     * Set RMI java context (see java.rmi.Naming)
     *
     * @param rmiContext URI style context
     */
    public void setRmiContext(String rmiContext) {
        m_rmiContext = rmiContext;
        // Fixup context to ensure trailing slash
        if (m_rmiContext != null) {
            m_rmiContext = PathHelper.ensureTrailingSlash(m_rmiContext);
        }
    }

    /**
     * Set server version
     *
     * @param serverVersion Server's version
     */
    public void setServerVersion(String serverVersion) {
        // Filled by CommandClient after the handshake; null before connecting.
        m_serverVersion = serverVersion;
    }

    /**
     * Set server label
     *
     * @param serverLabel Server's label
     */
    public void setServerLabel(String serverLabel) {
        m_serverLabel = serverLabel;
    }

    /**
     * Set server configuration
     *
     * @param serverConfig ICommandApplicationConfig
     */
    public void setServerConfig(ICommandApplicationConfig serverConfig) {
        m_serverConfig = serverConfig;
    }

    public String getRmiContext() {
        return m_rmiContext;
    }

    public String getEjbCommandExecutor() {
        return m_ejbCommandExecutor;
    }

    public String getEjbCommandConfiguration() {
        return m_ejbCommandConfiguration;
    }

    public Properties getJndiProperties() {
        return m_jndiProperties;
    }

    public String getServerVersion() {
        return m_serverVersion;
    }

    public String getServerLabel() {
        return m_serverLabel;
    }

    public ICommandApplicationConfig getServerConfig() {
        return m_serverConfig;
    }
}
