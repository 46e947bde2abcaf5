package com.miredex.cis.client.command.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miredex.cis.ChildJvm;
import com.miredex.cis.TestApplication;
import com.miredex.cis.server.api.scs.request.SCSRequestException;

import contentserver.ContentServer;
import contentserver.Revision;
import example.EjbServer;

/**
 * Clients of the command EJBs: a host JVM (example.EjbServer) runs the CIS server, deploys
 * CommandInvokerBean and CommandConfigurationBean in the EJB container stand-in and binds their
 * homes in an RMI registry; a client JVM (EjbClientJob) looks the homes up through JNDI and runs
 * its commands through the beans.
 */
public class EjbClientTest {

    private static ContentServer s_contentServer;
    private static ChildJvm s_server;
    private static String s_url;

    @BeforeClass
    public static void startEjbServer() throws Exception {
        s_contentServer = ContentServer.start(0);
        File adapters = TestApplication.writeAdapterFile(s_contentServer.getPort());
        // A free port for the RMI registry the host JVM creates and binds the EJB homes in.
        int port = ChildJvm.freePort();
        s_url = "rmi://localhost:" + port;
        s_server = new ChildJvm(EjbServer.class.getName(), new String[] {adapters.toURI().toString(), String.valueOf(port)});
        // Blocks until the host prints its ready line, so no client looks up a home before it is
        // bound.
        s_server.waitFor("ready for EJB clients");
    }

    @AfterClass
    public static void stopEjbServer() throws Exception {
        // Null when the host JVM could not be started, so only the content server needs stopping.
        if (s_server != null) {
            s_server.stop();
        }
        s_contentServer.stop();
    }

    @Test
    public void commandRunThroughTheInvokerBeanReturnsItsResult() throws Exception {
        String contentID = "EJB" + System.nanoTime();
        String text = "checked in through the invoker bean " + contentID;

        String output = runClient(new String[] {s_url, "checkin", contentID, text});

        // The description is "jndi:/" followed by the configuration bean's binding name.
        assertTrue(output, output.indexOf("CONNECTED jndi:/" + EjbServer.CONFIGURATION_NAME) >= 0);
        List revisions = s_contentServer.getStore().getRevisions(contentID);
        assertEquals(1, revisions.size());
        Revision revision = (Revision) revisions.get(0);
        // The trailing "\n" makes the whole dID match, so dID 12 is not accepted when 123 was
        // printed.
        assertTrue(output, output.indexOf("CHECKED-IN " + revision.get("dID") + "\n") >= 0);
        assertEquals(text, new String(revision.getFileBytes(), "UTF-8"));
    }

    @Test
    public void commandThatFailsReachesTheClientAsACommandException() throws Exception {
        String missing = "EJBMISSING" + System.nanoTime();

        String output = runClient(new String[] {s_url, "missing", missing});

        assertTrue(output, output.indexOf("COMMAND-EXCEPTION " + SCSRequestException.class.getName()) >= 0);
        // Searches for the missing ID only after COMMAND-EXCEPTION, so it must be in the
        // exception's message.
        assertTrue(output, output.indexOf(missing, output.indexOf("COMMAND-EXCEPTION")) >= 0);
    }

    /**
     * Runs EjbClientJob in a JVM of its own and returns what it printed.
     */
    private static String runClient(String[] args) throws Exception {
        return ChildJvm.run(EjbClientJob.class.getName(), args);
    }
}
