/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * Base of the generated stateless home beans: it builds the remote and local wrappers around the
 * home's bean instance.
 */
public class EJSHome
{
    /** The container that runs the wrappers' calls. */
    private EJSContainer m_container = null;

    /** The bean instance behind every wrapper of this home. */
    private Object m_bean = null;

    /** The generated remote wrapper class. */
    private Class m_remoteWrapperClass = null;

    /** The generated local wrapper class. */
    private Class m_localWrapperClass = null;

    /**
     * Sets the container, the bean instance and the wrapper classes of this home.
     *
     * @param container the container that runs the wrappers' calls
     * @param bean the bean instance, ready for calls
     * @param remoteWrapperClass the generated remote wrapper class
     * @param localWrapperClass the generated local wrapper class
     */
    public void initialize(EJSContainer container, Object bean, Class remoteWrapperClass,
        Class localWrapperClass)
    {
        m_container = container;
        m_bean = bean;
        m_remoteWrapperClass = remoteWrapperClass;
        m_localWrapperClass = localWrapperClass;
    }

    /**
     * Builds a remote wrapper. A stateless bean id has no key; one bean instance serves all.
     */
    public Object createWrapper(BeanId beanId) throws CreateException, RemoteException
    {
        return m_container.createWrapper(m_bean, m_remoteWrapperClass);
    }

    /**
     * Builds a local wrapper.
     */
    public Object createWrapper_Local(BeanId beanId) throws CreateException, RemoteException
    {
        return m_container.createWrapper(m_bean, m_localWrapperClass);
    }

    /**
     * Cleans up after a failed create. No bean instance is made per create, so there is nothing
     * to discard.
     */
    public void createFailure(BeanO beanO)
    {
    }

    /**
     * Not available: the stand-in keeps no EJB metadata.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException
    {
        // This stub throws, unlike an EJB container, which returns the home's metadata.
        throw new RemoteException("The stand-in EJB container has no EJB metadata");
    }

    /**
     * Not available: the stand-in hands out no handles.
     */
    public HomeHandle getHomeHandle() throws RemoteException
    {
        // This stub throws, unlike an EJB container, which returns a handle to the home.
        throw new RemoteException("The stand-in EJB container has no home handles");
    }

    /**
     * A session object has no primary key, so it cannot be removed by one.
     */
    public void remove(Object primaryKey) throws RemoteException, RemoveException
    {
        throw new RemoveException("A session object has no primary key");
    }

    /**
     * Removes a session object by its handle. A stateless object holds nothing for its client, so
     * there is nothing to release.
     */
    public void remove(Handle handle) throws RemoteException, RemoveException
    {
    }
}
