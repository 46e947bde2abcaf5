/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

/**
 * Base of the local wrappers. It gives the local component wrappers the EJBLocalObject operations
 * of a stateless session object.
 */
public class EJSLocalWrapper extends EJSWrapperBase
{
    /**
     * Not available: the stand-in keeps no link from an object to its local home.
     */
    public EJBLocalHome getEJBLocalHome() throws EJBException
    {
        // This stub throws, unlike an EJB container, which returns the object's local home.
        throw new EJBException("The stand-in EJB container has no local home reference");
    }

    /**
     * A session object has no primary key, so this always fails.
     */
    public Object getPrimaryKey() throws EJBException
    {
        throw new EJBException("A session object has no primary key");
    }

    /**
     * Tells whether another object is a session object of the same home.
     */
    public boolean isIdentical(EJBLocalObject other) throws EJBException
    {
        return isIdenticalWrapper(other);
    }

    /**
     * Removes this session object. A stateless object holds nothing for its client, so there is
     * nothing to release.
     */
    public void remove() throws RemoveException, EJBException
    {
    }
}
