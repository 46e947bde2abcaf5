package com.miredex.cis.client.command;

/**
 * A command application (client or server): the bean context that provides the command facade.
 */
public interface ICommandApplication extends ICommandBeanContext
{
    /**
     * Returns the configuration the application was initialized with.
     *
     * @return application configuration
     */
    public ICommandApplicationConfig getApplicationConfig();

    /**
     * Returns the facade used to create and execute commands.
     *
     * @return command facade
     * @throws CommandConfigurationException if no facade is configured
     */
    public ICommandFacade getCommandFacade() throws CommandConfigurationException;
}
