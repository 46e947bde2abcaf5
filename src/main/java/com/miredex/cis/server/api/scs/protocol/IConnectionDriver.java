package com.miredex.cis.server.api.scs.protocol;

import com.miredex.cis.support.pool.IResourceSpec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

/**
 * Internal interface used to talk to an individual connection.  The goal
 * of this interface is to implement the communication end points.
 * 
 * Implementations of this interface are normally to work inside of an 
 * object pool of server connections.
 */
public interface IConnectionDriver {

	/**
	 * Set the protocol to be used for this connection driver.  Each 
	 * implementation of the communication end point can work with 
	 * multiple protocols.
	 * 
	 * @param protocol The protocol that will communicate for this driver
	 */
	public void setProtocol(IProtocol protocol);
	
	/**
	 * The protocol used for this communication end point.
	 * 
	 * @return The protocol used for this driver.
	 */
	public IProtocol getProtocol();
	
	/**
	 * Set the resource spec that will be responsible for this connection
	 * driver.  This is used to establish appropriate connection information.
	 * 
	 * @param resourceSpec The resource spec that describes the attributes of this driver.
	 */
	public void setResourceSpec(IResourceSpec resourceSpec);
	
	/**
	 * Retrieve the resource spec that describes this connection driver.
	 */
	public IResourceSpec getResourceSpec();
	
	/**
	 * Reset this driver, closing and removing any underlying I/O or resources.
	 * The end poing should support the ability to be reused after being reset.
	 */
	public void reset();
	
	/**
	 * Reset this driver, closing and removing any underlying I/O or resources if the
	 * parameter flag is specified.  
	 * 
	 * The end poing should support the ability to be reused after being reset.
	 *
	 * @param closeIt flag to indicate that the I/O should be closed
	 */
	public void reset(boolean closeIt);

	/**
	 * Create a connection that will use the necessary I/O to communicate 
	 * with a CIS server.
	 * 
	 * @return True if the connection was created, false otherwise.
	 */
	public boolean createConnection();
	
	/**
	 * Close the connection associated with this connection driver
	 */
	public void close();
	
	/**
	 * Retrieve the output stream for this connection driver (so that
	 * it can write to the CIS server).  Buffering should most likely be
	 * set at the implementation level.	 
	 * 
	 * @return The buffered output stream.
	 */
	public BufferedOutputStream getOutputStream();
	
	/**
	 * Retrieve the input stream for this connection driver (so that
	 * it can read the stream from a CIS server).  Buffering should most
	 * likely be set at the implementation level.
	 * 
	 * @return The buffered stream.
	 */
	public BufferedInputStream getInputStream();

	/**
	 * Set the flag so that the underlying connection is destroyed when
	 * the client closes the connection or not
	 * 
	 * @param closeSocket Flag to destroy the connection when closed (or not)
	 */
	public void setCloseSocket(boolean closeSocket);

	/**
	 * Determine if the underlying connection is to be closed when the 
	 * client closes the connection or not.
	 * 
	 * @return true to close the connection when the resource is closed (false otherwise)
	 */
	public boolean isCloseSocket();
	
	/**
	 * Determine if the underlying connection should be kept alive or not
	 * 
	 * @return the flag which will be true if we want to keep the connection alive, false otherwise
	 */
	public boolean isKeepAliveSocket();
	
	/**
	 * Determine if the component is "alive" and usable
	 * 
	 * @return <i>true</i> if the component is usable, false otherwise
	 */
	public boolean isAlive();

}
