/*
 * Runs as a separate process started by EjbClientTest with these arguments: the RMI registry URL,
 * a mode, a content ID and, for checkin, the text. It configures the CIS client for a JNDI
 * connection whose initial context comes from the RMI registry factory and names the two bound
 * beans through EjbServer's constants. It then runs one command as sysadmin. The parent searches
 * the output, so each outcome is a single prefixed line, and System.exit ends the JVM with 0 or 1.
 */
package com.miredex.cis.client.command.ejb;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandClient;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.impl.CISApplication;

import example.EjbServer;

/**
 * The client side of EjbClientTest, run in its own JVM: connects over JNDI to the EJB homes in
 * the RMI registry at the URL given, then either checks a text in as a file ("checkin") or asks for
 * the file of a missing document ("missing"). Prints CONNECTED, CHECKED-IN or COMMAND-EXCEPTION
 * lines, or FAILED and exits with 1.
 */
public class EjbClientJob {

    public static void main(String[] args) {
        try {
            Properties props = new Properties();
            props.setProperty("cis.config.type", "client");
            props.setProperty("cis.config.client.connection", "jndi");
            props.setProperty("jndi.java.naming.factory.initial", "com.sun.jndi.rmi.registry.RegistryContextFactory");
            // args[0] is the registry URL, which the test builds from a free port.
            props.setProperty("jndi.java.naming.provider.url", args[0]);
            // These names must match the ones the server JVM binds, which is why both sides read
            // them from EjbServer's constants.
            props.setProperty("cis.config.client.jndi.commandConfiguration", EjbServer.CONFIGURATION_NAME);
            props.setProperty("cis.config.client.jndi.commandExecutor", EjbServer.INVOKER_NAME);
            CISApplication application = CISApplication.initialize(props);
            // The description shows which connection was made; the test looks for jndi:/ followed
            // by the configuration name.
            System.out.println("CONNECTED " + ((ICommandClient) application.getCommandApplication()).getConnectionDescription());

            IUCPMAPI api = application.getUCPMAPI();
            ISCSContext context = api.getActiveAPI()._createSCSContext();
            context.setUser("sysadmin");
            // Any mode other than checkin falls through to downloading the file of a missing
            // document.
            if ("checkin".equals(args[1])) {
                ISCSContent content = api.getActiveAPI().getDocumentCheckinAPI()._createContent(args[2]);
                content.setTitle("EJB client check-in");
                content.setSecurityGroup("Public");
                content.setType("Document");
                // Encoded as UTF-8 so that the length set on the stream equals the bytes sent; the
                // test decodes the stored file as UTF-8 as well.
                byte[] bytes = args[3].getBytes("UTF-8");
                ICISTransferStream upload = api.createTransferStream();
                upload.setFileName("ejb.txt");
                upload.setContentLength(bytes.length);
                upload.setInputStream(new ByteArrayInputStream(bytes));
                System.out.println("CHECKED-IN " + api.getActiveAPI().getDocumentCheckinAPI()
                        .checkinFileStream(context, content, upload).getContent().getDocumentID().getDocumentID());
            } else {
                try {
                    // args[2] names a document that was never checked in, so this command is
                    // expected to fail.
                    api.getActiveAPI().getFileAPI().getFile(context, api.getActiveAPI()._createActiveContentID(args[2]));
                    System.out.println("DOWNLOADED " + args[2]);
                } catch (CommandException e) {
                    // Prints the root cause's class and message so the test can check that the
                    // exception type and the missing ID crossed the bean boundary.
                    System.out.println("COMMAND-EXCEPTION " + e.getRootCause().getClass().getName() + " " + e.getRootCause().getMessage());
                }
            }
            // Exit code 0 marks success; the catch below maps any throwable to 1.
            System.exit(0);
        } catch (Throwable e) {
            // The stack trace goes to standard output, so it lands in the same stream as the
            // result lines the parent reads.
            e.printStackTrace(System.out);
            System.out.println("FAILED " + e);
            System.exit(1);
        }
    }
}
