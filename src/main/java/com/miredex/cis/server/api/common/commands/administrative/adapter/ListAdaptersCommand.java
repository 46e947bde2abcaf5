/*
 * Lists the server's adapter configurations as client-side config objects, optionally filtered by
 * adapter type. execute reads every config from the adapter config factory held by the execution
 * context. It keeps those whose type matches m_type, or all of them when m_type is null. It then
 * has the "SCSAPIObjectFactory" bean wrap each one as either the SIS or the SCS client config
 * interface. Both interface classes are loaded by name on first use and cached in static fields
 * shared by all instances.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ListAdaptersCommand extends UCPMCommonCommand
{
    /**
     * Adapter type to filter on; null, the default, lists every configured adapter.
     */
    protected String m_type = null;

    public ListAdaptersCommand()
    {
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    public Object execute(ICommandExecutionContext executeContext) throws CommandException
    {
        IAdapterConfigFactory sourceCF = (IAdapterConfigFactory) executeContext.getAdapterConfig();
        Collection configs = sourceCF.getAllConfig();

        ICISAPIObjectFactory factory = (ICISAPIObjectFactory) executeContext.getBean("SCSAPIObjectFactory");
        List retval = new ArrayList(configs.size());

        Iterator it = configs.iterator();
        while (it.hasNext())
        {
            IAdapterConfig c = (IAdapterConfig) it.next();
            ICISAdapterConfig config = null;
            // Filter check: with m_type "scs" and stored configs of types "sis" and "scs", only
            // the second passes; the comparison is case-sensitive.
            if (getType() == null || getType().equals(c.getType()))
            {

                Class type = null;
                // Only the exact type "sis" gets the SIS interface; any other type, including
                // null, falls through to the SCS interface.
                if ("sis".equals(c.getType()))
                {
                    if (sisConfigClass == null)
                    {
                        type = loadClass("com.miredex.cis.client.api.common.administrative.adapter.ISISAdapterConfig");
                        sisConfigClass = type;
                    }
                    else
                    {
                        type = sisConfigClass;
                    }
                }
                else
                {
                    if (scsConfigClass == null)
                    {
                        type = loadClass("com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig");
                        scsConfigClass = type;
                    }
                    else
                    {
                        type = scsConfigClass;
                    }
                }

                config = (ICISAdapterConfig) ((ICISAPIObjectFactory) executeContext.getBean("SCSAPIObjectFactory"))
                        .createObject(type, c, "");
                // A null from createObject is dropped, so the result can be shorter than the
                // number of matching configs.
                if (config != null) retval.add(config);
            }
        }
        return retval;
    }

    /**
     * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, so
     * callers need no checked-exception handling.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Lazily filled caches of the two interface classes; each stays null until its first lookup in
     * execute.
     */
    static Class sisConfigClass = null;
    static Class scsConfigClass = null;
}
