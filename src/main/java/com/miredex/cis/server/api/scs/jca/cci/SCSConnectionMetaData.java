package com.miredex.cis.server.api.scs.jca.cci;

import com.miredex.cis.server.api.scs.jca.spi.SCSManagedConnection;
import com.miredex.cis.server.command.impl.CommandServer;

import javax.resource.ResourceException;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.spi.security.PasswordCredential;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>com.miredex.cis.server.api.scs.jca.cci.SCSConnectionMetaData</code> provides the
 * information on the underlying EIS instance for which the connection is
 * established.
 */
public class SCSConnectionMetaData implements ConnectionMetaData
{
	/**
	 * Log instance.
	 */
	private Log log = LogFactory.getLog(getClass());

	/**
	 * <code>SCSManagedConnection</code> instance.
	 */
	private SCSManagedConnection managedConnection = null;

	/** 
	 * Constructs an instance of <code>SCSConnectionMetaData</code> for the EIS
	 * instance represented through an active connection.
	 *
	 * @param managedCon <code>SCSManagedConnection</code> instance.
	 */
	public SCSConnectionMetaData (SCSManagedConnection managedCon)
	{
		// The managed connection must not be null, because getUserName dereferences it without a
		// check.
		managedConnection = managedCon;

		log.debug("Created Connection Meta Data");

	}	// SCSConnectionMetaData.SCSConnectionMetaData()

	/**
	 * Retrieve the name of the EIS.
	 *
	 * @return Name of the EIS. The name is "Miredex Content Server".
	 * 
	 * @exception ResourceException Failed to retrieve the EIS name.
	 */
	public String getEISProductName()
	                         throws ResourceException
	{
		// Both product values are fixed strings and are not read from the connected server.
		return "Miredex Content Server";

	}	// SCSConnectionMetaData.getEISProductName()

	/**
	 * Retrieve the EIS version which the client is connect to.
	 *
	 * @return product version of EIS. For now, the version is "7.0".
	 * 
	 * @exception ResourceException Failed to retrieve the EIS version.
	 */
	public String getEISProductVersion()
	                            throws ResourceException
	{
		return "7.0";

	}	// SCSConnectionMetaData.getEISProductVersion()

	/**
	 * Retrieve the client's username for the connection represented through
	 * the connection.
	 *
	 * @return User name of the client.
	 * 
	 * @exception ResourceException Failed to retrieve the user name.
	 */
	public String getUserName()
	                   throws ResourceException
	{
		// If the managed connection has been destroyed,
		// an exception need to be thrown.
		if (managedConnection.isDestroyed())
			throw new ResourceException(CommandServer.getCommandServerInstance().getMessage("error.jca.scs.managed-connection-destroyed", null, null));

		// The destroyed check runs first, so a destroyed connection throws instead of returning
		// stale credentials.
		PasswordCredential pc;

		pc = managedConnection.getPasswordCredential();

		// A null return means no credential is attached; it does not signal an error.
		if (pc == null)
			return null;

		return pc.getUserName();

	}	// SCSConnectionMetaData.getUserName()

}	// End SCSConnectionMetaData
