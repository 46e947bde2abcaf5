/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 * It answers the API's socket protocol from an in-memory store, for runs and tests where the real
 * content server cannot be had.
 */
package contentserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.security.GeneralSecurityException;

/**
 * Listens on localhost, reads each request (Request), runs its service (Services) and writes the
 * reply (Reply). Every connection is served on its own thread with a read timeout. After one reply
 * the connection is closed, as the API expects unless its adapter sets persistentConnection=true;
 * the request itself never says which, so for such an adapter call setKeepAlive(true), and the
 * connection then serves requests until the API closes it.
 *
 * <pre>
 *   java -cp target/classes contentserver.ContentServer [port [keepalive]] [http=PORT] [ssl=PORT,KEYSTORE,PASSWORD] [vault=DIR]
 * </pre>
 *
 * In a test: <code>ContentServer server = ContentServer.start(0);</code> ... port
 * <code>server.getPort()</code> ... <code>server.stop();</code>
 */
public class ContentServer implements Runnable
{
    /** The port of the sample adapter configuration, used by main when none is given. */
    public static final int DEFAULT_PORT = 4444;

    /** Milliseconds a connection may stay silent while a request is awaited or read. */
    public static final int DEFAULT_READ_TIMEOUT = 30000;

    /** The listening socket. */
    protected ServerSocket m_serverSocket;

    /** The thread that accepts connections. */
    protected Thread m_thread = null;

    /** The documents. */
    protected DocumentStore m_store = new DocumentStore();

    /** The services over the store. */
    protected Services m_services;

    /** Whether a connection serves more than one request. */
    protected boolean m_keepAlive = false;

    /** The read timeout of connections, in milliseconds. */
    protected int m_readTimeout = DEFAULT_READ_TIMEOUT;

    /** The HTTP port (adapters with type=web), or null. */
    protected HttpListener m_httpListener = null;

    /** The SSL port (adapters with sslEnable=true), or null. */
    protected SslListener m_sslListener = null;

    /**
     * Opens the listening socket on localhost.
     *
     * @param port the port, or 0 for a free one
     */
    public ContentServer(int port) throws IOException
    {
        m_serverSocket = new ServerSocket(port, 50, InetAddress.getByName("localhost"));
        m_services = new Services(m_store, "http://localhost:" + getPort() + "/weblayout/");
    }

    /**
     * Opens a stand-in on the port (0 for a free one) and starts serving.
     */
    public static ContentServer start(int port) throws IOException
    {
        ContentServer server = new ContentServer(port);
        server.start();
        return server;
    }

    /**
     * Starts accepting connections on a background thread.
     */
    public void start()
    {
        m_thread = new Thread(this, "contentserver-" + getPort());
        m_thread.setDaemon(true);
        m_thread.start();
    }

    /**
     * Stops accepting connections and waits for the accepting thread to end; connections being
     * served finish on their own.
     */
    public void stop() throws InterruptedException
    {
        if (m_httpListener != null)
        {
            m_httpListener.stop();
        }
        if (m_sslListener != null)
        {
            m_sslListener.stop();
        }
        try
        {
            m_serverSocket.close();
        }
        catch (IOException e)
        {
            // closed already
        }
        if (m_thread != null)
        {
            m_thread.join();
        }
    }

    /**
     * Also answers over HTTP on localhost (see HttpListener), from the same store.
     *
     * @param port the port, or 0 for a free one
     * @return the port listened on
     */
    public int startHttp(int port) throws IOException
    {
        m_httpListener = new HttpListener(m_services, port);
        return m_httpListener.getPort();
    }

    /**
     * Also answers over SSL on localhost (see SslListener), from the same store.
     *
     * @param port the port, or 0 for a free one
     * @param keystoreFile a JKS keystore holding the server's key
     * @param password the password of the keystore and of its key
     * @return the port listened on
     */
    public int startSsl(int port, String keystoreFile, String password) throws IOException, GeneralSecurityException
    {
        m_sslListener = new SslListener(this, port, keystoreFile, password);
        return m_sslListener.getPort();
    }

