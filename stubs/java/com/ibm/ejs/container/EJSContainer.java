/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

import java.lang.reflect.InvocationTargetException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;

/**
 * Runs the calls made through the wrappers: each call gets a support object, and preInvoke hands
 * the wrapper its bean instance. The stand-in has no pooling, transactions or security; each call
 * is its own unit of work, which the bean can only mark rollback-only.
 */
public class EJSContainer
{
    /** The call in progress on each thread, or null. */
    private ThreadLocal m_currentCall = new ThreadLocal();

    /**
     * Makes a session bean instance ready for calls: gives it a session context and runs its
     * ejbCreate(), as the container does before a stateless bean serves its first call.
     *
     * @param beanClass a session bean class with a no-argument constructor and ejbCreate()
     * @return the bean instance
     * @throws CreateException if the bean cannot be made or its ejbCreate fails
     */
    public Object createBean(Class beanClass) throws CreateException
    {
        SessionBean bean = null;
        try {
            bean = (SessionBean) beanClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            bean.setSessionContext(new StatelessSessionContext(this));
            beanClass.getMethod("ejbCreate", new Class[0]).invoke(bean, new Object[0]);
        } catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof CreateException) {
                throw (CreateException) ex.getTargetException();
            }
            throw new CreateFailureException(ex.getTargetException());
        } catch (Exception ex) {
            throw new CreateFailureException(ex);
        }
        return bean;
    }

    /**
     * Builds a wrapper of the given class around a bean instance. The bean must be ready for calls
     * (see createBean); a home wrapper gets the home bean. A remote wrapper is exported over
     * plain RMI on an anonymous port, so that it can be bound in a naming service and returned
     * from remote calls (the generated _Tie classes would export it over IIOP, which needs an ORB
     * this JDK does not have).
     *
     * @param bean the bean instance that serves the wrapper's calls
     * @param wrapperClass a generated wrapper class with a no-argument constructor
     * @return the new wrapper
     * @throws CreateException if the wrapper cannot be built
     */
    public Object createWrapper(Object bean, Class wrapperClass) throws CreateException
    {
        EJSWrapperBase wrapper = null;
        try {
            wrapper = (EJSWrapperBase) wrapperClass.getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception ex) {
            throw new CreateFailureException(ex);
        }
        wrapper.container = this;
        wrapper.m_bean = bean;
        if (wrapper instanceof EJSWrapper) {
            try {
                UnicastRemoteObject.exportObject((Remote) wrapper, 0);
            } catch (RemoteException ex) {
                throw new CreateFailureException(ex);
            }
        }
        return wrapper;
    }

    /**
     * Gives a fresh support object for one call.
     */
    public EJSDeployedSupport getEJSDeployedSupport(EJSWrapperBase wrapper)
    {
        return new EJSDeployedSupport();
    }

    /**
     * Takes back the support object of a finished call. The stand-in keeps no pool.
     */
    public void putEJSDeployedSupport(EJSDeployedSupport s)
    {
    }

    /**
     * Starts a call and returns the bean instance that serves it.
     */
    public Object preInvoke(EJSWrapperBase wrapper, int methodId, EJSDeployedSupport s)
        throws RemoteException
    {
        s.m_caller = (EJSDeployedSupport) m_currentCall.get();
        m_currentCall.set(s);
        // One bean instance serves every call, even concurrent ones, unlike an EJB container,
        // which never runs two calls on one stateless instance at once.
        return wrapper.m_bean;
    }

    /**
     * Gets the call in progress on this thread.
     *
     * @return the support object of the call, or null outside a call
     */
    EJSDeployedSupport getCurrentCall()
    {
        return (EJSDeployedSupport) m_currentCall.get();
    }

    /**
     * Ends a call. An unchecked failure recorded during the call is thrown to the caller: as an
     * EJBException through a local wrapper, as a RemoteException through a remote one.
     */
    public void postInvoke(EJSWrapperBase wrapper, int methodId, EJSDeployedSupport s)
        throws RemoteException
    {
        m_currentCall.set(s.m_caller);
        // The bean instance is kept after an unchecked failure, unlike an EJB container, which
        // discards it.
        Throwable failure = s.getUncheckedException();
        if (failure == null) {
            return;
        }
        if (wrapper instanceof EJSLocalWrapper) {
            if (failure instanceof EJBException) {
                throw (EJBException) failure;
            }
            if (failure instanceof Exception) {
                throw new EJBException((Exception) failure);
            }
            throw (Error) failure;
        }
        if (failure instanceof RemoteException) {
            throw (RemoteException) failure;
        }
        throw new RemoteException("bean method raised unchecked exception", failure);
    }
}
