package com.miredex.cis.server.api.scs.jca.spi;

import com.miredex.cis.server.command.impl.CommandServer;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionMetaData;

/**
 * Metadata for a single SCSManagedConnection. The product name and version are fixed strings and
 * are never read from the server.
 */
public class SCSManagedConnectionMetaData implements ManagedConnectionMetaData {

    /** Reference to the Managed Connection */
    private SCSManagedConnection managedConnection = null;

    //==========================================================================

    /**
     * Constructor for Managed Connection MetaData
     *
     * @param managedConnection from EIS.
     */
    public SCSManagedConnectionMetaData(SCSManagedConnection managedConnection) {
        this.managedConnection = managedConnection;
    }

    /**
     * Returns Product Name of the underlying EIS instance connected
     * Use for Content Server.
     *
     * @return product name of EIS instance
     * @throws ResourceException generic exception
     */
    public String getEISProductName() throws ResourceException {
        return "Miredex Content Server";
    }

    /**
     * Returns Product Version of the underlying EIS instance connected.
     *
     * @return product version of EIS instance
     * @throws ResourceException generic exception
     */
    public String getEISProductVersion() throws ResourceException {
        return "7.0";
    }

    /**
     * Returns Max Connections that an Application server can have
     * connected to the EIS instance.  Only one connection handle is allowed
     * per linked Resource Adapter.  The count is actually one because the
     * Resource Adapter does not keep track of any other connection handles.
     *
     * @return max connections allowed per EIS instance to 1.
     * @throws ResourceException generic exception
     */
    public int getMaxConnections() throws ResourceException {
        return 1;
    }

    /**
     * Returns Name of the user associated with the ManagedConnection
     * instance.
     *
     * @return name of the user
     * @throws ResourceException generic exception
     */
    public String getUserName() throws ResourceException {

        // Once the connection is destroyed, this throws IllegalStateException with a localized
        // message, not ResourceException.
        if (managedConnection.isDestroyed()) {
            throw new IllegalStateException(CommandServer.getCommandServerInstance().getMessage(
                    "error.jca.scs.managed-connection-destroyed",null,null));
        }

        // Returns null when the connection holds no password credential. getPasswordCredential is
        // called twice, so both calls must return the same object.
        return (managedConnection.getPasswordCredential() == null) ? null : managedConnection.getPasswordCredential().getUserName();
    }

}
