/*
 * Runs one round trip through the client API against a content server: it starts an in-process
 * standalone server from properties, checks in a short text file, searches by title and reads the
 * file back. The same context, which carries the user name, goes to every call. The checkin must
 * come first, because its response supplies the document ID that the download uses.
 */
package example;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse;
import com.miredex.cis.client.api.scs.search.ISCSSearchResponse;
import com.miredex.cis.client.api.scs.search.ISCSSearchResult;
import com.miredex.cis.impl.CISApplication;

/**
 * Starts the API in-process with the sample adapter file, checks a file in, finds it by search,
 * downloads it and prints what came back. The content server (or its stand-in) must listen on
 * the adapter's port.
 */
public class CheckinExample
{
    public static void main(String[] args) throws Exception
    {
        Properties props = new Properties();
        props.setProperty("cis.config.type", "server");
        props.setProperty("cis.config.server.type", "standalone");
        // The first argument, if given, is the adapter configuration URL; otherwise the default
        // file is used.
        props.setProperty("cis.config.server.adapterconfig", args.length > 0 ? args[0] : "file:config/adapters.xml");
        // Initialization must finish before any API object is requested.
        IUCPMAPI api = CISApplication.initialize(props).getUCPMAPI();

        ISCSContext context = api.getActiveAPI()._createSCSContext();
        context.setUser("sysadmin");

        // check a file in
        ISCSContent content = api.getActiveAPI().getDocumentCheckinAPI()._createContent("EXAMPLE" + System.currentTimeMillis() % 100000);
        // The content ID above takes the clock in milliseconds modulo 100000, so 1700000001234
        // gives EXAMPLE1234, and separate runs rarely reuse an ID.
        content.setTitle("Example report");
        content.setSecurityGroup("Public");
        content.setType("Document");
        // The text is encoded as UTF-8 here and decoded with the same charset when it is printed,
        // so the printed text matches.
        byte[] bytes = "Hello from the CIS example.".getBytes("UTF-8");
        ICISTransferStream upload = api.createTransferStream();
        upload.setFileName("example.txt");
        // This comes to 27 bytes, since every character of the text is a single byte in UTF-8.
        upload.setContentLength(bytes.length);
        upload.setInputStream(new ByteArrayInputStream(bytes));
        ISCSDocumentCheckinResponse checkin = api.getActiveAPI().getDocumentCheckinAPI().checkinFileStream(context, content, upload);
        ISCSDocumentID documentID = checkin.getContent().getDocumentID();
        System.out.println("Checked in: " + checkin.getContent().getContentID().getContentID() + ", document ID " + documentID.getDocumentID());

        // find it by search
        ISCSSearchResponse found = api.getActiveAPI().getSearchAPI().search(context, "dDocTitle <substring> 'Example'", 10);
        // The search returns at most 10 hits, and hits can include items from earlier runs that
        // share the title.
        for (Iterator it = found.getResults().iterator(); it.hasNext();)
        {
            ISCSSearchResult hit = (ISCSSearchResult) it.next();
            System.out.println("Search hit: " + hit.getContentID().getContentID() + " \"" + hit.getTitle() + "\"");
        }

        // download it
        ICISTransferStream download = api.getActiveAPI().getFileAPI().getFile(context, documentID);
        InputStream in = download.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int c;
        // Bytes are copied one at a time until read returns -1 at the end of the stream.
        while ((c = in.read()) != -1)
        {
            out.write(c);
        }
        in.close();
        System.out.println("Downloaded " + download.getFileName() + ": " + out.toString("UTF-8"));
        System.exit(0);
    }
}
