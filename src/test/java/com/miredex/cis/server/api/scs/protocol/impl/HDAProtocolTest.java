/*
 * Tests HDAProtocol against a local ServerSocket whose other end is a Peer thread holding a canned
 * reply. Each test starts the Peer first, because connect reads the port from m_server, then wires
 * a protocol through an SCSConnectionDriver and writes a CISMessage. It then either reads the
 * reply back or inspects the request bytes the Peer captured. The Peer reads the header block up
 * to "$$$$\n", takes CONTENT_LENGTH from it and reads exactly that many more bytes before
 * answering. A request that declares the wrong body length therefore leaves the Peer waiting or
 * cut short.
 */
package com.miredex.cis.server.api.scs.protocol.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.scs.context.impl.SCSContext;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.impl.CyvaNorDataAPI;
import com.miredex.cis.server.api.scs.data.impl.IdcDataFile;
import com.miredex.cis.server.api.scs.protocol.ICISMessage;
import com.miredex.cis.server.api.scs.protocol.ICISProtocol;
import com.miredex.cis.support.pool.impl.ResourceSpec;

/**
 * The socket framing every content-server job rests on: the request the protocol writes and the
 * replies it reads, over a local socket whose other end is played by the test.
 */
public class HDAProtocolTest {

    @Rule
    public TemporaryFolder m_dir = new TemporaryFolder();

    /**
     * Set by startPeer and read by connect for its port, so every test must start a peer before it
     * connects.
     */
    private ServerSocket m_server;
    private CyvaNorDataAPI m_dataAPI = new CyvaNorDataAPI();

    @After
    public void closeServer() throws Exception {
        // Releases the ephemeral port after each test; the Peer thread accepts only one
        // connection.
        m_server.close();
    }

    @Test
    public void standardRequestIsFramedAndHdaReplyIsRead() throws Exception {
        String hda = "<?hda jcharset=UTF8?>\n@Properties LocalData\nStatusCode=0\ndDocName=DOC1\n@end\n";
        // hda.length() counts characters, which equals the byte count here only because this HDA
        // text is all ASCII.
        Peer peer = startPeer("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\nContent-Length: "
                + hda.length() + "\r\n\r\n" + hda);
        IDataBinder binder = m_dataAPI.createDataBinder();
        binder.getLocalData().setProperty("dID", "12");
        HDAProtocol protocol = connect();

        protocol.writeMessage(message("DOC_INFO", binder), "UTF8");
        ICISMessage reply = (ICISMessage) protocol.readMessage(ICISProtocol.UNKNOWN_TYPE, "UTF8");

        String request = peer.request();
        // Splits at the first "$$$$\n" into the header block and the body; the limit of 2 keeps
        // any later marker inside the body.
        String[] parts = request.split("\\$\\$\\$\\$\n", 2);
        String headers = parts[0];
        // These three header lines must come first and in this order; the later checks only
        // require their line to appear somewhere after the start.
        assertTrue(headers.startsWith("REQUEST_METHOD=POST\nREMOTE_USER=sysadmin\nCONTENT_TYPE=text/html\n"));
        assertTrue(headers.indexOf("HEADER_ENCODING=UTF8\n") > 0);
        // CONTENT_LENGTH must be the body length in UTF-8 bytes, not characters, and the Peer
        // relies on the same value to know when the request is complete.
        assertTrue(headers.indexOf("CONTENT_LENGTH=" + parts[1].getBytes("UTF8").length + "\n") > 0);
        // The body opens with a query-string line naming the service, followed by the binder as
        // HDA with CRLF after these first two lines.
        assertTrue(parts[1].startsWith("NoHttpHeaders=0&IsJava=1&IdcService=DOC_INFO\r\n<?hda jcharset=UTF8?>\r\n"));
        assertTrue(parts[1].indexOf("@Properties LocalData\n") > 0);
        assertTrue(parts[1].indexOf("\ndID=12\n") > 0);
        // The service name travels twice: in the query line and as IdcService inside LocalData.
        assertTrue(parts[1].indexOf("\nIdcService=DOC_INFO\n") > 0);

        // The caller asked for UNKNOWN_TYPE, so the HDA type comes from what the reply contained.
        assertEquals(ICISProtocol.HDA_TYPE, reply.getType());
        assertEquals("DOC1", reply.getData().getLocalData().getProperty("dDocName"));
    }

