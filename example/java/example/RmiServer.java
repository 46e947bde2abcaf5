package example;

import java.util.Properties;

import com.miredex.cis.impl.CISApplication;

/**
 * Starts a CIS server for clients in other JVMs: the in-process server of CheckinExample with RMI
 * turned on, so that the command executor and the configuration service are in an RMI registry
 * on the given port (made if none runs there). It runs until the process is stopped. A client
 * connects with cis.config.type=client, cis.config.client.connection=rmi and
 * cis.config.client.rmi=rmi://host:port.
 *
 * <pre>
 *   java -cp ... example.RmiServer [adapter config URL [RMI port]]
 * </pre>
 */
public class RmiServer
{
    public static void main(String[] args) throws Exception
    {
        // 1099 is the standard RMI registry port.
        String port = args.length > 1 ? args[1] : "1099";
        Properties props = new Properties();
        props.setProperty("cis.config.type", "server");
        props.setProperty("cis.config.server.type", "standalone");
        props.setProperty("cis.config.server.adapterconfig", args.length > 0 ? args[0] : "file:config/adapters.xml");
        props.setProperty("cis.config.server.type.options.rmi", "true");
        // The port is passed as the same string that is printed, so the message always shows the
        // port the server was given.
        props.setProperty("cis.config.server.type.options.rmi.port", port);
        CISApplication.initialize(props);
        System.out.println("CIS server ready for RMI clients on port " + port);
        // A thread joining itself never returns, so the server runs until the process is stopped.
        Thread.currentThread().join();
    }
}
