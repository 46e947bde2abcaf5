package com.miredex.cis.server.api.scs.jca.cci;

import com.miredex.cis.server.api.scs.jca.spi.SCSConnectionRequestInfo;
import com.miredex.cis.server.api.scs.jca.spi.SCSManagedConnection;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriverFactory;
import com.miredex.cis.server.command.impl.CommandServer;
import com.miredex.cis.support.pool.IResourceSpec;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSetInfo;
import javax.resource.spi.ConnectionRequestInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A CCI connection handle over one physical Content Server connection, opened in the constructor.
 * The managed connection reference is null once the handle is invalidated or physically closed,
 * and close and associateConnection use that null as their closed marker.
 */
public class SCSConnection implements Connection
{
	private Log 				log = null;
	private SCSManagedConnection managedConnection = null;
	private IConnectionDriver scsConnection = null;      // actual connection to Content Server
	private IConnectionDriverFactory m_connFactory;
	private IResourceSpec       m_resourceSpec;

	/**
	 * Creates an instance of <code>SCSConnection</code>.
	 *
	 * @param connection <code>SCSManagedConnection</code>
	 * @param info <code>ConnectionRequestInfo</code>
	 */
	public SCSConnection(SCSManagedConnection connection, ConnectionRequestInfo info)
	{
		managedConnection = connection;
		log = LogFactory.getLog(getClass());

		SCSConnectionRequestInfo connInfo;

		// The cast fails with ClassCastException if the request info is not an
		// SCSConnectionRequestInfo. The resource spec is kept only when the info also implements
		// IResourceSpec, and it decides later whether close drops the physical link.
		connInfo = (SCSConnectionRequestInfo)info;
		if (info instanceof IResourceSpec)
			m_resourceSpec = (IResourceSpec)info;

		// The driver is built and connected here, so a connection failure surfaces from the
		// constructor and no handle is returned.
		scsConnection = getConnectionDriverFactory().getConnectionDriver(connInfo);

		// Connect to the server
		scsConnection.createConnection();
	}	// SCSConnection.SCSConnection()

	/**
	 * Closes this <code>Connection</code>. The physical connection is only
	 * closed when the resource spec does not ask for it to be kept alive.
	 *
	 * @exception ResourceException general error.
	 */
	public void close() throws ResourceException
	{
		// A second close, or a close after invalidate, is a no-op because the managed connection
		// is already null.
		if (managedConnection == null)
			return;

		// Notify the managed connection that this connection is going away
		managedConnection.sendConnectionClosedEvent(this);

		// Without a resource spec the physical connection stays open and the handle stays
		// attached, so a later close sends the closed event again. The order matters: the event
		// goes out first, then the driver closes, then the link is removed, and only then is the
		// reference nulled.
		if (m_resourceSpec != null && m_resourceSpec.isKeepAlive() == false)				// check to see if we want to kill the physical connection.
		{
			scsConnection.close();

			// Remove reference to this connection from the ManagedConnection
			managedConnection.removeSCSConnection(this);

			// Now null the managed connection reference for this <code>Connection</code>.
			managedConnection = null;
		}

	}	// SCSConnection.close()

	/**
	 * Get an <code>Interaction</code> associated with this
	 * <code>Connection</code>.
	 *
	 * @return <code>SCSInteraction</code>
	 * @exception ResourceException Failed to create an <code>Interaction</code>.
	 */
	public Interaction createInteraction() throws ResourceException
	{
		SCSInteraction interaction = new SCSInteraction(this);

		return (Interaction)interaction;

	}	// SCSConnection.createInteraction()

	/**
	 * This method is not supported.
	 *
	 * @return <code>LocalTransaction</code>.
	 * @exception ResourceException Unable to retrieve local transaction object.
	 */
	public LocalTransaction getLocalTransaction()
	                                    throws ResourceException
	{
		// A ResourceException is thrown here even though SCSLocalTransaction exists, so callers
		// never receive a transaction object.
		throw new ResourceException(CommandServer.getCommandServerInstance().getMessage("error.jca.scs.transaction-not-supported", null, null));

	}	// SCSConnection.getLocalTransaction()

	/**
	 * Gets the information on the underlying EIS instance represented through
	 * an active connection.
	 *
	 * @return <code>ConnectionMetaData</code> Meta data instance.
	 *
	 * @exception ResourceException general error.
	 */
	public ConnectionMetaData getMetaData()
	                               throws ResourceException
	{
		SCSConnectionMetaData metaData = new SCSConnectionMetaData(managedConnection);

		return (ConnectionMetaData)metaData;

	}	// SCSConnection.getMetaData()

	/**
	 * Get the Resultset information for EIS function listed as
	 * ResultSet type.
	 *
	 * @return ResultSetInfo <code>null</code> to tell the Enterprise Server
	 * that this is not supported.
	 *
	 * @exception ResourceException Failed to retrieve resultset information.
	 */
	public ResultSetInfo getResultSetInfo()
	                               throws ResourceException
	{
		return null;

	}	// SCSConnection.getResultSetInfo()

	/**
	 * Associate a new managed connection with the connection.
	 *
	 * @param newOne <code>SCSManagedConnection</code>.
	 * @exception ResourceException general error.
	 */
	public void associateConnection(SCSManagedConnection newOne)
	                         throws ResourceException
	{
		// If the managedConnection is null, then we know that
		// this connection has been closed!
		// An exception need to be thrown in this case.
		if (managedConnection == null)
			throw new ResourceException(CommandServer.getCommandServerInstance().getMessage("error.jca.scs.invalid-connection", null, null));

		// Remove our connection from the old connection
		managedConnection.removeSCSConnection(this);

		// Add ourselves to the new managed connection
		newOne.addSCSConnection(this);

		// Save a reference to the managed connection
		managedConnection = newOne;
		log.debug("Associated this connection with a new ManagedConnection instance.");

	}	// SCSConnection.associateConnection()

	/**
	 * Invalidates this instance.
	 */
	public void invalidate()
	                throws ResourceException
	{
		log.debug("Invalidated the connection. ["+this+"]");
		managedConnection = null;

	}	// SCSConnection.invalidate()

	/**
	 * This returns null once the handle has been closed with keep-alive off, or invalidated.
	 */
	public SCSManagedConnection getManagedConnection()
	{
		return managedConnection;
	}

	public void setManagedConnection(SCSManagedConnection managedConnection)
	{
		this.managedConnection = managedConnection;
	}

	public IConnectionDriver getScsConnection()
	{
		return scsConnection;
	}

	public void setScsConnection(IConnectionDriver scsConnection)
	{
		this.scsConnection = scsConnection;
	}

    /**
     * Return the connection factory. 
     */
     protected IConnectionDriverFactory getConnectionDriverFactory()
     {
        // The factory is looked up lazily and cached. The constructor calls this before any
        // subclass fields are set, so an override must not depend on subclass state.
        if (m_connFactory == null)
             m_connFactory = (IConnectionDriverFactory)CommandServer.getCommandServerInstance().getBean("ConnectionDriverFactory");
        return m_connFactory;
     }

}	// End SCSConnection
