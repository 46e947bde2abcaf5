package com.miredex.cis.server.api.scs.protocol.impl;

import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.protocol.IProtocol;
import com.miredex.cis.support.pool.IResourceSpec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base abstract implementation of an IConnectionDriver implementation that will 
 * be used with the Object Pool system.  
 * 
 */
public abstract class ContentServerConnection implements IConnectionDriver {

	/**
	 * Log instance for this class.
	 */
	protected Log m_log = LogFactory.getLog(getClass());
	
    /**
     * Reference to the Resource Spec that controls this resource.
     */
    protected IResourceSpec m_resourceSpec = null;
    /**
     * The streams and socket are null while disconnected; close(true) and reset(true) clear them
     * together.
     */
    protected BufferedInputStream m_inStream = null;
    protected BufferedOutputStream m_outStream = null;
    protected Socket m_socket = null;
    /**
     * Starts as true, and reset(true) restores it to true, so a false setting lasts only until the
     * next full reset.
     */
    protected boolean m_closeSocket = true;

    protected IProtocol m_protocol = null;
    
    public ContentServerConnection() {
		super();
    }
    
    public void setProtocol(IProtocol protocol) {
    	m_protocol = protocol;
    }
    
    public IProtocol getProtocol() {
    	return m_protocol;
    }

    /**
     * Set the resource specification for this connection driver used to 
     * establish and describe the attributes for this resource.
     * 
     * @param resourceSpec The resource spec that describes the attributes of this driver.
     */
    public void setResourceSpec(IResourceSpec resourceSpec) {
    	m_resourceSpec = resourceSpec;
    }
    
    /**
     * Retrieve the resource spec that describes this connection driver.
     */
    public IResourceSpec getResourceSpec() {
    	return m_resourceSpec;
    }

	/**
	 * Reset this driver, closing and removing any underlying I/O or resources.
	 * The end poing should support the ability to be reused after being reset.
	 */
	public void reset() { this.reset(!m_resourceSpec.isKeepAlive()); }

	/**
	 * Reset this driver, closing and removing any underlying I/O or resources if the
	 * parameter flag is specified.  
	 * 
	 * The end poing should support the ability to be reused after being reset.
	 *
	 * @param closeIt flag to indicate that the I/O should be closed
	 */
	public void reset(boolean closeIt) {
		// With closeIt false nothing changes, so a kept-alive connection keeps its socket and
		// close-socket flag through reset().
		if(closeIt) {
			close(true);		
			m_inStream = null;
			m_outStream = null;
			m_socket = null;
			m_closeSocket = true;
		}
	}

	/**
	 * Create a connection that will use the necessary I/O to communicate 
	 * with a CIS server.
	 * 
	 * @return True if the connection was created, false otherwise.
	 */
	public boolean createConnection() { 
		// check to see if we our resource spec says we can reuse this object or if we are already alive
		if(!m_resourceSpec.isKeepAlive() || !isAlive()) {
			// Without keep-alive, a new connection is made on every call even if a socket is open.
			// With keep-alive, an open socket is reused. m_resourceSpec must be set first.
			return _createConnection(); 
		} else {
			return true;
		}
	}
	
	/**
	 * Implementations open the connection and set m_socket, m_inStream and m_outStream; isAlive
	 * looks only at m_socket.
	 */
	protected abstract boolean _createConnection();

    /**
     * Method to allow access to the OutputStream which is needed 
	 * by the callers.
	 * 
     * @return Reference to the Socket's OutputStream
     */
    public BufferedOutputStream getOutputStream() {
		// This is null before a connection is made and after close. Callers must check for that;
		// this method only logs it.
		if(m_outStream == null) {
			m_log.error("Cannot obtain a valid output stream to the server.");
		}
    	return m_outStream;
    }
    
    /**
     * Method to allow access to the InputStream which is needed by the callers.
     * 
	 * @return Reference to the Socket's InputStream
     */
    public BufferedInputStream getInputStream() {
		if(m_inStream == null) {
			m_log.debug("Cannot obtain a valid input stream to the server.");
		}
        return m_inStream;
    }

	/**
	 *  Set the flag so that the underlying connection is destroyed when
	 * the client closes the connection or not
	 * 
	 * @param isCloseSocket Flag to destroy the connection when closed (or not)
	 */
		public void setCloseSocket(boolean isCloseSocket) { m_closeSocket = isCloseSocket; }
	
	/**
	 * Destroy the connection when the client closes the connection
	 * 
	 * @return true to destroy the connection when the resource is closed
	 */
	public boolean isCloseSocket() { return m_closeSocket; }

	/**
	 * Determine if the underlying connection should be kept alive or not
	 * 
	 * @return the flag which will be true if we want to keep the connection alive, false otherwise
	 */
	public boolean isKeepAliveSocket() { return m_resourceSpec.isKeepAlive(); }

	/**
	 * Determine if the component is "alive" and usable
	 * 
	 * @return <i>true</i> if the component is usable, false otherwise
	 */
	public boolean isAlive() { return m_socket != null; }

    /**
     * Close the underlying connection (if necessary) so that the connection is now closed.
     * 
     * @see com.miredex.cis.server.api.scs.protocol.IConnectionDriver#close()
     */
    public void close() {
		// Tears down only when the close-socket flag is set and keep-alive is off; a kept-alive
		// socket stays open for reuse.
		close(isCloseSocket() && !m_resourceSpec.isKeepAlive());
    }
    
    /**
     * Method used to put the connection into a state to be closed.
     */
    public void close(boolean closeIt) {
		// Closing the socket also closes its streams. A failure is logged, not thrown, and
		// m_socket is cleared either way, so isAlive becomes false.
		if(closeIt) {
			m_inStream = null;
			m_outStream = null;
		    if(m_socket != null) {
				try {
				    m_socket.close();
				} catch (IOException exp) {
				    m_log.warn("Unable to close socket properly!", exp);
				}
		    }
			m_socket = null;
		}
    }

	/**
	 * Our own version of toString.  This will be used for connection
	 * tracing and when logging connection info to the log file.
	 */
	public String toString() {
		return super.toString() + "; Connection - " + getConnectionString();
	}

    //===========================================================================
    //              		Implementation methods
    //===========================================================================
	
	/**
	 * Get the string representation of the implementation type for this end point.
	 * 
	 * @return The connection type
	 */
	protected abstract String getConnectionType();
	
	/**
	 * Retrieve the connection string to base the information to be logged 
	 * for our connections.
	 * 
	 * @return A string representation of the connection information.
	 */
	protected String getConnectionString() {
		// Formatted as "(type) host:port". It needs m_resourceSpec, so toString fails before a
		// spec is set.
		return 
			 "(" + getConnectionType() + ") "
						+ m_resourceSpec.getHostName() + ":" + m_resourceSpec.getHostPort();

	}
}
