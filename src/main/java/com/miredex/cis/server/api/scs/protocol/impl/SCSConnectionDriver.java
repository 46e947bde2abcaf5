package com.miredex.cis.server.api.scs.protocol.impl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The SCSConnectionDriver handles management of 
 * connections to an instance of Content Server.
 * 
 *   
 */
public class SCSConnectionDriver
	extends ContentServerConnection
{
	/**
	 * Returns the 'type' of connection that will be used in a connection string.
	 * For example, returning 'HTTP' here will turn the generated connection string
	 * into something like http://.... For this class, simple is returned.
	 * 
	 * @return The type of connection to get from this SCSConnectionDriver.
	 */	
	protected String getConnectionType()
	{
		// The returned type is placed into the generated connection string, so it names the plain
		// socket connection rather than a URL scheme such as HTTP.
		return "Simple";
	}

    /**
     * This method is responsible for the socket connection creation and initialization
     * of the connection resources.
     * @return true if a connection was successfully created.
     */
	protected boolean _createConnection() 
	{
    	m_log.debug("Creating physical[socket] connection.");
		try {
			// The port is kept as text in the resource spec and parsed here on every connection
			// attempt.
			int port = Integer.parseInt(m_resourceSpec.getHostPort());
			m_socket = new Socket(m_resourceSpec.getHostName(), port);
		} catch (UnknownHostException e) 
		{
    		m_log.error("HostName [" + m_resourceSpec.getHostName() + "] is not a valid host.", e);
			return false;
		}
		catch (IOException ioexp) 
		{
    		m_log.error("Cannot Create Socket Connection to [" + getConnectionString() + "]", ioexp);
			return false;
		}

		try {
			// Setup the socket read time-out
			m_socket.setSoTimeout(m_resourceSpec.getConnectionTimeout());		
            m_inStream = new BufferedInputStream(m_socket.getInputStream());
            m_outStream = new BufferedOutputStream(m_socket.getOutputStream());
            
            //Give the protocol instance the info it needs to send/receive
            //from the content server.
            m_protocol.setConnectionDriver(this);
		}
		catch (IOException ioexp) 
		{
    		m_log.error("Error obtaining socket connection streams to content server [" + getConnectionString() + "]", ioexp);
			return false;
		}

		return true;
	}	
}
