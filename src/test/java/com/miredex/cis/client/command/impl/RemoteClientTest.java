package com.miredex.cis.client.command.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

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

    private static final long WAIT_MS = 120000;

    private static ContentServer s_contentServer;
    private static Child s_server;
    private static int s_rmiPort;

    @BeforeClass
    public static void startRmiServer() throws Exception {
        s_contentServer = ContentServer.start(0);
        File dir = File.createTempFile("cis-remote", "");
        dir.delete();
        dir.mkdirs();
        File adapters = new File(dir, "adapters.xml");
        FileWriter writer = new FileWriter(adapters);
        writer.write("<config><properties/><adapter name=\"scs\" type=\"scs\" default=\"true\"><config>"
                + "<property name=\"host\">localhost</property>"
                + "<property name=\"port\">" + s_contentServer.getPort() + "</property>"
                + "</config></adapter></config>");
        writer.close();
        s_rmiPort = freePort();
        s_server = new Child("example.RmiServer", new String[] {adapters.toURI().toString(), String.valueOf(s_rmiPort)});
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (s_server.m_output.indexOf("ready for RMI clients") < 0) {
            if (!s_server.m_process.isAlive() || System.currentTimeMillis() > deadline) {
                fail("the RMI server did not start:\n" + s_server.m_output);
            }
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stopRmiServer() throws Exception {
        if (s_server != null) {
            s_server.m_process.destroy();
            if (!s_server.m_process.waitFor(10, TimeUnit.SECONDS)) {
                s_server.m_process.destroyForcibly();
            }
        }
        s_contentServer.stop();
    }

    @Test
    public void clientJvmChecksInAndReadsBackThroughTheRmiServer() throws Exception {
        String contentID = "RMI" + System.nanoTime();
        String text = "checked in from another JVM " + contentID;

        String output = runClient(new String[] {"rmi://localhost:" + s_rmiPort, contentID, text});

        assertTrue(output, output.indexOf("CONNECTED rmi://localhost:" + s_rmiPort + "/miredex.command.configuration") >= 0);
        assertTrue(output, output.indexOf("READ remote.txt " + text) >= 0);
        assertEquals(1, s_contentServer.getStore().getRevisions(contentID).size());
    }

    @Test
    public void unreachableServerFailsToConnect() throws Exception {
        String output = runClient(new String[] {"rmi://localhost:" + freePort()});

        assertTrue(output, output.indexOf("FAILED " + CommandException.class.getName()) >= 0);
        assertTrue(output, output.indexOf("java.rmi.ConnectException") >= 0);
        assertTrue(output, output.indexOf("CONNECTED") < 0);
    }

    @Test
    public void urlThatIsNotRmiIsRefused() throws Exception {
        Properties props = new Properties();
        props.setProperty("cis.config.type", "client");
        props.setProperty("cis.config.client.connection", "rmi");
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
        TestApplication.get();
        Properties props = new Properties();
        props.setProperty("cis.config.type", "client");
        props.setProperty("cis.config.client.connection", "rmi");

        CISApplication client = CISApplication.initialize(props);

        assertEquals("shared-instance", ((ICommandClient) client.getCommandApplication()).getConnectionDescription());
        assertEquals("sysadmin", client.getUCPMAPI().getActiveAPI().getAdministrativeAPI()
                .pingServer(TestApplication.context("sysadmin")).getUser());
    }

    /**
     * Runs RemoteClientJob in a JVM of its own and returns what it printed.
     */
    private static String runClient(String[] args) throws Exception {
        Child client = new Child(RemoteClientJob.class.getName(), args);
        if (!client.m_process.waitFor(WAIT_MS, TimeUnit.MILLISECONDS)) {
            client.m_process.destroyForcibly();
            fail("the client JVM did not finish:\n" + client.m_output);
        }
        client.m_reader.join(10000);
        return client.m_output.toString();
    }

    /**
     * A JVM on the test class path running a main class, its output collected.
     */
    private static class Child {
        final StringBuffer m_output = new StringBuffer();
        final Process m_process;
        final Thread m_reader;

        Child(String mainClass, String[] args) throws IOException {
            List command = new ArrayList();
            command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
            command.add("-Djava.rmi.server.hostname=localhost");
            command.add("-cp");
            command.add(System.getProperty("java.class.path"));
            command.add(mainClass);
            command.addAll(Arrays.asList(args));
            m_process = new ProcessBuilder(command).redirectErrorStream(true).start();
            m_reader = new Thread() {
                public void run() {
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(m_process.getInputStream()));
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            m_output.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        // the process ended
                    }
                }
            };
            m_reader.setDaemon(true);
            m_reader.start();
        }
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}