    @Test
    public void hdaReplyWithoutLengthKeepsMultiByteText() throws Exception {
        // This reply has no Content-Length, so it ends only when the Peer closes the socket. The é
        // and ü are two UTF-8 bytes each, so decoding by character count or per byte would garble
        // the title.
        startPeer("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n"
                + "<?hda jcharset=UTF8?>\n@Properties LocalData\nStatusCode=0\ndDocTitle=Caf\u00e9 \u00fcber\n@end\n");
        HDAProtocol protocol = connect();
        protocol.writeMessage(message("DOC_INFO", m_dataAPI.createDataBinder()), "UTF8");

        ICISMessage reply = (ICISMessage) protocol.readMessage(ICISProtocol.UNKNOWN_TYPE, "UTF8");

        assertEquals("Caf\u00e9 \u00fcber", reply.getData().getLocalData().getProperty("dDocTitle"));
    }

    @Test
    public void filesAreSentAsMultipart() throws Exception {
        // The reply is empty because this test inspects only the request and never reads the
        // answer.
        Peer peer = startPeer("HTTP/1.0 200 OK\r\nContent-Length: 0\r\n\r\n");
        File file = m_dir.newFile("report.txt");
        OutputStream out = new FileOutputStream(file);
        out.write("file body".getBytes("UTF8"));
        out.close();
        IDataBinder binder = m_dataAPI.createDataBinder();
        binder.getLocalData().setProperty("dDocTitle", "Report");
        // Attaching a file makes the request multipart, which shows in the header as
        // application/x-unknown instead of text/html.
        binder.addFile(new IdcDataFile("primaryFile", file));

        connect().writeMessage(message("CHECKIN_UNIVERSAL", binder), "UTF8");

        String request = peer.request();
        String headers = request.substring(0, request.indexOf("$$$$\n"));
        String body = request.substring(request.indexOf("$$$$\n") + 5);
        assertTrue(headers.indexOf("CONTENT_TYPE=application/x-unknown\n") > 0);
        // The body starts with "JavaBoundary=<boundary>\r\n"; reading the boundary from that line
        // keeps the test independent of its value.
        String boundary = body.substring("JavaBoundary=".length(), body.indexOf("\r\n"));
        // Each local property is its own part: "--" plus the boundary, a name line, a blank line,
        // then the value.
        assertTrue(body.indexOf("--" + boundary + "\r\nname=\"dDocTitle\"\r\n\r\nReport\r\n") > 0);
        assertTrue(body.indexOf("name=\"primaryFile\"; filename=\"report.txt\"") > 0);
        assertTrue(body.indexOf("file body") > 0);
        assertTrue(body.endsWith("$$\r\n"));
        // A dotall regex pulls the CONTENT_LENGTH digits out of the header block, and they must
        // equal the UTF-8 byte length of everything after the marker.
        assertEquals(body.getBytes("UTF8").length,
                Integer.parseInt(headers.replaceAll("(?s).*CONTENT_LENGTH=(\\d+).*", "$1")));
    }

