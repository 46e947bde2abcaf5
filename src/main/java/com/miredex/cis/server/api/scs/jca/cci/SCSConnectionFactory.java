package com.miredex.cis.server.api.scs.jca.cci;

import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.api.scs.jca.spi.SCSConnectionManager;
import com.miredex.cis.server.api.scs.jca.spi.SCSConnectionRequestInfo;
import com.miredex.cis.server.command.impl.CommandServer;

import java.io.Serializable;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An instance of <code>com.miredex.cis.server.api.scs.jca.cci.SCSConnectionFactory</code> is used 
 * to get connections to the Content Server.
 */
public class SCSConnectionFactory implements ConnectionFactory, Serializable, Referenceable
{
	/** 
	 * A pointer to the managed connection factory that will be used
	 * to retrieve connections.
	 */
	protected ManagedConnectionFactory managedConnectionFactory = null;

	/** 
	 * A pointer to the connection manager that will be used
	 * to allocate connections.
	 */
	protected ConnectionManager connectionManager 				= null;

	/**
	 *  Object used to make a reference to this SCSConnectionFactory.
	 */
	protected Reference reference = null;

	/**
	 * Log instance.
	 */
	protected Log m_log = null;

	/** 
	 * Constructor to create a new SCSConnectionFactory instance and assigns
	 * it a connection manager.  
	 *
	 * @param mcf <code>ManagedConnectionFactory</code> managed connection factory.
	 * @param cm <code>ConnectionManager</code> connection manager.
	 */
	public SCSConnectionFactory (ManagedConnectionFactory mcf, ConnectionManager cm)
	{
		// The managed connection factory may be null when the no-argument constructor is used, and
		// it is passed unchanged to allocateConnection.
		managedConnectionFactory = mcf;

		// If no connection manager is specified, create a basic connection manager
		// to use.
		if (cm == null)
			connectionManager = new SCSConnectionManager();
		else
			connectionManager = cm;

		// The logger is created after the field assignments, so nothing above this point may log.
		m_log = LogFactory.getLog(getClass());
		m_log.debug("Creating ConnectionFactory...");

	}	// SCSConnectionFactory.SCSConnectionFactory()

	/** 
	 * Create a new SCSConnectionFactory instance that uses a default
	 * <code>ConnectionManager</code>.
	 *
	 * @param mcf <code>ManagedConnectionFactory</code> managed connection factory.
	 */
	public SCSConnectionFactory (ManagedConnectionFactory mcf)
	{
		this(mcf, null);

	}	// SCSConnectionFactory.SCSConnectionFactory()

	/** 
	 * Create a new SCSConnectionFactory instance. <code>ManagedConnectionFactory</code> 
	 * will be null and a default <code>ConnectionManager</code> is used.
	 */
	public SCSConnectionFactory ()
	{
		this(null, null);

	}	// SCSConnectionFactory.SCSConnectionFactory()

	/**
	 * Get a connection from the connection factory instance.
	 * No connectionspec is passed to this method, so no user credentials
	 * are available. In the current implementation this method will always
	 * throw an exception.
	 * 
	 * @return <code>Connection</code> object.
	 *
	 * @exception ResourceException Failed to obtain a connection.
	 */
	public Connection getConnection()
	                         throws ResourceException
	{
		// This always fails with the unchecked SecurityException rather than a ResourceException,
		// because callers must supply a ConnectionSpec that carries the adapter configuration.
		String msg;

		msg = CommandServer.getCommandServerInstance().getMessage("error.jca.scs.no-user-credentials", null, null);		

		throw new SecurityException(msg);

	}	// SCSConnectionFactory.getConnection()

	/**
	 * Get a connection from the connection factory instance.
	 *
	 * @param connectionSpec <code>ConnectionSpec</code> Connection specification.
	 * 
	 * @return <code>Connection</code> object.
	 *
	 * @exception ResourceException Failed to obtain a connection.
	 */
	public Connection getConnection(ConnectionSpec connectionSpec)
	                             throws ResourceException
	{
		// Callers must pass an SCSConnectionSpec; any other spec type throws ClassCastException at
		// the cast below. A null spec gets past the cast and then fails with NullPointerException
		// on the getAdapterConfig call.
		if (m_log.isDebugEnabled())
			m_log.debug("Getting a new connection with connectionspec [" + connectionSpec + "]");

		SCSConnectionSpec connSpec;
		ConnectionRequestInfo resSpec;
		Connection connection = null;

		connSpec = (SCSConnectionSpec)connectionSpec;	
		IAdapterConfig adapterConfig = connSpec.getAdapterConfig();

		// Each call builds a fresh request info from the adapter config, so the connection manager
		// can match or create a managed connection for that adapter.
		resSpec = getResourceSpec(adapterConfig);
			
		connection = (Connection)connectionManager.allocateConnection(managedConnectionFactory, resSpec);
		
		if (m_log.isDebugEnabled())
			m_log.debug("Returning a new Connection to the Content Server [" + connection + "]");

		return connection;

	}	// SCSConnectionFactory.getConnection()

	/**
	 * Retrieve an instance of <code>SCSResourceAdapterMetaData</code>.
	 *
	 * @return <code>ResourceAdatperMetaData</code> of the Content Server.
	 *
	 * @exception ResourceException Failed to retrieve meta data.
	 */
	public ResourceAdapterMetaData getMetaData()
	                                    throws ResourceException
	{
		SCSResourceAdapterMetaData rmd;
	
		rmd = new SCSResourceAdapterMetaData();

		return (ResourceAdapterMetaData)rmd;

	}	// SCSConnectionFactory.getMetaData()

	/**
	 * Get a new <code>RecordFactory</code> instance.
	 *
	 * @return <code>RecordFactory</code> instance.
	 * @exception ResourceException Failed to create a record factory.
	 */
	public RecordFactory getRecordFactory()
	                               throws ResourceException
	{
		SCSRecordFactory rFactory;

		rFactory = new SCSRecordFactory();

		return (RecordFactory)rFactory;

	}	// SCSConnectionFactory.getRecordFactory()


	/**
	 * This returns null until setReference has been called.
	 */
	public Reference getReference() throws NamingException
	{
		return reference;
	}


	public void setReference(Reference reference)
	{
		this.reference = reference;
	}

	/**
	 * This is a protected hook, so subclasses can supply a different request info subtype;
	 * SCSConnection uses it as an IResourceSpec only if it implements that interface.
	 */
	protected SCSConnectionRequestInfo getResourceSpec(IAdapterConfig adapterConfig)
	{
		return new SCSConnectionRequestInfo(adapterConfig);
	}

}	// end SCSConnectionFactory
