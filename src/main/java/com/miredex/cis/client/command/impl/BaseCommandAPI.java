package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.ICommandAPI;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.support.profile.Profiler;

/**
 * Base for command APIs: every call goes through the facade that must be set before invokeCommand
 * is used.
 */
public class BaseCommandAPI implements ICommandAPI, ICommandApplicationAware {

    /** Used for profiling */
    protected Profiler s_profiler = Profiler.getInstance();

    /** CommandFacade proxy, points to local command provider */
    protected ICommandFacade m_commandFacade = null;
    /** Reference to the command application where this API services */
    private ICommandApplication m_commandApplication = null;

    /** Name/label of the API category */
    protected String m_category = null;

    public BaseCommandAPI() {
    }

    public void setCategory(String category) {
        m_category = category;
    }

    public ICommandFacade getCommandFacade() {
        return m_commandFacade;
    }

    public void setCommandFacade(ICommandFacade commandFacade) {
        m_commandFacade = commandFacade;
    }

    public void setCommandApplication(ICommandApplication commandApplication) {
        m_commandApplication = commandApplication;
    }

    public ICommandApplication getCommandApplication() {
        return m_commandApplication;
    }

    public String getCategory() {
        return m_category;
    }

    /**
     * Invoke a command method
     *
     * @param command Command payload object
     * @return Result of executing the command (according to contract)
     * @throws CommandException Excecution exception
     */
    protected Object invokeCommand(ICommand command) throws CommandException {
        // Measure performance
        try {
            // The timer starts inside the try so the finally always closes it, even when the
            // facade throws or is null.
            s_profiler.beginTimer("invokeCommand");
            // Execute the command using the command facade
            return getCommandFacade().executeCommand(command);
        }
        finally {
            // Runs on success and on a CommandException alike, so the begin/end pairs stay
            // balanced in the profiler.
            s_profiler.endTimer("invokeCommand");
        }
    }
}
