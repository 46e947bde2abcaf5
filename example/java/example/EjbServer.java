package example;

import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSHome;
import com.miredex.cis.client.command.ejb.configuration.CommandConfigurationBean;
import com.miredex.cis.client.command.ejb.configuration.EJSLocalStatelessCommandConfigurationEJB_57284136;
import com.miredex.cis.client.command.ejb.configuration.EJSRemoteStatelessCommandConfigurationEJBHome_57284136;
import com.miredex.cis.client.command.ejb.configuration.EJSRemoteStatelessCommandConfigurationEJB_57284136;
import com.miredex.cis.client.command.ejb.configuration.EJSStatelessCommandConfigurationEJBHomeBean_57284136;
import com.miredex.cis.client.command.ejb.invoker.CommandInvokerBean;
import com.miredex.cis.client.command.ejb.invoker.EJSLocalStatelessCommandInvokerEJB_32876e69;
import com.miredex.cis.client.command.ejb.invoker.EJSRemoteStatelessCommandInvokerEJBHome_32876e69;
import com.miredex.cis.client.command.ejb.invoker.EJSRemoteStatelessCommandInvokerEJB_32876e69;
import com.miredex.cis.client.command.ejb.invoker.EJSStatelessCommandInvokerEJBHomeBean_32876e69;
import com.miredex.cis.impl.CISApplication;

/**
 * Hosts the command EJBs for clients in other JVMs, in place of an application server: it starts
 * the CIS server of CheckinExample with EJB turned on, deploys CommandConfigurationBean and
 * CommandInvokerBean in the EJB container stand-in (stubs/java/com/ibm/ejs/container) and binds
 * their remote homes, through JNDI, in an RMI registry made on the given port. It runs until the
 * process is stopped.
 * <p>
 * The JDK's RMI registry provider has flat names: of a name with slashes it looks only at the part
 * before the first slash, so the client's default names (miredex/command/...) cannot be told apart.
 * The homes are bound under flat names instead, which a client gives as:
 * <pre>
 *   cis.config.type=client
 *   cis.config.client.connection=jndi
 *   jndi.java.naming.factory.initial=com.sun.jndi.rmi.registry.RegistryContextFactory
 *   jndi.java.naming.provider.url=rmi://host:port
 *   cis.config.client.jndi.commandConfiguration=miredex.command.configuration
 *   cis.config.client.jndi.commandExecutor=miredex.command.invoker
 * </pre>
 *
 * <pre>
 *   java -cp ... example.EjbServer [adapter config URL [registry port]]
 * </pre>
 */
public class EjbServer
{
    /** Name of the command configuration home. */
    public static final String CONFIGURATION_NAME = "miredex.command.configuration";

    /** Name of the command invoker home. */
    public static final String INVOKER_NAME = "miredex.command.invoker";

    /** The deployed remote homes, kept while the process runs. */
    private static List s_homes = new ArrayList();

    /**
     * Starts the server, deploys the beans and binds their homes; see the class comment for the
     * arguments.
     */
    public static void main(String[] args) throws Exception
    {
        // 1099 is the standard RMI registry port.
        String port = args.length > 1 ? args[1] : "1099";
        Properties props = new Properties();
        props.setProperty("cis.config.type", "server");
        props.setProperty("cis.config.server.type", "standalone");
        props.setProperty("cis.config.server.adapterconfig", args.length > 0 ? args[0] : "file:config/adapters.xml");
        // Without this option the command EJBs have nothing to reach on the server side.
        props.setProperty("cis.config.server.type.options.ejb", "true");
        CISApplication.initialize(props);

        // The registry is always created in this JVM, so startup fails if another process already
        // holds the port; RmiServer, in contrast, can reuse a running registry.
        LocateRegistry.createRegistry(Integer.parseInt(port));
        Hashtable environment = new Hashtable();
        environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
        // This must name the same port as the registry just created, or the binds go to a
        // different registry or fail.
        environment.put(Context.PROVIDER_URL, "rmi://localhost:" + port);
        Context naming = new InitialContext(environment);

        EJSContainer container = new EJSContainer();
        // rebind replaces an existing binding instead of failing, so the order of the two homes
        // does not matter.
        naming.rebind(CONFIGURATION_NAME, deploy(container, CommandConfigurationBean.class,
            new EJSStatelessCommandConfigurationEJBHomeBean_57284136(),
            EJSRemoteStatelessCommandConfigurationEJB_57284136.class,
            EJSLocalStatelessCommandConfigurationEJB_57284136.class,
            EJSRemoteStatelessCommandConfigurationEJBHome_57284136.class));
        naming.rebind(INVOKER_NAME, deploy(container, CommandInvokerBean.class,
            new EJSStatelessCommandInvokerEJBHomeBean_32876e69(),
            EJSRemoteStatelessCommandInvokerEJB_32876e69.class,
            EJSLocalStatelessCommandInvokerEJB_32876e69.class,
            EJSRemoteStatelessCommandInvokerEJBHome_32876e69.class));
        // Closing the naming context releases only this JNDI context; the bindings stay in the
        // registry.
        naming.close();
        System.out.println("CIS server ready for EJB clients on port " + port);
        // A thread joining itself never returns, which keeps main, and with it the registry and
        // the homes, alive until the process is killed.
        Thread.currentThread().join();
    }

    /**
     * Deploys one stateless bean: creates its instance, sets up its home and returns the exported
     * remote home wrapper.
     */
    private static Object deploy(EJSContainer container, Class beanClass, EJSHome home,
        Class remoteWrapperClass, Class localWrapperClass, Class remoteHomeClass) throws CreateException
    {
        // The home must be initialized with its bean and wrapper classes before the remote home
        // wrapper is created from it.
        home.initialize(container, container.createBean(beanClass), remoteWrapperClass, localWrapperClass);
        Object remoteHome = container.createWrapper(home, remoteHomeClass);
        // Keeps a strong reference to each exported home for the life of the process.
        s_homes.add(remoteHome);
        return remoteHome;
    }
}
