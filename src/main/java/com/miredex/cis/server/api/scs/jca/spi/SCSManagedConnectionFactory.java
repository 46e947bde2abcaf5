package com.miredex.cis.server.api.scs.jca.spi;

import com.miredex.cis.server.api.scs.jca.cci.SCSConnectionFactory;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This ManagedConnectionFactory represents the relationship between a {@link com.miredex.cis.server.api.scs.jca.spi.SCSManagedConnection}
 * instance and the {@link javax.resource.spi.ResourceAdapter}.  All references to pooling come from
 * Resource Adapterto the Application Server.
 *
 * This class should never be instantiated by anything other than
 * the Application Server and it will use its own Resource Adapter
 * to properly find the Application Server.
 */
public class SCSManagedConnectionFactory implements ManagedConnectionFactory, Serializable {

    /**
     * Created in the constructor through getClass(), so a subclass logs under its own class name.
     */
    private Log log = null;

    /**
     * This is the only state that equals and hashCode compare, so two factories with the same
     * name, or both unnamed, are equal.
     */
    private String connectionName = null;

    /**
     * This is held only for the container through getLogWriter and setLogWriter; this class writes
     * its own messages through log.
     */
    private PrintWriter logWriter = null;

    //==========================================================================

    public SCSManagedConnectionFactory() {
        log = LogFactory.getLog(getClass());
    }

    /**
     * For non-managed connections.
     *
     * @return the Connection Factory.
     */
    public Object createConnectionFactory() throws ResourceException {
        // Delegates with a null ConnectionManager, which is the non-managed case.
        return createConnectionFactory(null);
    }

    /**
     * For managed connections.
     *
     * @param connectionManager the Connection Manager.
     * @return the Connection Factory.
     */
    public Object createConnectionFactory(ConnectionManager connectionManager) throws ResourceException {
        log.debug("Creating Connection Factory");
        // Every call returns a new connection factory tied to this instance.
        return new SCSConnectionFactory(this, connectionManager);
    }

    /**
     * A null subject is not an error, and neither is request info that is null or of another type:
     * that info becomes null. The subject is only logged and is never passed to the new
     * connection.
     */
    public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo connectionRequestInfo)
            throws ResourceException {
        if (subject == null) {
            log.debug("Subject is Null. This happens if it is an application based EIS sign-on.");
        }
        SCSConnectionRequestInfo connInfo = null;
        if (connectionRequestInfo == null) {
            log.info("Connection Request Info is Null.");
        } else {
            // only request info of this adapter's type is used; anything else is ignored
            if (connectionRequestInfo instanceof SCSConnectionRequestInfo) {
                connInfo = (SCSConnectionRequestInfo) connectionRequestInfo;
            }
        }
        SCSManagedConnection connection = new SCSManagedConnection(this, null, connInfo, false);
        return connection;
    }

    /**
     * Gets the log writer for this ManagedConnectionFactory instance.
     * The PrintWriter is used by the resource adapter for logging
     * @return the log writer
     */
    public PrintWriter getLogWriter() throws ResourceException {
        return logWriter;
    }

    /**
     * Returns the first managed connection of this adapter that is not currently being used.
     *
     * @return a free managed connection, or null if none matched
     * @throws ResourceException generic exception
     */
    public ManagedConnection matchManagedConnections(Set managedConnections,
                                                     Subject subject, ConnectionRequestInfo connectionRequestInfo) throws ResourceException {

        log.debug("Matching Managed Connections....");
        // Returns the first SCSManagedConnection in the set's iteration order that is not in use.
        // The subject and request info play no part in the match, and elements of any other type
        // are skipped.
        Iterator conns = managedConnections.iterator();
        while (conns.hasNext()) {
            Object obj = conns.next();
            // check to see if it is an instance of this connection
            if (obj instanceof SCSManagedConnection) {
                // get the managed connection
                SCSManagedConnection mc = (SCSManagedConnection) obj;

                // check to see if the connection is currently being used
                if (!mc.isBeingUsed()) {
                    return mc;
                }
            }
        }
        log.debug("No Connections Matched...");
        // Returning null lets the container create a new managed connection instead.
        return null;
    }

    public void setLogWriter(PrintWriter printWriterParam) throws ResourceException {
        this.logWriter = printWriterParam;
    }

    public boolean equals(Object object) {
        // null check
        if (object == null) {
            return false;
        }

        // check if the instance type is the same
        if (object instanceof SCSManagedConnectionFactory) {
            String otherValue = ((SCSManagedConnectionFactory) object).getConnectionName();
            String thisValue = getConnectionName();

            // now check the connection names
            return ((otherValue == null) ? (thisValue == null) : otherValue.equals(thisValue));
        }

        // no match
        return false;
    }

    public int hashCode() {
        // A null name hashes the same as an empty name, which keeps hashCode consistent with
        // equals for two unnamed factories.
        if (getConnectionName() == null) {
            return new String("").hashCode();
        }
        return getConnectionName().hashCode();
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

}
