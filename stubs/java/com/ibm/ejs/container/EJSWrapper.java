/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Base of the remote wrappers. It gives the remote component wrappers the EJBObject operations of
 * a stateless session object.
 */
public class EJSWrapper extends EJSWrapperBase
{
    /**
     * Not available: the stand-in keeps no link from an object to its home.
     */
    public EJBHome getEJBHome() throws RemoteException
    {
        // This stub throws, unlike an EJB container, which returns the object's home.
        throw new RemoteException("The stand-in EJB container has no remote home reference");
    }

    /**
     * Not available: the stand-in hands out no handles.
     */
    public Handle getHandle() throws RemoteException
    {
        throw new RemoteException("The stand-in EJB container has no handles");
    }

    /**
     * A session object has no primary key, so this always fails.
     */
    public Object getPrimaryKey() throws RemoteException
    {
        throw new RemoteException("A session object has no primary key");
    }

    /**
     * Tells whether another object is a session object of the same home.
     */
    public boolean isIdentical(EJBObject other) throws RemoteException
    {
        return isIdenticalWrapper(other);
    }

    /**
     * Removes this session object. A stateless object holds nothing for its client, so there is
     * nothing to release.
     */
    public void remove() throws RemoteException, RemoveException
    {
    }
}
