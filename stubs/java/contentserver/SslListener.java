/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The SSL port of the stand-in, for adapters with sslEnable=true: the socket protocol of the
 * plain port inside SSL, with the key of a JKS keystore. Connections are served by the
 * ContentServer, as on its plain port.
 */
public class SslListener implements Runnable
{
    /** The listening SSL socket. */
    protected ServerSocket m_serverSocket;

    /** The stand-in that serves the connections. */
    protected ContentServer m_contentServer;

    /** The thread that accepts connections. */
    protected Thread m_thread;

    /**
     * Starts listening on localhost.
     *
     * @param port the port, or 0 for a free one
     * @param keystoreFile a JKS keystore holding the server's key
     * @param password the password of the keystore and of its key
     */
    public SslListener(ContentServer contentServer, int port, String keystoreFile, String password)
        throws IOException, GeneralSecurityException
    {
        m_contentServer = contentServer;
        KeyStore keyStore = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(keystoreFile);
        try
        {
            keyStore.load(in, password.toCharArray());
        }
        finally
        {
            in.close();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        m_serverSocket = context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("localhost"));
        m_thread = new Thread(this, "contentserver-ssl-" + getPort());
        m_thread.setDaemon(true);
        m_thread.start();
    }

    /**
     * Returns the port listened on.
     */
    public int getPort()
    {
        return m_serverSocket.getLocalPort();
    }

    /**
     * Stops accepting connections.
     */
    public void stop() throws InterruptedException
    {
        try
        {
            m_serverSocket.close();
        }
        catch (IOException e)
        {
            // closed already
        }
        m_thread.join();
    }

    /**
     * Accepts connections until the listening socket is closed, serving each on its own thread.
     */
    public void run()
    {
        m_contentServer.accept(m_serverSocket, "contentserver-ssl-connection-");
    }
}
