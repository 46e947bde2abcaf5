/*
 * Lists the names of resources an adapter can use, in one of two modes chosen by the application
 * config. When SCS JCA is enabled, it walks the bindings of a JNDI context and keeps the full
 * names of entries that are CCI connection factories or connections. Otherwise it returns the name
 * of every IResourcePool bean known to the execution context. Any exception in either mode is
 * wrapped in a CommandException.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.ICISApplicationConfig;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.support.pool.IResourcePool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;

import org.springframework.jndi.JndiTemplate;

public class ListResourceNamesCommand extends UCPMCommonCommand
{
    static final String FWD_SLASH_STR = "/";
    static final String JAVA_COMP_ENV = "java:comp/env/";
    static final int JAVA_COMP_ENV_LENGTH = JAVA_COMP_ENV.length();

    /**
     * JNDI context to scan in JCA mode; it starts as the empty string rather than null.
     */
    protected String m_jcaContext;

    public ListResourceNamesCommand()
    {
        this.m_jcaContext="";
    }

    public String getJcaContext()
    {
        return this.m_jcaContext;
    }

    public void setJcaContext(String jcaContext)
    {
        this.m_jcaContext=jcaContext;
    }

    public Object execute(ICommandExecutionContext executeContext)
            throws CommandException
    {
        List retval = new ArrayList();
        try
        {
            ICISApplicationConfig appConfig = m_cisApplication.getApplicationConfig();

            if (appConfig.isSCSJcaEnabled())
            {
                //In this case, the configured ids are actually JNDI context entries.
                //Therefore, I need to cruise the JNDI tree...
                JndiTemplate template = (JndiTemplate)executeContext.getBean("JndiTemplate");
                String contextName = getJcaContext();
                // The lookup goes through the JndiTemplate bean from the execution context and
                // uses m_jcaContext exactly as given.
                Context jndiTree =  (Context)template.lookup(contextName);

                String name=null;
                // The CCI classes are resolved by name at run time; if they are absent, the
                // ClassNotFoundException is caught below and wrapped.
                Class cf = Class.forName("javax.resource.cci.ConnectionFactory");
                Class conn = Class.forName("javax.resource.cci.Connection");
                Object o = null;

                // The empty name lists the bindings directly under the looked-up context.
                NamingEnumeration nenum = jndiTree.listBindings("");

                while (nenum.hasMore())
                {
                    Binding b = (Binding)nenum.next();
                    // The full name is context + "/" + binding name. For context
                    // "java:comp/env/eis" and binding "pool1" it is "java:comp/env/eis/pool1",
                    // which is looked up again and, if it passes the type check, returned.
                    StringBuffer buf = new StringBuffer();
                    buf.append(contextName);
                    buf.append(FWD_SLASH_STR);
                    buf.append(b.getName());

                    name=buf.toString();
                    o = template.lookup(name);
                    if (o != null)
                    {
                        // isAssignableFrom accepts any implementation of either interface; other
                        // bound objects and null lookups are skipped.
                        if (cf.isAssignableFrom(o.getClass()) ||
                                conn.isAssignableFrom(o.getClass()))
                        {
                            retval.add(name);
                        }
                    }
                }
            }
            else
            {
                //ok, we are configured with SCS resource pools.
                Class cl = resourcePoolClass;
                // Caches the IResourcePool class in a static field after the first load.
                if (cl == null)
                {
                    cl = loadClass("com.miredex.cis.support.pool.IResourcePool");
                    resourcePoolClass = cl;
                }

                // The beans come from getExecutionContext(), not from the executeContext
                // parameter; the map's values are the pool instances.
                Map pools =
                        this.getExecutionContext().getAllBeansOfType(cl);
                IResourcePool pool = null;
                Iterator it = pools.values().iterator();

                while (it.hasNext())
                {
                    pool =(IResourcePool) it.next();
                    retval.add(pool.getName());
                }
            }
        }
        catch (Exception exp)
        {
            throw new CommandException(exp);
        }

        return retval;
    }
    static Class resourcePoolClass = null;

    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError; because that is an Error, the catch
     * of Exception in execute does not catch it.
     */
    static Class loadClass(String className)
    {

        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }

    }
}
