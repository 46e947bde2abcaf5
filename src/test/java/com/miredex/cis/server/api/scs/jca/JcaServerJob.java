/*
 * Runs the server half of the JCA check in a child JVM and prints tagged lines for the parent test
 * to search. JNDI is switched to MemoryContextFactory before the server starts, so every
 * InitialContext in the process shares one in-memory map of names. The order matters: the ping
 * runs while the JNDI name is still unbound and is expected to fail. Only then is a connection
 * factory bound, so the later check-in, information read and file read all go through it. Output
 * goes to standard output only, and the exit code tells success from failure.
 */
package com.miredex.cis.server.api.scs.jca;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.impl.CISApplication;
import com.miredex.cis.server.api.scs.jca.spi.SCSManagedConnectionFactory;
import com.miredex.cis.server.command.impl.CommandServer;

/**
 * The server side of JcaConnectorTest's JCA run, in a JVM of its own: starts a server with
 * cis.config.server.type.options.jca=true on the adapter file given (its adapter's resourceName
 * is the JNDI name), tries a ping before anything is bound there, then does the container's part
 * (binds the connection factory of an SCSManagedConnectionFactory) and checks a text in under the
 * content ID given and reads its title and its file back. The naming service is MemoryContextFactory, set by
 * the host as java.naming.factory.initial. Prints PROXY, UNBOUND, CHECKED-IN, READ and FILE lines, or
 * FAILED and exits with 1.
 */
public class JcaServerJob {

    public static void main(String[] args) {
        try {
            // InitialContext reads this system property when it is created, so it must be set
            // before the server or this code builds one.
            System.setProperty("java.naming.factory.initial", MemoryContextFactory.class.getName());
            Properties props = new Properties();
            props.setProperty("cis.config.type", "server");
            props.setProperty("cis.config.server.type", "standalone");
            props.setProperty("cis.config.server.adapterconfig", args[0]);
            props.setProperty("cis.config.server.type.options.jca", "true");
            CISApplication application = CISApplication.initialize(props);
            // The class name printed here is compared by the parent with
            // SCSJ2EECommandExecutorProxy.
            System.out.println("PROXY " + CommandServer.getCommandServerInstance().getBean("SCSRequestExecutorProxy").getClass().getName());

            IUCPMAPI api = application.getUCPMAPI();
            ISCSContext context = api.getActiveAPI()._createSCSContext();
            context.setUser("sysadmin");
            try {
                api.getActiveAPI().getAdministrativeAPI().pingServer(context);
                System.out.println("PINGED without a connection factory");
            } catch (Exception e) {
                // Prints both the message and the cause, because the parent looks for "JNDI name
                // eis/scs" anywhere on this line.
                System.out.println("UNBOUND " + e.getMessage() + " / " + e.getCause());
            }

            // Binds under args[1], the same name as the adapter's resourceName, so lookups the
            // server makes from now on find this factory.
            new InitialContext().bind(args[1], new SCSManagedConnectionFactory().createConnectionFactory());

            ISCSContent content = api.getActiveAPI().getDocumentCheckinAPI()._createContent(args[2]);
            content.setTitle("Checked in through the connector");
            content.setSecurityGroup("Public");
            content.setType("Document");
            byte[] bytes = "jca".getBytes("UTF-8");
            ICISTransferStream upload = api.createTransferStream();
            upload.setFileName("jca.txt");
            // The length matches the 3 bytes of "jca".
            upload.setContentLength(bytes.length);
            upload.setInputStream(new ByteArrayInputStream(bytes));
            // The document ID from the check-in response is reused for the file read below.
            ISCSDocumentID documentID = api.getActiveAPI().getDocumentCheckinAPI()
                    .checkinFileStream(context, content, upload).getContent().getDocumentID();
            System.out.println("CHECKED-IN " + documentID.getDocumentID());
            System.out.println("READ " + api.getActiveAPI().getDocumentInformationAPI()
                    .getDocumentInformationByName(context, api.getActiveAPI()._createActiveContentID(args[2]))
                    .getDocNode().getTitle());

            // Reads one byte at a time until -1, then decodes the bytes as UTF-8. The parent
            // expects "FILE jca".
            InputStream in = api.getActiveAPI().getFileAPI().getFile(context, documentID).getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int c = in.read(); c != -1; c = in.read()) {
                out.write(c);
            }
            in.close();
            System.out.println("FILE " + out.toString("UTF-8"));
            // Exiting explicitly ends the process whatever threads the server started.
            System.exit(0);
        } catch (Throwable e) {
            // The stack trace goes to standard output because the parent only captures that
            // output.
            e.printStackTrace(System.out);
            System.out.println("FAILED " + e);
            System.exit(1);
        }
    }

    /**
     * A naming service in this JVM's memory: every initial context binds and looks up names in
     * one shared map.
     */
    public static class MemoryContextFactory implements InitialContextFactory {

        /**
         * Static, so every context produced by the factory sees the same bindings. Access is
         * serialized by locking this map.
         */
        private static final Map s_bindings = new HashMap();

        /**
         * Returns a new dynamic Context proxy on each call. It handles only lookup, bind, rebind,
         * getEnvironment and close; any other method throws OperationNotSupportedException.
         */
        public Context getInitialContext(final Hashtable environment) {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                            String name = method.getName();
                            synchronized (s_bindings) {
                                // Names are keyed by String.valueOf, so a Name object and a string
                                // resolve to the same entry only when their text is equal.
                                if (name.equals("lookup") && s_bindings.containsKey(String.valueOf(args[0]))) {
                                    return s_bindings.get(String.valueOf(args[0]));
                                } else if (name.equals("lookup")) {
                                    // An unknown name throws NameNotFoundException, which is what
                                    // the server meets on the ping before the bind.
                                    throw new NameNotFoundException(String.valueOf(args[0]));
                                } else if (name.equals("bind") || name.equals("rebind")) {
                                    // bind and rebind both store the value, replacing any earlier
                                    // one under that name.
                                    s_bindings.put(String.valueOf(args[0]), args[1]);
                                    return null;
                                } else if (name.equals("getEnvironment")) {
                                    // Returns the environment table that was passed to
                                    // getInitialContext.
                                    return environment;
                                } else if (name.equals("close")) {
                                    return null;
                                }
                            }
                            throw new OperationNotSupportedException(name);
                        }
                    });
        }
    }
}
