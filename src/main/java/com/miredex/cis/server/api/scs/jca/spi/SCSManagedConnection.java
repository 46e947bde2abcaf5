package com.miredex.cis.server.api.scs.jca.spi;

import com.miredex.cis.server.api.scs.jca.cci.SCSConnection;
import com.miredex.cis.server.command.impl.CommandServer;
import com.miredex.cis.support.pool.IResourceSpec;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is an implementation of the <code>ManagedConnection</code>
 * interface. It represents one connection on which future client operations
 * happen.
 * 
 * @see ManagedConnection
 * 
 */
public class SCSManagedConnection implements ManagedConnection
{

	private Log log = null;
	private ManagedConnectionFactory managedConnectionFactory = null;
	private PasswordCredential passwordCredential = null;
	private SCSConnectionRequestInfo connectionInfo = null;
	private boolean supportLocalTransaction;
	private boolean alive;
	
	private final List m_connectionList;

	private SCSConnectionEventListener eventListener = null;
	private boolean m_isBeingUsed = false;

	/** The writer to which log messages are written. */
	private PrintWriter logWriter = null;

	/**
	 * Constructs a SCSManagedConnection instance.
	 * 
	 * @param managedConnFactory
	 *            The ManagedConnectionFactory that is creating this
	 *            ManagedConnection instance.
	 * @param passCred
	 *            The PasswordCredential instance that holds the associated
	 *            username and password. This instance is created by the
	 *            ManagedConnectionFactory.
	 * @param connInfo
	 *            The ConnectionRequestInfo instance passed to the
	 *            getConnection method.
	 * @param supportLocalTxn
	 *            The flag to indiate whether EIS backend supports local
	 *            transaction.
	 */
	public SCSManagedConnection(ManagedConnectionFactory managedConnFactory, PasswordCredential passCred,
			SCSConnectionRequestInfo connInfo, boolean supportLocalTxn)
	{
		log = LogFactory.getLog(this.getClass());
		this.managedConnectionFactory = managedConnFactory;
		// A null credential is replaced by one with an empty user name and a single-space
		// password, so getPasswordCredential() never returns null.
		if (null != passCred)
		{
			this.passwordCredential = passCred;
		}
		else
		{
			this.passwordCredential = new PasswordCredential("", " ".toCharArray());
		}
		this.supportLocalTransaction = supportLocalTxn;
		this.connectionInfo = connInfo;	
		this.m_connectionList=new ArrayList();
		// The listener layer holds a reference back to this object, so closed events can clear the
		// in-use flag here.
		this.eventListener = new SCSConnectionEventListener(this);
		// alive starts true, and nothing in this class ever sets it false. That means
		// isDestroyed() stays false even after destroy().
		this.alive=true;		
	}

	/**
	 * Adds a ConnectionEventListener. The ConnectionEventListener instance are
	 * registered by a pooling layer.
	 * 
	 * @param connectionEventListener
	 *            The ConnectionEventListener instance to be added as a
	 *            listener.
	 */
	public void addConnectionEventListener(
			ConnectionEventListener connectionEventListener)
	{
		eventListener.addConnectionEventListener(connectionEventListener);
	}

	/**
	 * Used by the container to change the association of an application-level
	 * connection handle with a ManagedConnection instance.
	 * 
	 * @param newConnection
	 *            The new Connection to be associated with this
	 *            ManagedConnection instance.
	 * @throws ResourceException
	 *             If there is an error.
	 */
	public void associateConnection(Object newConnection)
			throws ResourceException
	{
		log.debug("Associating this instance with a new connection.");
		if (isDestroyed())
		{
			log.info("Connection is NOT Alive.");
			return;
		}
		// Only SCSConnection handles can be moved onto this connection. Any other type causes an
		// IllegalStateException, and a null handle fails with NullPointerException while the
		// message is being built.
		if (newConnection instanceof SCSConnection)
		{
			SCSConnection conn = (SCSConnection) newConnection;
			conn.associateConnection(this);
		}
		else
		{
			String msg = CommandServer.getCommandServerInstance().getMessage(
					"error.jca.scs.invalid-connection-object",
					new String[] { newConnection.getClass().getName() }, null);
			throw new javax.resource.spi.IllegalStateException(msg);
		}
	}

