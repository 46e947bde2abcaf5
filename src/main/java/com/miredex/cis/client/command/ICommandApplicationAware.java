package com.miredex.cis.client.command;

/**
 * Implemented by beans that need the command application; it is set on them before their
 * initialization callbacks run.
 */
public interface ICommandApplicationAware
{
    /**
     * Sets the command application.
     *
     * @param commandApplication the owning command application
     */
    public void setCommandApplication(ICommandApplication commandApplication);
}