    @Test
    public void downloadIsReadAsStreamOfTheMarkedLength() throws Exception {
        // The marker is "IDCFILE", the length right-aligned in 16 characters and a newline; %16d
        // turns 5 into fifteen spaces followed by "5".
        String marker = "IDCFILE" + String.format("%16d", 5) + "\n";
        // Content-Length 999 disagrees with the marker on purpose: the stream must stop after the
        // marker's 5 bytes, giving "hello" and not " and more".
        startPeer("HTTP/1.0 200 OK\r\nContent-Disposition: attachment; filename=\"a.txt\"\r\nContent-Length: 999\r\n\r\n"
                + marker + "hello and more");
        HDAProtocol protocol = connect();
        protocol.writeMessage(message("GET_FILE", m_dataAPI.createDataBinder()), "UTF8");

        ICISMessage reply = (ICISMessage) protocol.readMessage(ICISProtocol.STREAM_TYPE, "UTF8");

        assertEquals(ICISProtocol.STREAM_TYPE, reply.getType());
        assertEquals(5, reply.getContentLength());
        assertEquals("hello", TestApplication.read(reply.getStream()));
    }

    /**
     * Hands the protocol to a driver aimed at the peer's port and returns it once the driver has
     * created its connection.
     */
    private HDAProtocol connect() {
        HDAProtocol protocol = new HDAProtocol();
        protocol.setDataAPI(m_dataAPI);
        SCSConnectionDriver driver = new SCSConnectionDriver();
        driver.setProtocol(protocol);
        driver.setResourceSpec(new ResourceSpec("localhost", String.valueOf(m_server.getLocalPort())));
        driver.createConnection();
        return protocol;
    }

    /**
     * The context user "sysadmin" is what the first test expects as REMOTE_USER in the request
     * header.
     */
    private ICISMessage message(String service, IDataBinder binder) {
        SCSContext context = new SCSContext();
        context.setUser("sysadmin");
        CISMessage message = new CISMessage();
        message.setServiceName(service);
        message.setContext(context);
        message.setData(binder);
        return message;
    }

    private Peer startPeer(String reply) throws Exception {
        // Port 0 lets the system choose a free port, which connect reads back through
        // getLocalPort.
        m_server = new ServerSocket(0);
        Peer peer = new Peer(m_server, reply);
        peer.start();
        return peer;
    }

    /**
     * The content server's end of one connection: takes the request up to its declared length
     * and answers with the given bytes.
     */
    private static class Peer extends Thread {
        private final ServerSocket m_socket;
        private final String m_reply;
        /**
         * Collects every request byte, and request() reads it once the thread has finished.
         */
        private final ByteArrayOutputStream m_request = new ByteArrayOutputStream();

        Peer(ServerSocket socket, String reply) {
            m_socket = socket;
            m_reply = reply;
        }

        public void run() {
            try {
                Socket socket = m_socket.accept();
                InputStream in = socket.getInputStream();
                // Stays -1 until the header marker is seen, then holds the total request size:
                // header bytes plus declared body.
                int length = -1;
                while (length < 0 || m_request.size() < length) {
                    int c = in.read();
                    if (c == -1) {
                        break;
                    }
                    m_request.write(c);
                    // Decodes the whole buffer after each byte to detect the marker, which is
                    // ASCII and so cannot end inside a multi-byte character.
                    String text = m_request.toString("UTF8");
                    if (length < 0 && text.endsWith("$$$$\n")) {
                        // For example, a 120-byte header block declaring CONTENT_LENGTH=80 gives a
                        // length of 200, so the loop stops after 80 more bytes.
                        int declared = Integer.parseInt(text.replaceAll("(?s).*CONTENT_LENGTH=(\\d+).*", "$1"));
                        length = m_request.size() + declared;
                    }
                }
                socket.getOutputStream().write(m_reply.getBytes("UTF8"));
                socket.getOutputStream().flush();
                synchronized (this) {
                    notifyAll();
                }
                // Holds the connection open 200 ms after the reply; in the no-length test, the
                // close that follows is what ends the reply.
                Thread.sleep(200);
                socket.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        String request() throws Exception {
            // Waits at most 5 seconds for the peer; if it has not finished, the partial buffer is
            // returned and the assertions fail.
            join(5000);
            return m_request.toString("UTF8");
        }
    }
}
