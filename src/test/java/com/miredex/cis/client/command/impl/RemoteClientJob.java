/*
 * Runs as a separate process started by RemoteClientTest and configures the CIS client for an RMI
 * connection to args[0]. It prints the connection description. When args[1] and args[2] are both
 * given, it checks args[2] in as remote.txt under content ID args[1] and downloads it again by the
 * returned document ID. Output is line-based for the parent to search, and the process exits with
 * 0, or with 1 after any throwable.
 */
package com.miredex.cis.client.command.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Properties;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.ICommandClient;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.impl.CISApplication;

/**
 * The client side of RemoteClientTest, run in its own JVM: connects over RMI to the URL given
 * and, when a content ID and a text are given too, checks the text in as a file and reads it back.
 * Prints CONNECTED, CHECKED-IN and READ lines, or FAILED and exits with 1.
 */
public class RemoteClientJob {

    public static void main(String[] args) {
        try {
            Properties props = new Properties();
            props.setProperty("cis.config.type", "client");
            props.setProperty("cis.config.client.connection", "rmi");
            props.setProperty("cis.config.client.rmi", args[0]);
            CISApplication application = CISApplication.initialize(props);
            System.out.println("CONNECTED " + ((ICommandClient) application.getCommandApplication()).getConnectionDescription());
            // Given only the URL, the job just tests the connection, which is how the
            // unreachable-server test runs it.
            if (args.length > 2) {
                IUCPMAPI api = application.getUCPMAPI();
                ISCSContext context = api.getActiveAPI()._createSCSContext();
                context.setUser("sysadmin");
                ISCSContent content = api.getActiveAPI().getDocumentCheckinAPI()._createContent(args[1]);
                content.setTitle("Remote client check-in");
                content.setSecurityGroup("Public");
                content.setType("Document");
                byte[] bytes = args[2].getBytes("UTF-8");
                ICISTransferStream upload = api.createTransferStream();
                upload.setFileName("remote.txt");
                upload.setContentLength(bytes.length);
                upload.setInputStream(new ByteArrayInputStream(bytes));
                // The download uses the returned document ID, not the content ID.
                ISCSDocumentID documentID = api.getActiveAPI().getDocumentCheckinAPI()
                        .checkinFileStream(context, content, upload).getContent().getDocumentID();
                System.out.println("CHECKED-IN " + documentID.getDocumentID());

                ICISTransferStream download = api.getActiveAPI().getFileAPI().getFile(context, documentID);
                InputStream in = download.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies until read returns -1; count can be smaller than the buffer, so only
                // count bytes are written each time.
                for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
                    out.write(buffer, 0, count);
                }
                in.close();
                // Decodes as UTF-8 to match the upload encoding, so the text prints back
                // unchanged.
                System.out.println("READ " + download.getFileName() + " " + out.toString("UTF-8"));
            }
            System.exit(0);
        } catch (Throwable e) {
            e.printStackTrace(System.out);
            System.out.println("FAILED " + e);
            System.exit(1);
        }
    }
}