    /**
     * Keeps the vault and the web layout on disk below the directory (see VaultServices), for
     * adapters that read and publish files through a mapped vault; null to keep none.
     */
    public void setVaultDirectory(File directory)
    {
        VaultServices.get(m_services).setDirectory(directory);
    }

    /**
     * Returns the port listened on.
     */
    public int getPort()
    {
        return m_serverSocket.getLocalPort();
    }

    /**
     * Returns the document store.
     */
    public DocumentStore getStore()
    {
        return m_store;
    }

    /**
     * Sets whether a connection serves requests until the API closes it (for an adapter with
     * persistentConnection=true) instead of one request.
     */
    public void setKeepAlive(boolean keepAlive)
    {
        m_keepAlive = keepAlive;
    }

    /**
     * Sets the read timeout of connections, in milliseconds.
     */
    public void setReadTimeout(int readTimeout)
    {
        m_readTimeout = readTimeout;
    }

    /**
     * Accepts connections until the listening socket is closed, serving each on its own thread.
     */
    public void run()
    {
        accept(m_serverSocket, "contentserver-connection-");
    }

    /**
     * Accepts connections on the listening socket until it is closed, serving each on its own
     * thread named with the prefix and the client's port.
     */
    protected void accept(ServerSocket serverSocket, String threadPrefix)
    {
        while (!serverSocket.isClosed())
        {
            try
            {
                final Socket socket = serverSocket.accept();
                Thread connection = new Thread(new Runnable()
                {
                    public void run()
                    {
                        serve(socket);
                    }
                }, threadPrefix + socket.getPort());
                connection.setDaemon(true);
                connection.start();
            }
            catch (SocketException e)
            {
                // the listening socket was closed
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serves one connection: reads a request, writes its reply, and closes the connection (or,
     * with keep-alive, goes on until the API closes it or stays silent past the timeout).
     */
    protected void serve(Socket socket)
    {
        try
        {
            socket.setSoTimeout(m_readTimeout);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            do
            {
                Request request;
                Reply reply;
                try
                {
                    request = Request.read(in);
                    if (request == null)
                    {
                        break;
                    }
                    reply = m_services.execute(request);
                }
                catch (IllegalArgumentException e)
                {
                    reply = new Reply();
                    reply.setError("The stand-in content server could not read the request: " + e.getMessage());
                    reply.write(out, "UTF8");
                    break;
                }
                reply.write(out, request.getEncoding());
            }
            while (m_keepAlive);
        }
        catch (IOException e)
        {
            // the API went away or stayed silent; the connection is dropped
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
                // nothing left to do
            }
        }
    }

    /**
     * Runs a stand-in until the process is stopped: the port (default 4444) and, for an adapter
     * with persistentConnection=true, the word keepalive; then, to answer over HTTP too,
     * http=PORT, and over SSL too, ssl=PORT,KEYSTORE,PASSWORD (a JKS keystore with the key), and to
     * keep the vault on disk, vault=DIR.
     */
    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ContentServer server = new ContentServer(port);
        server.setKeepAlive(args.length > 1 && args[1].equalsIgnoreCase("keepalive"));
        server.start();
        System.out.println("Stand-in content server (not the real content server) listening on localhost:"
            + server.getPort());
        for (int i = 1; i < args.length; i++)
        {
            if (args[i].startsWith("http="))
            {
                System.out.println("... and over HTTP on localhost:" + server.startHttp(Integer.parseInt(args[i].substring(5))));
            }
            else if (args[i].startsWith("ssl="))
            {
                String[] ssl = args[i].substring(4).split(",");
                System.out.println("... and over SSL on localhost:" + server.startSsl(Integer.parseInt(ssl[0]), ssl[1], ssl[2]));
            }
            else if (args[i].startsWith("vault="))
            {
                server.setVaultDirectory(new File(args[i].substring(6)));
                System.out.println("... with the vault below " + args[i].substring(6));
            }
        }
        server.m_thread.join();
    }
}
