package com.miredex.cis.server.api.scs.jca.cci;

import com.miredex.cis.server.command.impl.CommandServer;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.LocalTransaction;

/**
 * The <code>com.miredex.cis.server.api.scs.jca.cci.SCSLocalTransaction</code> is the 
 * local transaction of the Content Server adapter.  Note that this implementation
 * does not support transactions of any kind.
 */
public class SCSLocalTransaction implements LocalTransaction 
{

/**
 * Begin a local transaction. This method is not supported.
 * 
 * @exception ResourceException Transaction not supported.
 */
public void begin() 
              throws ResourceException 
{
	// NotSupportedException is a subclass of ResourceException, so callers that catch the declared
	// type still handle it. Each of the three methods throws unconditionally, and no method
	// changes any state.
	throw new NotSupportedException(CommandServer.getCommandServerInstance().getMessage("error.jca.scs.transaction-not-supported", null, null));

}

/**
 * Commit a local transaction. This method is not supported.
 * 
 * @exception ResourceException Transaction not supported.
 */
public void commit() 
               throws ResourceException 
{
	throw new NotSupportedException(CommandServer.getCommandServerInstance().getMessage("error.jca.scs.transaction-not-supported", null, null));

}

/**
 * Rollback a local transaction. This method is not supported.
 * 
 * @exception ResourceException Transaction not supported.
 */
public void rollback() 
                 throws ResourceException 
{
	throw new NotSupportedException(CommandServer.getCommandServerInstance().getMessage("error.jca.scs.transaction-not-supported", null, null));

}

}	// SCSLocalTransaction
