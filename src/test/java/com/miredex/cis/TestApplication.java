package com.miredex.cis;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.impl.CISApplication;

import contentserver.ContentServer;

/**
 * Starts the content-server stand-in and the in-process server once for all tests of a run, as a
 * caller does, with an adapter file whose one socket adapter points at the stand-in.
 */
public class TestApplication {

    private static CISApplication s_application;
    private static ContentServer s_contentServer;
    private static File s_adapterFile;
    /**
     * Guarded by its own lock, since the log handler may publish from any thread. getLog hands out
     * a copy.
     */
    private static final List s_log = new ArrayList();

    /**
     * Returns the running application, starting it on first use.
     */
    public static synchronized CISApplication get() throws Exception {
        if (s_application == null) {
            // The handler is added before initialize, so messages logged during startup are
            // captured too.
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
            s_contentServer = ContentServer.start(0);
            s_adapterFile = writeAdapterFile(s_contentServer.getPort());
            Properties props = new Properties();
            props.setProperty("cis.config.type", "server");
            props.setProperty("cis.config.server.type", "standalone");
            // The adapter file is passed as a file: URI, not as a plain path.
            props.setProperty("cis.config.server.adapterconfig", s_adapterFile.toURI().toString());
            s_application = CISApplication.initialize(props);
        }
        return s_application;
    }

    /**
     * Returns the client API of the running application.
     */
    public static IUCPMAPI api() throws Exception {
        return get().getUCPMAPI();
    }

    /**
     * Returns a new context for the given content-server user.
     */
    public static ISCSContext context(String user) throws Exception {
        ISCSContext context = api().getActiveAPI()._createSCSContext();
        context.setUser(user);
        return context;
    }

    /**
     * Returns the content-server stand-in the application talks to.
     */
    public static ContentServer contentServer() throws Exception {
        get();
        // Only set once get() has started the application, hence the call above.
        return s_contentServer;
    }

    /**
     * Returns a new transfer stream of the API with that file name and the text as its UTF-8 bytes.
     */
    public static ICISTransferStream upload(String fileName, String text) throws Exception {
        // The length is counted in UTF-8 bytes, not characters. "é" is one character but two
        // bytes.
        byte[] bytes = text.getBytes("UTF-8");
        ICISTransferStream stream = api().createTransferStream();
        stream.setFileName(fileName);
        stream.setContentLength(bytes.length);
        stream.setInputStream(new ByteArrayInputStream(bytes));
        return stream;
    }

    /**
     * Reads the transfer stream's input to its end, closes it and returns it as UTF-8 text.
     */
    public static String read(ICISTransferStream stream) throws Exception {
        return read(stream.getInputStream());
    }

    /**
     * Reads the stream to its end, closes it and returns it as UTF-8 text.
     */
    public static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Returns the messages the application logged.
     */
    public static List getLog() {
        synchronized (s_log) {
            return new ArrayList(s_log);
        }
    }

    /**
     * Writes an adapter file in a new temporary directory with one socket adapter "scs" on this
     * machine's port.
     */
    public static File writeAdapterFile(int port) throws IOException {
        // createTempFile reserves a unique name. Deleting it and creating a directory there gives
        // each call its own directory.
        File dir = File.createTempFile("cis-test", "");
        dir.delete();
        dir.mkdirs();
        File file = new File(dir, "adapters.xml");
        FileWriter writer = new FileWriter(file);
        // default="true" makes "scs" the default adapter. Contexts that name no adapter go to it.
        writer.write("<config><properties/><adapter name=\"scs\" type=\"scs\" default=\"true\"><config>"
                + "<property name=\"host\">localhost</property>"
                + "<property name=\"port\">" + port + "</property>"
                + "</config></adapter></config>");
        writer.close();
        return file;
    }
}
