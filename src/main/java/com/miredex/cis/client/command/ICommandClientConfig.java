package com.miredex.cis.client.command;

/**
 * Configuration of a command client: where to find the remote command server.
 */
public interface ICommandClientConfig extends ICommandApplicationConfig
{
    /**
     * Returns the RMI context (URI format, eg rmi://host:port/).
     *
     * @return RMI context
     */
    public String getRmiContext();

    /**
     * Returns the zero-relative JNDI path of the EJB command configuration.
     *
     * @return JNDI path
     */
    public String getEjbCommandConfiguration();
}
