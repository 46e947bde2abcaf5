package com.miredex.cis.server.api.scs.pool.impl;

import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriverFactory;
import com.miredex.cis.support.pool.IResourcePoolManager;
import com.miredex.cis.support.pool.IResourceSpec;
import com.miredex.cis.support.pool.ResourceUnavailableException;

/**
 * Implementation of the interface for managing the pool of
 * SCS Connections.
 */
public class SCSResourcePoolManager implements IResourcePoolManager {

    /**
     * This must be set before createObject runs, because createObject uses it without a null
     * check.
     */
    protected IConnectionDriverFactory m_connectionDriverFactory = null;

    public void setConnectionDriverFactory(IConnectionDriverFactory connectionDriverFactory) {
        m_connectionDriverFactory = connectionDriverFactory;
    }

    public IConnectionDriverFactory getConnectionDriverFactory() {
        return m_connectionDriverFactory;
    }

    /**
     * Since there is no way to keep track of this from the pool,
     * we'll default to false so that it relies on the transaction
     * manager and abandoned pool cleaner to clear stale resources.
     *
     * @return false - resources are never reported as expired
     */
    public boolean isExpired(Object resource) {
        return false;
    }

    /**
     * The resource pool stops when an error is fatal.  There is
     * no good way to do this at this level so we won't call this
     * for now.
     */
    public void isErrorFatal(Throwable error, Object resource) {
    }

    /**
     * Create an instance of a Miredex Connection.
     */
    public Object createObject(IResourceSpec spec) throws ResourceUnavailableException {
        // The factory picks the driver by the spec's connection type. The driver is not connected
        // here; initializeObject connects it.
        IConnectionDriver driver = getConnectionDriverFactory().getConnectionDriver(spec);
        return driver;
    }

    /**
     * Close the connection driver held by the pooled object.
     */
    public void destroyObject(Object pooledObject) {
        // Every pooled object is expected to be an IConnectionDriver from createObject. Anything
        // else fails with ClassCastException.
        IConnectionDriver driver = (IConnectionDriver) pooledObject;
        driver.close();
    }

    /**
     * Initialize the resource by attempting to create the server connection.
     */
    public void initializeObject(Object resource) throws ResourceUnavailableException {
        // Reset runs first, so a driver without keep-alive drops its socket and always reconnects.
        // A kept-alive driver keeps its socket, isAlive stays true, and no new connection is made.
        IConnectionDriver driver = (IConnectionDriver) resource;
        // reset the connection (close it if necessary)
        driver.reset();
        // check to see if we need to create the connection
        if (!driver.isAlive()) {
            // try to create a connection for this connection driver
            driver.createConnection();
        }
    }

    /**
     * Uninitialize the resource by resetting the connection driver.
     */
    public void uninitializeObject(Object resource) throws ResourceUnavailableException {
        IConnectionDriver driver = (IConnectionDriver) resource;
        // With keep-alive the socket survives for the next checkout; without it the socket is
        // closed.
        driver.reset();
    }
}
