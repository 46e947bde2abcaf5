package com.miredex.cis.server.api.scs.event;

import java.io.ByteArrayInputStream;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.impl.CISApplication;

/**
 * One server of BackgroundPartsTest's restart run, in a JVM of its own, on the adapter file
 * given: "save INTERVAL" switches the poller of adapter scs on with that interval and persists it
 * (prints SAVED); "check" prints the poller's POLLER enabled and interval, then checks in until
 * the event monitor logs a document event (prints EVENT). Prints FAILED and exits with 1 on an
 * error.
 */
public class EventPollerRestartJob {

    /**
     * Appended to from the logging handler, possibly on another thread, and searched with indexOf;
     * both lock it.
     */
    private static final StringBuffer s_events = new StringBuffer();
    private static final Logger s_monitorLog = Logger.getLogger(
            "com.miredex.cis.server.api.scs.event.impl.SimpleEventMonitor");

    public static void main(String[] args) {
        try {
            // Added before initialize, so events from the server's first polls are kept too.
            s_monitorLog.addHandler(new Handler() {
                public void publish(LogRecord record) {
                    synchronized (s_events) {
                        s_events.append(record.getMessage());
                    }
                }
                public void flush() {
                }
                public void close() {
                }
            });
            Properties props = new Properties();
            props.setProperty("cis.config.type", "server");
            props.setProperty("cis.config.server.type", "standalone");
            // The same adapter file for both runs, so "check" reads what "save" persisted.
            props.setProperty("cis.config.server.adapterconfig", args[0]);
            IUCPMAPI api = CISApplication.initialize(props).getUCPMAPI();
            ISCSEventPollerInfo poller = api.getCommonAPI().getAdministrativeSCSCacheAPI().getEventPoller("scs");
            if (args[1].equals("save")) {
                poller.setEnabled(true);
                poller.setSleepInternal(Long.parseLong(args[2]));
                // true persists the poller settings into the adapter file; the JVM exits straight
                // after, so "check" must read them back.
                api.getCommonAPI().getAdministrativeSCSCacheAPI().updateEventPoller("scs", poller, true);
                System.out.println("SAVED");
                System.exit(0);
            }
            System.out.println("POLLER " + poller.isEnabled() + " " + poller.getSleepInterval());
            ISCSContext context = api.getActiveAPI()._createSCSContext();
            context.setUser("sysadmin");
            // the poller's first pass only finds where to start, so check in until one is reported
            for (int attempt = 0; attempt < 10; attempt++) {
                ISCSContent content = api.getActiveAPI().getDocumentCheckinAPI()._createContent("RESTART" + System.nanoTime());
                content.setTitle("Restart");
                content.setType("Document");
                content.setSecurityGroup("Public");
                ICISTransferStream upload = api.createTransferStream();
                upload.setFileName("restart.txt");
                // 7 is the byte length of "restart".
                upload.setContentLength(7);
                upload.setInputStream(new ByteArrayInputStream("restart".getBytes("UTF-8")));
                api.getActiveAPI().getDocumentCheckinAPI().checkinFileStream(context, content, upload);
                // Waits 2 s after each check-in, for up to 10 attempts.
                for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end;) {
                    synchronized (s_events) {
                        if (s_events.indexOf(".SCSDocumentEvent[") >= 0) {
                            System.out.println("EVENT");
                            System.exit(0);
                        }
                    }
                    Thread.sleep(50);
                }
            }
            System.out.println("FAILED no document event");
            System.exit(1);
        } catch (Throwable e) {
            // Printed to stdout along with the result lines, so the parent sees the trace next to
            // FAILED.
            e.printStackTrace(System.out);
            System.out.println("FAILED " + e);
            System.exit(1);
        }
    }
}
