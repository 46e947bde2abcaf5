package com.miredex.cis;

import com.miredex.cis.client.command.ICommandApplicationConfig;

/**
 * Configuration of a CIS application, a view over the command application configuration.
 */
public interface ICISApplicationConfig
{
    /**
     * Provides the command application config used to create this config wrapper
     * @return command application config
     */
    public ICommandApplicationConfig getCommandApplicationConfig();

    /**
     * Returns true if and only if Content Server JCA is enabled
     * @return true if and only if Content Server JCA is enabled
     */
    public boolean isSCSJcaEnabled();
}
