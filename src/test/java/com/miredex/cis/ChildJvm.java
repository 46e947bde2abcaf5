package com.miredex.cis;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A JVM on the test class path running a main class, its output collected; for the jobs whose
 * client and server live in different JVMs.
 */
public class ChildJvm {

    /** How long a child may take to start or to finish. */
    public static final long WAIT_MS = 120000;

    /**
     * StringBuffer because the reader thread appends while the test thread calls indexOf and
     * toString on it.
     */
    private final StringBuffer m_output = new StringBuffer();
    private final Process m_process;
    private final Thread m_reader;

    /**
     * Starts the main class with the arguments.
     */
    public ChildJvm(String mainClass, String[] args) throws IOException {
        List command = new ArrayList();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        // Makes the child's RMI objects advertise localhost, so a client in another JVM on this
        // machine can reach them.
        command.add("-Djava.rmi.server.hostname=localhost");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass);
        command.addAll(Arrays.asList(args));
        // Standard error is merged into standard output so one reader drains both. Without that
        // drain, the child could block once a pipe buffer fills.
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
        // Daemon, so a reader still waiting on a child that never ended cannot keep the test JVM
        // alive.
        m_reader.setDaemon(true);
        m_reader.start();
    }

    /**
     * Runs the main class to its end and returns what it printed.
     */
    public static String run(String mainClass, String[] args) throws Exception {
        ChildJvm child = new ChildJvm(mainClass, args);
        if (!child.m_process.waitFor(WAIT_MS, TimeUnit.MILLISECONDS)) {
            // The child is killed before failing so it does not outlive the test.
            child.m_process.destroyForcibly();
            fail("the JVM running " + mainClass + " did not finish:\n" + child.m_output);
        }
        // The process has ended, but its last lines may still be in the pipe. Joining, at most 10
        // s, lets the reader append them before the output is returned.
        child.m_reader.join(10000);
        return child.m_output.toString();
    }

    /**
     * Waits until the child prints the text; fails when it ends or takes too long first.
     */
    public void waitFor(String text) throws Exception {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (m_output.indexOf(text) < 0) {
            // Fails as soon as the child dies, without waiting out the deadline.
            if (!m_process.isAlive() || System.currentTimeMillis() > deadline) {
                fail("the child JVM did not print \"" + text + "\":\n" + m_output);
            }
            Thread.sleep(100);
        }
    }

    /**
     * Ends the child.
     */
    public void stop() throws Exception {
        m_process.destroy();
        if (!m_process.waitFor(10, TimeUnit.SECONDS)) {
            m_process.destroyForcibly();
        }
    }

    /**
     * Returns a port nothing listens on at the moment.
     */
    public static int freePort() throws IOException {
        // Port 0 lets the system pick a free port. Once the socket is closed, another process may
        // take that port before the child binds it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}
