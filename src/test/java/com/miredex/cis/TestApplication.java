package com.miredex.cis;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.miredex.cis.impl.CISApplication;

/**
 * Starts the in-process server once for all tests of a run, as a caller does, with an adapter
 * file whose one socket adapter points at this machine.
 */
public class TestApplication {

    private static CISApplication s_application;
    private static File s_adapterFile;
    private static final List s_log = new ArrayList();

    /**
     * Returns the running application, starting it on first use.
     */
    public static synchronized CISApplication get() throws Exception {
        if (s_application == null) {
            Logger.getLogger(CISApplication.class.getName()).addHandler(new Handler() {
                public void publish(LogRecord record) {
                    synchronized (s_log) {
                        s_log.add(record.getMessage());
                    }
                }
                public void flush() {
                }
                public void close() {
                }
            });
            s_adapterFile = writeAdapterFile(freePort());
            Properties props = new Properties();
            props.setProperty("cis.config.type", "server");
            props.setProperty("cis.config.server.type", "standalone");
            props.setProperty("cis.config.server.adapterconfig", s_adapterFile.toURI().toString());
            s_application = CISApplication.initialize(props);
        }
        return s_application;
    }

    /**
     * Returns the messages the application logged.
     */
    public static List getLog() {
        synchronized (s_log) {
            return new ArrayList(s_log);
        }
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    private static File writeAdapterFile(int port) throws IOException {
        File dir = File.createTempFile("cis-test", "");
        dir.delete();
        dir.mkdirs();
        File file = new File(dir, "adapters.xml");
        FileWriter writer = new FileWriter(file);
        writer.write("<config><properties/><adapter name=\"scs\" type=\"scs\" default=\"true\"><config>"
                + "<property name=\"host\">localhost</property>"
                + "<property name=\"port\">" + port + "</property>"
                + "</config></adapter></config>");
        writer.close();
        return file;
    }
}
