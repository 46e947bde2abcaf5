/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The HTTP port of the stand-in, for adapters with type=web: each POST, to any path, is one
 * request, run by the same services as the socket port. The body is either "IsJava=1" CRLF, a
 * "<?hda" line and an HDA text (a request without files), or multipart/form-data whose plain
 * parts are LocalData values and whose parts with a file name are uploads. Every request must
 * carry Basic credentials (otherwise 401 asks for them); their user is the request's user, and the
 * password is not checked, since the stand-in keeps no passwords. The answer is status 200 with
 * the headers and body of the socket reply: the HDA text, or the file after its IDCFILE mark.
 */
public class HttpListener implements HttpHandler
{
    /** The HTTP server. */
    protected HttpServer m_server;

    /** Its request threads. */
    protected ExecutorService m_executor;

    /** The services that answer the requests. */
    protected Services m_services;

    /**
     * Starts listening on localhost.
     *
     * @param port the port, or 0 for a free one
     */
    public HttpListener(Services services, int port) throws IOException
    {
        m_services = services;
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 50);
        m_server.createContext("/", this);
        m_executor = Executors.newCachedThreadPool(new ThreadFactory()
        {
            public Thread newThread(Runnable runnable)
            {
                Thread thread = new Thread(runnable, "contentserver-http");
                thread.setDaemon(true);
                return thread;
            }
        });
        m_server.setExecutor(m_executor);
        m_server.start();
    }

    /**
     * Returns the port listened on.
     */
    public int getPort()
    {
        return m_server.getAddress().getPort();
    }

    /**
     * Stops listening.
     */
    public void stop()
    {
        m_server.stop(0);
        m_executor.shutdown();
    }

    /**
     * Answers one HTTP request.
     */
    public void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            String user = basicUser(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null)
            {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"stand-in content server\"");
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            Request request;
            Reply reply;
            try
            {
                request = read(exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
                request.m_headers.put("REMOTE_USER", user);
                reply = m_services.execute(request);
            }
            catch (IllegalArgumentException e)
            {
                request = new Request();
                reply = new Reply();
                reply.setError("The stand-in content server could not read the request: " + e.getMessage());
            }
            write(exchange, reply, request.getEncoding());
        }
        finally
        {
            exchange.close();
        }
    }

    /**
     * Returns the user of "Basic" credentials, or null if there are none.
     */
    protected static String basicUser(String authorization) throws UnsupportedEncodingException
    {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6))
        {
            return null;
        }
        String credentials = new String(java.util.Base64.getDecoder().decode(authorization.substring(6).trim()), "UTF-8");
        int colon = credentials.indexOf(':');
        String user = colon < 0 ? credentials : credentials.substring(0, colon);
        return user.length() == 0 ? null : user;
    }

    /**
     * Reads a request body of either form (see the class comment).
     */
    protected static Request read(String contentType, byte[] body) throws IOException
    {
        Request request = new Request();
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data"))
        {
            readMultipart(request, parameter(contentType, "boundary"), body);
        }
        else
        {
            String text = new String(body, "ISO-8859-1");
            String charset = parameter(contentType, "charset");
            if (charset == null)
            {
                int start = text.indexOf("jcharset=");
                int end = text.indexOf("?>", start);
                charset = start < 0 || end < 0 ? "UTF8" : text.substring(start + "jcharset=".length(), end).trim();
            }
            text = new String(body, Request.supported(charset));
            int lineEnd = text.indexOf('\n');
            request.readUrlEncoded((lineEnd < 0 ? text : text.substring(0, lineEnd)).trim());
            request.m_data.parse(lineEnd < 0 ? "" : text.substring(lineEnd + 1));
        }
        String encoding = request.get("ClientEncoding");
        request.m_encoding = Request.supported(encoding == null ? "UTF8" : encoding);
        return request;
    }

    /**
     * Splits a multipart/form-data body into LocalData values and uploaded files.
     */
    protected static void readMultipart(Request request, String boundary, byte[] body) throws IOException
    {
        if (boundary == null)
        {
            throw new IllegalArgumentException("The multipart request names no boundary.");
        }
        byte[] delimiter = ("\r\n--" + boundary).getBytes("ISO-8859-1");
        byte[] headerEnd = "\r\n\r\n".getBytes("ISO-8859-1");
        // the first delimiter has no line break before it
        int pos = Request.indexOf(body, ("--" + boundary).getBytes("ISO-8859-1"), 0);
        if (pos < 0)
        {
            throw new IllegalArgumentException("The multipart request has no part.");
        }
        pos += boundary.length() + 2;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-'))
        {
            int headerStart = pos + 2;
            int dataStart = Request.indexOf(body, headerEnd, headerStart);
            int dataEnd = dataStart < 0 ? -1 : Request.indexOf(body, delimiter, dataStart + headerEnd.length);
            if (dataEnd < 0)
            {
                throw new IllegalArgumentException("A multipart part has no end.");
            }
            String header = new String(body, headerStart, dataStart - headerStart, "ISO-8859-1");
            dataStart += headerEnd.length;
            String name = Request.quoted(header, "name=\"");
            String fileName = Request.quoted(header, "filename=\"");
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            if (fileName != null)
            {
                request.m_fileNames.put(name, fileName);
                request.m_fileBytes.put(name, data);
            }
            else
            {
                String charset = parameter(header, "charset");
                request.m_data.put(name, new String(data, Request.supported(charset == null ? "ISO-8859-1" : charset)));
            }
            pos = dataEnd + delimiter.length;
        }
    }

    /**
     * Sends the reply: the header lines of the socket reply as HTTP headers, then its body.
     */
    protected static void write(HttpExchange exchange, Reply reply, String encoding) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        reply.write(bytes, encoding);
        byte[] all = bytes.toByteArray();
        int headerEnd = Request.indexOf(all, "\r\n\r\n".getBytes("ISO-8859-1"), 0);
        String[] lines = new String(all, 0, headerEnd, "UTF8").split("\r\n");
        // the first line is the status line; the server sets Content-Length itself
        for (int i = 1; i < lines.length; i++)
        {
            int colon = lines[i].indexOf(':');
            String name = lines[i].substring(0, colon).trim();
            if (!name.equalsIgnoreCase("Content-Length"))
            {
                exchange.getResponseHeaders().set(name, lines[i].substring(colon + 1).trim());
            }
        }
        int bodyStart = headerEnd + 4;
        exchange.sendResponseHeaders(200, all.length - bodyStart);
        OutputStream out = exchange.getResponseBody();
        out.write(all, bodyStart, all.length - bodyStart);
        out.close();
    }

    /**
     * Returns a "name=value" parameter of a header value or of part header lines (quotes
     * removed), or null.
     */
    protected static String parameter(String header, String name)
    {
        if (header == null)
        {
            return null;
        }
        String[] parts = header.split("[;\r\n]");
        for (int i = 0; i < parts.length; i++)
        {
            String part = parts[i].trim();
            if (part.regionMatches(true, 0, name + "=", 0, name.length() + 1))
            {
                String value = part.substring(name.length() + 1).trim();
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\""))
                {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /**
     * Reads a stream to its end.
     */
    protected static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count = in.read(buffer); count != -1; count = in.read(buffer))
        {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
