package com.miredex.cis.server.api.scs.jca.spi;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is an implementation of the <code>ConnectionManager</code>
 * interface.
 * 
 * @see ConnectionManager
 * 
 */
public class SCSConnectionManager implements ConnectionManager, Serializable
{
	Log log = null;

	public SCSConnectionManager()
	{
		log = LogFactory.getLog(getClass());
	}

	/**
	 * Creates a new ManagedConnection through the given factory and returns
	 * a connection handle obtained from it.
	 * 
	 * @param managedConnFactory
	 *            The instance of ManagedConnectionFactory which is responsible
	 *            for creating the ManagedConnection.
	 * @param info
	 *            Request specific information used to create a new
	 *            connection.
	 * 
	 * @return The created Connection object that will be used to interact
	 *         with the EIS.
	 */
	public Object allocateConnection(ManagedConnectionFactory managedConnFactory,
			ConnectionRequestInfo info) throws ResourceException
	{
		// The log is not transient, but this null check lets the method still log when log is
		// missing.
		if (log == null)
		{
			log = LogFactory.getLog(this.getClass());
		}
		log.debug("Allocating a connection.");
		// The subject is passed as null, so credentials come only from the factory and the request
		// info.
		ManagedConnection managedConnection = managedConnFactory.createManagedConnection(null, info);
		Connection connection = (Connection) managedConnection.getConnection(null, info);
		log.debug("Connection allocated.");
		return connection;
	}
}
