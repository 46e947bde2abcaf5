package com.miredex.cis.support.scsutil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one socket to the content server together with its buffered streams. Only a socket-based
 * driver ever opens a connection.
 */
public class SCSConnectionDriver {
    private Log m_log = LogFactory.getLog(getClass());

    private boolean socketBasedConnection;

    // State requiring persisting between physical connections.
    private Socket socketConnection=null;

    private BufferedInputStream input=null;
    private BufferedOutputStream output=null;
    /**
     * While this flag is false, close() leaves the socket open.
     */
    private boolean m_closeSocket = true;
    
    private String hostName = null;

    private int port;

    public SCSConnectionDriver(String hostName, int portNo,
            boolean socketBased)
    {
        this.hostName = hostName;
        port = portNo;

        socketBasedConnection = socketBased;
        m_log.debug("Created a new physical connection instance.....");
    }

    /**
     * Drops the references to the streams and the socket without closing them, and sets the close
     * flag back to true.
     */
    public void reset()
    {
        m_closeSocket = true;
        input = null;
        output = null;
        socketConnection = null;
    }
    
    /**
     * A driver that is not socket based always returns false.
     */
    public boolean createConnection()
    {
         if (socketBasedConnection) {
             return createSocketConnection();
         }
         
         return false;
    }

    public boolean isCloseSocket()
    {
        return m_closeSocket;
    }

    public void setCloseSocket(boolean closeSocket)
    {
        this.m_closeSocket = closeSocket;
    }
    /**
     * Create the low level physical socket connection for SCS communication
     * @return whether the socket connection is successful or not
     */
    private boolean createSocketConnection()
    {
        m_log.debug("Creating physical[socket] connection.");

        try {
            // Connection errors are logged and reported as false rather than thrown.
            socketConnection = new Socket(hostName, port);
        } catch(UnknownHostException hostExp) {
            m_log.error("HostName ["+hostName+"] is not a valid host.", hostExp);
            return false;
        } catch (IOException ioexp){
            m_log.error("Cannot Create Socket Connection to ["+hostName+":"+port+"]",ioexp);
            return false;
        }

        try {
            // Setting up the IO streams
            input = new BufferedInputStream(socketConnection.getInputStream());
            output = new BufferedOutputStream(socketConnection.getOutputStream());
        } catch(IOException ioexp) {
            // Could not get the InputStream or OutputStream from the socket
            m_log.error("Error obtaining socket connection streams to content server ["+hostName+":"+port+"]",ioexp);
            return false;
        }
        return true;
    }

    /**
     * Close the low level physical connection.
     *
     */
    private void closeSocketConnection()
    {
        m_log.debug("Closing physical[socket] connection.");
        try
        {
            // The parts are closed in order: input, output, socket. The first failure skips the
            // remaining closes and is only logged.
            if (input != null)
            {
                input.close();
            } else
            {
                m_log.debug("detected null input during close");
            }
            if (output != null)
            {
                output.close();
            } else
            {
                m_log.debug("detected null output during close");
            }
            if (socketConnection != null)
            {
                socketConnection.close();
            } else
            {
                m_log.debug("detected null socket connection during close");
            }
        } catch (Exception exp)
        {
            m_log.error("Cannot close the connections successfully.", exp);
        }
    }

    /**
     * Closes the physical socket connection, but only when the connection is
     * socket based and the close-socket flag is set.
     */
    public void close()
    {
        // Closes only when the driver is socket based and the close flag is set.
        if (socketBasedConnection) {
            if (isCloseSocket()) {
                closeSocketConnection();
            }
        }
    }

    public BufferedOutputStream getOutputStream()
    {
        // This is null until createConnection succeeds.
        if (output == null)
            m_log.error("Cannot obtain a valid output stream to the server.");
        return output;
    }

    /**
     * Get the input stream of the physical connection.
     * @return the input stream of the socket connection
     */
    public BufferedInputStream getInputStream()
    {
        if (input == null)
            m_log.debug("Cannot obtain a valid input stream to the server.");
        return input;
    }
}
