/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * Runs the calls made through the wrappers: each call gets a support object, and preInvoke hands
 * the wrapper its bean instance. The stand-in has no pooling, transactions or security.
 */
public class EJSContainer
{
    /**
     * Builds a wrapper of the given class around a bean instance. The bean must be ready for calls
     * (setSessionContext and ejbCreate done by the caller); a home wrapper gets the home bean.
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
        return wrapper.m_bean;
    }

    /**
     * Ends a call. An unchecked failure recorded during the call is thrown to the caller: as an
     * EJBException through a local wrapper, as a RemoteException through a remote one.
     */
    public void postInvoke(EJSWrapperBase wrapper, int methodId, EJSDeployedSupport s)
        throws RemoteException
    {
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
