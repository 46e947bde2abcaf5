/*
 * Saves a new or changed adapter configuration after checking it on the server. execute first runs
 * validateServer. It then passes the old name, the server-side config unwrapped from the client
 * object, and the persist flag to saveConfig of the adapter config factory. validateServer treats
 * a null oldName as a new adapter and otherwise detects a rename. It checks that names are
 * non-empty and unused, and for active configs it also checks resource-name uniqueness, pool sizes
 * and user cache capacity. Errors from all checks are gathered and thrown together, so saveConfig
 * runs only when none were found.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.support.bean.BeansException;

import java.io.IOException;
import java.util.Iterator;

public class UpdateAdapterCommand extends UCPMCommonCommand
{
    /**
     * Config factory fetched lazily by getConfigFactory and reused; it is transient, so it is not
     * serialized and is fetched again whenever it is null.
     */
    protected transient IAdapterConfigFactory m_configFactory = null;
    /**
     * Name the adapter is stored under; null means the config is new.
     */
    protected String                          m_oldName       = null;
    protected ICISAdapterConfig               m_adapterConfig = null;
    /**
     * Defaults to true, so saves persist unless this is turned off.
     */
    protected boolean                         m_shouldPersist = true;

    public UpdateAdapterCommand()
    {
        super();
    }

    public boolean isShouldPersist()
    {
        return m_shouldPersist;
    }

    public void setShouldPersist(boolean m_shouldPersist)
    {
        this.m_shouldPersist = m_shouldPersist;
    }

    public String getOldName()
    {
        return m_oldName;
    }

    public void setOldName(String oldName)
    {
        m_oldName = oldName;
    }

    public ICISAdapterConfig getAdapterConfig()
    {
        return m_adapterConfig;
    }

    public void setAdapterConfig(ICISAdapterConfig adapterConfig)
    {
        m_adapterConfig = adapterConfig;
    }

    public Object execute(ICommandExecutionContext executeContext) throws CommandException
    {
        try
        {
            validateServer(executeContext);
            // Reached only when validateServer returns without throwing; getSourceObject must
            // yield the server IAdapterConfig behind the client config.
            getConfigFactory(executeContext).saveConfig(getOldName(),
                                                        (IAdapterConfig) getAdapterConfig().getSourceObject(),
                                                        isShouldPersist());
            return null;
        }
        catch (ParameterValidationException exp)
        {
            throw new CommandException(exp);
        }
        catch (IOException exp)
        {
            throw new CommandException(exp);
        }
    }

    protected void validateServer(ICommandExecutionContext executeContext) throws ParameterValidationException
    {
        ParameterValidationException error = null;
        String newName = null;
        boolean uniqueError = false;
        boolean isNameChange = false;
        boolean isNew = false;
        // Example: oldName "A" with config name "B" is a rename, and "B" is checked. oldName "A"
        // with name "A" is neither new nor renamed, so the name checks are skipped. oldName null
        // with name "C" is new, and "C" is checked.
        String currentName = getOldName();
        if (currentName != null)
        {
            newName = getAdapterConfig().getName();
            isNameChange = !currentName.equals(newName);
        }
        else
        {
            isNew = true;
            currentName = getAdapterConfig().getName();
        }

        
        if (isNameChange && (newName == null || "".equals(newName)))
        {
            // Each failure passes the exception built so far to getException and adds a message
            // keyed by the field name; nothing is thrown until every check has run.
            error = getException(error);
            error.addError("name", 
                           getExecutionContext().getMessage("error.adapter.name-change-empty", null, null));
            uniqueError = true;
        }

        if (isNew && (currentName == null || "".equals(currentName)))
        {
            error = getException(error);
            error.addError("name", 
                           getExecutionContext().getMessage("error.adapter.new-name-empty", null, null));
            uniqueError = true;
        }
        
        // getConfig(name, false) returning non-null means another adapter already uses the name;
        // an empty name that failed above is still looked up here.
        if (isNameChange ||
            isNew)
        {
            String name = isNameChange ? newName : currentName;
            if (getConfigFactory(executeContext).getConfig(name, false) != null)
            {
                error = getException(error);
                error.addError("name", 
                               getExecutionContext().getMessage("error.adapter.name-not-unique",
                                                                null, null));
                uniqueError = true;
            }
        }

        // The remaining checks apply only to active configs, which are cast to ISCSAdapterConfig.
        if (getAdapterConfig().isActive())
        {
            String adapterResource = ((ISCSAdapterConfig)getAdapterConfig()).getResourceName();
            if (!StringTools.isEmpty(adapterResource))
            {
                IAdapterConfigFactory cf = getConfigFactory(executeContext);
                // Holds the factory's monitor during the scan, so the scan does not overlap other
                // code that synchronizes on the same factory.
                synchronized (cf)
                {
                    // The adapter's own stored entry, found by its "name" attribute, is skipped;
                    // for a new adapter "" is used, so only an entry named "" would be skipped.
                    String name = isNew ? "" : currentName;
                    Iterator it = cf.getAllConfig().iterator();
                    String currentResource = null;
                    IAdapterConfig config = null;
                    
                    while (it.hasNext())
                    {
                        config = (IAdapterConfig) it.next();
                        if (!name.equals(config.getAttribute("name")))
                        {
                            currentResource = config.getAttribute("resourceName");
                            // Example: editing "A" with resource "R" while "B" also uses "R" adds
                            // a resourceName error, and the entry for "A" itself is skipped. One
                            // error is added for each other adapter that shares the resource.
                            if (!StringTools.isEmpty(currentResource) &&
                                currentResource.equals(adapterResource))
                            {
                                error = getException(error);
                                error.addError("resourceName", 
                                               getExecutionContext().getMessage(
                                                       "error.adapter.resource-not-unique",
                                                       null, null));
                            }
                            
                        }
                    }
                }
            }
            
            String initialSize = ((ISCSAdapterConfig) getAdapterConfig()).
                                                        getAdapterProperty("resourcePoolInitialSize");
            // A missing or non-numeric value leaves the size at 0.
            int resourcePoolInitialSize = 0;
            if (!StringTools.isEmpty(initialSize))
            {
                try
                {
                    resourcePoolInitialSize = Integer.parseInt(initialSize);
                }
                catch (NumberFormatException exp) 
                {
                    //TODO: add Warn.
                }
            }
            
            initialSize = ((ISCSAdapterConfig) getAdapterConfig()).
                                    getAdapterProperty("resourcePoolMaxSize");
            int resourcePoolMaxSize = 0;
            if (!StringTools.isEmpty(initialSize))
            {
                try
                {
                    resourcePoolMaxSize = Integer.parseInt(initialSize);
                }
                catch (NumberFormatException exp) 
                {
                    //TODO: add Warn.
                }
            }
            
            // Example: an initial size of "5" with no max gives 5 > 0 and adds the same message to
            // both fields; with both missing, 0 and 0 pass.
            if (resourcePoolInitialSize > resourcePoolMaxSize)
            {
                error = getException(error);
                error.addError("resourcePoolInitialSize", 
                               getExecutionContext().getMessage(
                                       "error.adapter.resource-pool-size-greater-than-max",
                                       null, null));
                error.addError("resourcePoolMaxSize", 
                               getExecutionContext().getMessage(
                                       "error.adapter.resource-pool-size-greater-than-max",
                                       null, null));
                uniqueError = true;
            }
            
            initialSize = ((ISCSAdapterConfig) getAdapterConfig()).
            getAdapterProperty("cacheUserCapacity");
            // An empty value skips the check; a value that is present must be positive, so "0" or
            // "-1" adds an error.
            if (!StringTools.isEmpty(initialSize))
            {
                int userCacheSize = Integer.parseInt(initialSize);
                if (userCacheSize<=0)
                {
                    error = getException(error);
                    error.addError("cacheUserCapacity", 
                            getExecutionContext().getMessage(
                                    "error.adapter.usercachesize-invalid", null, null));
                }
            }
            
            
        }
        
        // Thrown only if at least one check failed.
        if (error != null)
        {
            throw error;
        }

    }

    /**
     * Reads the factory from the execution context on first use and returns the cached one
     * afterwards, even if a different context is passed later.
     */
    protected IAdapterConfigFactory getConfigFactory(ICommandExecutionContext executeContext) throws BeansException
    {
        if (m_configFactory == null)
        {
            m_configFactory = (IAdapterConfigFactory) executeContext.getAdapterConfig();
        }
        return m_configFactory;
    }

}