	/**
	 * Destroys an instance of this ManagedConnection after a server has
	 * removed the instance from the Pool.
	 * 
	 * @throws ResourceException
	 *             If there is an error while destroying this connection.
	 */
	public void destroy() throws ResourceException
	{
		log.debug("This connection [" +
			this + "] is being Destroyed");
		if (isDestroyed())
		{
			log.info("Connection is already destroyed. Will not attempt again.");
			return;
		}
		// Invalidates every handle under the list lock, so getConnection cannot hand one out while
		// they are being invalidated.
		synchronized (m_connectionList)
		   {
		       SCSConnection currentConn= null;
		       for(Iterator iterator=m_connectionList.iterator();iterator.hasNext();)
		       {
		           currentConn=(SCSConnection)iterator.next();
		           currentConn.invalidate();
		       }
		       m_connectionList.clear();
		   }
		log.debug("This connection has been Destroyed.");
	}

	/**
	 * Used by the container to move a ManagedConnection instance to an
	 * unassociated state.
	 * 
	 * @throws ResourceException
	 *             If there is an error.
	 */
	public void cleanup() throws ResourceException
	{
		if (isDestroyed())
		{
			log.info("Connection is already Destoyed.");
			return;
		}
		log.debug("This connection is cleaned up.");
	}

	/**
	 * Initiate a client pipe to this ManagedConnection here. This can be
	 * overriden to initiate the Physical Connection of the EIS server.
	 * 
	 * @param subject
	 *            The subject making this request.
	 * @param connectionRequestInfo
	 *            The request related information.
	 * @return The Object instance representing the connection handle. This
	 *         would be the return value of the getConnection method.
	 * @throws ResourceException
	 *             If this connection has been destroyed.
	 */
	public Object getConnection(Subject subject, ConnectionRequestInfo connectionRequestInfo)
			throws ResourceException
	{
	    if (isDestroyed())
	    {
	    	throw new ResourceException(CommandServer.getCommandServerInstance().getMessage("error.jca.scs.invalid-connection-object-destroyed", null, null));
	    }
	    	
		if (log.isDebugEnabled())
		{
			log.debug("Connection List size: " + m_connectionList.size());
		}
		
		// Handles are reused only when the request is an IResourceSpec that asks for keep-alive.
		// Otherwise a new handle is always created and added to the list.
		if (connectionRequestInfo instanceof IResourceSpec)
		{			
			IResourceSpec resourceSpec = (IResourceSpec) connectionRequestInfo;
			// See if we have a connection to reuse
			if (resourceSpec.isKeepAlive())
			{						
				synchronized (m_connectionList)
			{
				if (m_connectionList.size() > 0)
				{
					// The first handle whose underlying connection is alive is returned, even if
					// another caller already holds it.
					for (int i = 0; i < m_connectionList.size(); i++)
					{
						SCSConnection connection = (SCSConnection) m_connectionList
								.get(i);
						if (connection.getScsConnection().isAlive())
						{
							log
									.debug("Found living connection, returning");
							setBeingUsed(true);
							return connection;
						}
					}
				}
			}
		}
		}			
		// The new handle is added to the list so that destroy() can invalidate it later.
		SCSConnection newConnection= new SCSConnection(this,connectionRequestInfo);
		addSCSConnection(newConnection);
		setBeingUsed(true);
		return newConnection;
	}

	/**
	 * Returns a javax.resource.spi.LocalTransaction instance. The
	 * LocalTransaction interface is used by the container to manage local
	 * transactions for a RM instance.
	 * 
	 * @return LocalTransaction instance.
	 * @throws ResourceException
	 *             If the ManagedConnection iunstance is not enabled for Local
	 *             Transactions.
	 */
	public LocalTransaction getLocalTransaction() throws ResourceException
	{
		LocalTransaction localTxn = null;
		// If the EIS backend system supports local transaction, return the
		// implementation of the LocalTransaction interface, else throw an
		// unsupported exception.
		if (supportLocalTransaction)
		{
			localTxn = new SCSLocalTransaction(this);
		}
		else
		{
			throw new NotSupportedException(CommandServer.getCommandServerInstance().getMessage(
					"error.jca.scs.transaction-not-supported", null, null));
		}
		return localTxn;
	}

