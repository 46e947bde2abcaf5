/*
 * Starts one content server and one RMI server JVM for the whole class. Setup writes an adapter
 * file pointing at the content server's port and waits for the server's ready line before any test
 * runs. Tests launch client JVMs against that server, check in-process that a non-rmi URL is
 * refused, and check that an in-process client reuses the running server. Teardown stops the
 * server JVM only if it was created, then stops the content server.
 */
package com.miredex.cis.client.command.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miredex.cis.ChildJvm;
import com.miredex.cis.TestApplication;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandClient;
import com.miredex.cis.impl.CISApplication;

import contentserver.ContentServer;

/**
 * Clients in other JVMs: a CIS server JVM (example.RmiServer) exports its commands over RMI and
 * a client JVM (RemoteClientJob) runs jobs through it. Both are child processes of the test,
 * since a client in a JVM that holds a server connects to that server instead.
 */
public class RemoteClientTest {

    private static ContentServer s_contentServer;
    private static ChildJvm s_server;
    private static int s_rmiPort;

    @BeforeClass
    public static void startRmiServer() throws Exception {
        // Port 0 lets the content server pick a free port; the tests later read its store directly
        // to count revisions.
        s_contentServer = ContentServer.start(0);
        File adapters = TestApplication.writeAdapterFile(s_contentServer.getPort());
        // Chosen before the child starts, so the server and every client use the same port.
        s_rmiPort = ChildJvm.freePort();
        // The server JVM receives the adapter file URI and the RMI port as its arguments.
        s_server = new ChildJvm("example.RmiServer", new String[] {adapters.toURI().toString(), String.valueOf(s_rmiPort)});
        // Blocks until the server prints its ready line, so no client tries to connect before the
        // exports exist.
        s_server.waitFor("ready for RMI clients");
    }

    @AfterClass
    public static void stopRmiServer() throws Exception {
        // Null when setup failed before the ChildJvm was assigned; the content server is still
        // stopped.
        if (s_server != null) {
            s_server.stop();
        }
        s_contentServer.stop();
    }

    @Test
    public void clientJvmChecksInAndReadsBackThroughTheRmiServer() throws Exception {
        String contentID = "RMI" + System.nanoTime();
        String text = "checked in from another JVM " + contentID;

        // URL, content ID and text are all passed, so the job checks in and reads back.
        String output = runClient(new String[] {"rmi://localhost:" + s_rmiPort, contentID, text});

        // The description is the given URL followed by /miredex.command.configuration.
        assertTrue(output, output.indexOf("CONNECTED rmi://localhost:" + s_rmiPort + "/miredex.command.configuration") >= 0);
        assertTrue(output, output.indexOf("READ remote.txt " + text) >= 0);
        // Exactly one revision shows the check-in reached the content server once.
        assertEquals(1, s_contentServer.getStore().getRevisions(contentID).size());
    }

    @Test
    public void unreachableServerFailsToConnect() throws Exception {
        // A fresh free port has no listener, so the job must print FAILED with a CommandException,
        // show java.rmi.ConnectException in its trace, and never print CONNECTED.
        String output = runClient(new String[] {"rmi://localhost:" + ChildJvm.freePort()});

        assertTrue(output, output.indexOf("FAILED " + CommandException.class.getName()) >= 0);
        assertTrue(output, output.indexOf("java.rmi.ConnectException") >= 0);
        assertTrue(output, output.indexOf("CONNECTED") < 0);
    }

    @Test
    public void urlThatIsNotRmiIsRefused() throws Exception {
        Properties props = new Properties();
        props.setProperty("cis.config.type", "client");
        props.setProperty("cis.config.client.connection", "rmi");
        // An http URL on the same port is refused by the configuration itself, before any
        // connection, and the message must quote that URL.
        props.setProperty("cis.config.client.rmi", "http://localhost:" + s_rmiPort);
        try {
            CISApplication.initialize(props);
            fail("a client connected to a URL that is not rmi://");
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("http://localhost:" + s_rmiPort) >= 0);
        }
    }

    @Test
    public void clientInTheServerJvmSharesTheServer() throws Exception {
        // Starting the in-process server first lets an rmi client in this JVM attach to it as a
        // shared instance.
        TestApplication.get();
        Properties props = new Properties();
        props.setProperty("cis.config.type", "client");
        props.setProperty("cis.config.client.connection", "rmi");

        // No cis.config.client.rmi is set here; the shared server makes a URL unnecessary.
        CISApplication client = CISApplication.initialize(props);

        assertEquals("shared-instance", ((ICommandClient) client.getCommandApplication()).getConnectionDescription());
        // A ping answered for sysadmin shows that commands run through the shared server.
        assertEquals("sysadmin", client.getUCPMAPI().getActiveAPI().getAdministrativeAPI()
                .pingServer(TestApplication.context("sysadmin")).getUser());
    }

    /**
     * Runs RemoteClientJob in a JVM of its own and returns what it printed.
     */
    private static String runClient(String[] args) throws Exception {
        return ChildJvm.run(RemoteClientJob.class.getName(), args);
    }
}
