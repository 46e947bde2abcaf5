/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;

/**
 * The session context the container gives a stateless bean. Of its operations the stand-in
 * offers the rollback-only mark of the call in progress; it has no security, environment,
 * timers, bean-managed transactions or links from a bean to its home and objects.
 */
public class StatelessSessionContext implements SessionContext
{
    /** The container that runs the bean's calls. */
    private EJSContainer m_container = null;

    /**
     * Creates the context of a bean.
     *
     * @param container the container that runs the bean's calls
     */
    public StatelessSessionContext(EJSContainer container)
    {
        m_container = container;
    }

    /**
     * Marks the call in progress rollback-only.
     */
    public void setRollbackOnly() throws IllegalStateException
    {
        getCall().setRollbackOnly();
    }

    /**
     * Tells whether the call in progress is marked rollback-only.
     */
    public boolean getRollbackOnly() throws IllegalStateException
    {
        return getCall().getRollbackOnly();
    }

    /**
     * Gets the call in progress on this thread; a stateless bean has a transaction only there.
     */
    private EJSDeployedSupport getCall()
    {
        EJSDeployedSupport call = m_container.getCurrentCall();
        if (call == null) {
            throw new IllegalStateException("No business method call is in progress");
        }
        return call;
    }

    /**
     * Not available: the stand-in keeps no link from a bean to its home.
     */
    public EJBHome getEJBHome()
    {
        // This stub throws, unlike an EJB container, which returns the bean's home.
        throw new IllegalStateException("The stand-in EJB container has no home reference");
    }

    /**
     * Not available: the stand-in keeps no link from a bean to its home.
     */
    public EJBLocalHome getEJBLocalHome()
    {
        throw new IllegalStateException("The stand-in EJB container has no local home reference");
    }

    /**
     * Not available: the stand-in keeps no link from a bean to its objects.
     */
    public EJBObject getEJBObject() throws IllegalStateException
    {
        // This stub throws, unlike an EJB container, which returns the bean's remote object.
        throw new IllegalStateException("The stand-in EJB container has no object reference");
    }

    /**
     * Not available: the stand-in keeps no link from a bean to its objects.
     */
    public EJBLocalObject getEJBLocalObject() throws IllegalStateException
    {
        // This stub throws, unlike an EJB container, which returns the bean's local object.
        throw new IllegalStateException("The stand-in EJB container has no local object reference");
    }

    /**
     * Not available: the stand-in has no bean environment.
     */
    public Properties getEnvironment()
    {
        throw new IllegalStateException("The stand-in EJB container has no bean environment");
    }

    /**
     * Not available: the stand-in has no bean environment, so no name is found.
     */
    public Object lookup(String name)
    {
        throw new IllegalArgumentException("The stand-in EJB container has no bean environment: " + name);
    }

    /**
     * Not available: the stand-in has no security.
     */
    public Identity getCallerIdentity()
    {
        throw new IllegalStateException("The stand-in EJB container has no security");
    }

    /**
     * Not available: the stand-in has no security.
     */
    public Principal getCallerPrincipal()
    {
        // This stub throws, unlike an EJB container, which returns the caller's principal and
        // never null.
        throw new IllegalStateException("The stand-in EJB container has no security");
    }

    /**
     * Not available: the stand-in has no security.
     */
    public boolean isCallerInRole(Identity role)
    {
        throw new IllegalStateException("The stand-in EJB container has no security");
    }

    /**
     * Not available: the stand-in has no security.
     */
    public boolean isCallerInRole(String roleName)
    {
        throw new IllegalStateException("The stand-in EJB container has no security");
    }

    /**
     * Not available: the beans' transactions are the container's, not their own.
     */
    public UserTransaction getUserTransaction() throws IllegalStateException
    {
        throw new IllegalStateException("A bean with container-managed transactions has no UserTransaction");
    }

    /**
     * Not available: the stand-in has no timers.
     */
    public TimerService getTimerService() throws IllegalStateException
    {
        throw new IllegalStateException("The stand-in EJB container has no timer service");
    }

    /**
     * Not available: no call comes in as a web service call.
     */
    public MessageContext getMessageContext() throws IllegalStateException
    {
        throw new IllegalStateException("The call is not a web service call");
    }

    /**
     * Not available: the beans have only EJB 2 component interfaces.
     */
    public Object getBusinessObject(Class businessInterface) throws IllegalStateException
    {
        throw new IllegalStateException("The bean has no business interface");
    }

    /**
     * Not available: the beans have only EJB 2 component interfaces.
     */
    public Class getInvokedBusinessInterface() throws IllegalStateException
    {
        throw new IllegalStateException("The bean has no business interface");
    }
}