	/**
	 * Returns a PrintWriter instance. A PrintWriter instance to which error
	 * logging and tracing messages can be send.
	 * 
	 * @return PrintWriter instance.
	 * @throws ResourceException
	 *             If an error occurs.
	 */
	public PrintWriter getLogWriter() throws ResourceException
	{		
		return logWriter;
	}

	/**
	 * Returns a ManagedConnectionMetadata instance. This is used by the
	 * containers to get information about an underlying EIS instance
	 * represented through a ManagedConnection instance.
	 * 
	 * @return ManagedConnectionMetadata instance.
	 * @throws ResourceException
	 *             If an error occurs.
	 */
	public ManagedConnectionMetaData getMetaData() throws ResourceException
	{
		if (isDestroyed())
		{
			throw new ResourceException(CommandServer.getCommandServerInstance().getMessage(
					"error.jca.scs.invalid-metadata-request", null, null));
		}
		else
		{
			// Creates a new metadata object on every call.
			return new SCSManagedConnectionMetaData(this);
		}
	}

	/**
	 * Returns an <code>XAResource</code> instance. Presently, this is not
	 * supported. It returns a null.
	 * 
	 * @return XAResource instance.
	 * @throws ResourceException
	 *             If there is an error.
	 */
	public XAResource getXAResource() throws ResourceException
	{
		return null;
	}

	/**
	 * Removes an already added connection event listener from the
	 * ManagedConnection instance.
	 * 
	 * @param connectionEventListener
	 *            The connection event listener to be removed.
	 */
	public void removeConnectionEventListener(ConnectionEventListener connectionEventListener)
	{
		eventListener.removeConnectionEventListener(connectionEventListener);
	}

	/**
	 * Used by the container to set the log writer for a ManagedConnection
	 * instance. See getLogWriter method for meaning of LogWriter.
	 * 
	 * @param printWriter
	 *            PrintWriter to be used.
	 */
	public void setLogWriter(PrintWriter printWriter) throws ResourceException
	{
		logWriter = printWriter;
	}

	/**
	 * @return Returns the managedConnectionFactory.
	 */
	public ManagedConnectionFactory getManagedConnectionFactory()
			throws ResourceException
	{
		return managedConnectionFactory;
	}

	/**
	 * @return Returns the passwordCredential.
	 */
	public PasswordCredential getPasswordCredential() throws ResourceException
	{
		return passwordCredential;
	}

	/**
	 * @return Returns true if the Connection is no longer alive
	 */
	public boolean isDestroyed()
	{
		return !alive;
	}
	
	/**
	 * @return Returns the alive Status of the Connection
	 */
	private boolean isAlive()
	{
		return alive;
	}
	/**
	 * @param newConn
	 */
	public void addSCSConnection(SCSConnection newConn)
	{
		synchronized (m_connectionList)
		{
			m_connectionList.add(newConn);
		}
	}
	/**
	 * @param oldConnection
	 */
	public void removeSCSConnection(SCSConnection oldConnection)
	{
		synchronized (m_connectionList)
		{
			m_connectionList.remove(oldConnection);
		}
	}
	
    
    	/**
	 * Called on an external close of the connection. The closed event is
	 * passed on to the registered listeners.
	 */
	public void sendConnectionClosedEvent(SCSConnection connection)
	{
	   eventListener.connectionClosed(connection);
	}

	/**
	 * @return Returns the m_isBeingUsed.
	 */
	public boolean isBeingUsed()
	{
		return m_isBeingUsed;
	}

	/**
	 * @param isBeingUsed The m_isBeingUsed to set.
	 */
	public void setBeingUsed(boolean isBeingUsed)
	{
		m_isBeingUsed = isBeingUsed;
	}
}
