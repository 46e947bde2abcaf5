package com.miredex.cis.client.command.ejb;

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
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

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

    private static final long WAIT_MS = 120000;

    private static ContentServer s_contentServer;
    private static Child s_server;
    private static String s_url;

    @BeforeClass
    public static void startEjbServer() throws Exception {
        s_contentServer = ContentServer.start(0);
        File dir = File.createTempFile("cis-ejb", "");
        dir.delete();
        dir.mkdirs();
        File adapters = new File(dir, "adapters.xml");
        FileWriter writer = new FileWriter(adapters);
        writer.write("<config><properties/><adapter name=\"scs\" type=\"scs\" default=\"true\"><config>"
                + "<property name=\"host\">localhost</property>"
                + "<property name=\"port\">" + s_contentServer.getPort() + "</property>"
                + "</config></adapter></config>");
        writer.close();
        int port = freePort();
        s_url = "rmi://localhost:" + port;
        s_server = new Child(EjbServer.class.getName(), new String[] {adapters.toURI().toString(), String.valueOf(port)});
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (s_server.m_output.indexOf("ready for EJB clients") < 0) {
            if (!s_server.m_process.isAlive() || System.currentTimeMillis() > deadline) {
                fail("the EJB host did not start:\n" + s_server.m_output);
            }
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stopEjbServer() throws Exception {
        if (s_server != null) {
            s_server.m_process.destroy();
            if (!s_server.m_process.waitFor(10, TimeUnit.SECONDS)) {
                s_server.m_process.destroyForcibly();
            }
        }
        s_contentServer.stop();
    }

    @Test
    public void commandRunThroughTheInvokerBeanReturnsItsResult() throws Exception {
        String contentID = "EJB" + System.nanoTime();
        String text = "checked in through the invoker bean " + contentID;

        String output = runClient(new String[] {s_url, "checkin", contentID, text});

        assertTrue(output, output.indexOf("CONNECTED jndi:/" + EjbServer.CONFIGURATION_NAME) >= 0);
        List revisions = s_contentServer.getStore().getRevisions(contentID);
        assertEquals(1, revisions.size());
        Revision revision = (Revision) revisions.get(0);
        assertTrue(output, output.indexOf("CHECKED-IN " + revision.get("dID") + "\n") >= 0);
        assertEquals(text, new String(revision.getFileBytes(), "UTF-8"));
    }

    @Test
    public void commandThatFailsReachesTheClientAsACommandException() throws Exception {
        String missing = "EJBMISSING" + System.nanoTime();

        String output = runClient(new String[] {s_url, "missing", missing});

        assertTrue(output, output.indexOf("COMMAND-EXCEPTION " + SCSRequestException.class.getName()) >= 0);
        assertTrue(output, output.indexOf(missing, output.indexOf("COMMAND-EXCEPTION")) >= 0);
    }

    /**
     * Runs EjbClientJob in a JVM of its own and returns what it printed.
     */
    private static String runClient(String[] args) throws Exception {
        Child client = new Child(EjbClientJob.class.getName(), args);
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
