package com.miredex.cis;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.support.bean.BeansException;

/**
 * A running CIS application, either a client or a server, wrapping the underlying command
 * application.
 */
public interface ICISApplication
{
    /**
     * Returns CIS Version for client/server
     * @return CIS Version
     */
    public ICISVersion getCISVersion();

    /**
     * Returns whether or not this application has been initialized
     * @return true if initialized
     */
    public boolean isInitialized();

    /**
     * Returns whether or not this application represents a client
     * @return true if client
     */
    public boolean isClient();

    /**
     * Returns a bean from the underlying command application
     * @param name name of bean to be returned
     * @return bean of type object which can be referenced and cast
     *         appropriately based on the configuration
     * @throws BeansException
     */
    public Object getBean(String name) throws BeansException;

    /**
     * Returns the underlying command application
     * @return command application
     */
    public ICommandApplication getCommandApplication();

    /**
     * Returns application configuration leveraged by the application
     * @return configuration
     */
    public ICISApplicationConfig getApplicationConfig();

    /**
     * Returns the command facade of the underlying command application
     * @return command facade
     */
    public ICommandFacade getCommandFacade();

    /**
     * Returns the client API of the application
     * @return the API entry point
     */
    public IUCPMAPI getUCPMAPI();
}
