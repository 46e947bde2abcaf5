package com.miredex.cis.server.api.scs.jca.spi;

import com.miredex.cis.server.command.impl.CommandServer;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;

/**
 * This class is an implementation of the <code>LocalTransaction</code>
 * interface. Local transactions are not supported, so every operation
 * throws a NotSupportedException.
 * 
 * @see LocalTransaction
 * 
 */
public class SCSLocalTransaction implements LocalTransaction
{

	/**
	 * Creates a local transaction for the given ManagedConnection. Control
	 * comes here from the getLocalTransaction method of the corresponding
	 * SCSManagedConnection instance.
	 */
	public SCSLocalTransaction(ManagedConnection managedConnection)
	{
	}

	/**
	 * Starts a local transaction; not supported.
	 */
	public void begin() throws ResourceException
	{
		// The Resource Adaptor does not support local repository based
		// transactions
		throw new NotSupportedException(CommandServer.getCommandServerInstance().getMessage(
				"error.jca.scs.transaction-not-supported", null, null));
	}

	/**
	 * Commits a local transaction; not supported.
	 */
	public void commit() throws ResourceException
	{
		// The Resource Adaptor does not support local repository based
		// transactions
		throw new NotSupportedException(CommandServer.getCommandServerInstance().getMessage(
				"error.jca.scs.transaction-not-supported", null, null));
	}

	/**
	 * Rolls back a local transaction; not supported.
	 */
	public void rollback() throws ResourceException
	{
		// The Resource Adaptor does not support local repository based
		// transactions
		throw new NotSupportedException(CommandServer.getCommandServerInstance().getMessage(
				"error.jca.scs.transaction-not-supported", null, null));
	}
}
