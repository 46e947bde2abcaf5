/*
 * Makes a named adapter the default through the adapter config factory from the execution context,
 * optionally saving the change, and returns null.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

import java.io.IOException;

public class SetDefaultAdapterCommand extends UCPMCommonCommand
{
    protected String m_adapterName = null;
    protected String m_adapterType = null;
    /**
     * Passed to setDefault unchanged; it is false unless set.
     */
    protected boolean m_shouldSave = false;

    public SetDefaultAdapterCommand()
    {
    }

    public String getAdapterName()
    {
        return m_adapterName;
    }

    public void setAdapterName(String adapterName)
    {
        m_adapterName = adapterName;
    }

    public String getAdapterType()
    {
        return m_adapterType;
    }

    public void setAdapterType(String adapterType)
    {
        m_adapterType = adapterType;
    }

    public boolean isShouldSave()
    {
        return m_shouldSave;
    }

    public void setShouldSave(boolean shouldSave)
    {
        m_shouldSave = shouldSave;
    }

    public Object execute(ICommandExecutionContext executeContext) throws CommandException
    {
        IAdapterConfigFactory ADPfactory = (IAdapterConfigFactory) executeContext.getAdapterConfig();
        try
        {
            // With an adapter type, the three-argument setDefault is used; with none, the
            // two-argument form is used, so a null type never reaches the factory.
            if (getAdapterType() != null)
            {
                ADPfactory.setDefault(getAdapterName(), isShouldSave(), getAdapterType());
            }
            else
            {
                ADPfactory.setDefault(getAdapterName(), isShouldSave());
            }
        }
        catch (IOException exp)
        {
            throw new CommandException(exp);
        }
        return null;
    }
}
