/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

/**
 * Common base of the remote and local wrappers: it ties a wrapper to the container that runs its
 * calls and to the bean instance that serves them.
 */
public class EJSWrapperBase
{
    /** The container that runs the calls made through this wrapper. */
    protected EJSContainer container;

    /** The bean instance behind this wrapper; for a home wrapper, the home bean. */
    Object m_bean;

    /**
     * Tells whether another object is a wrapper of the same kind in the same container. All objects
     * of one stateless session home are identical.
     */
    boolean isIdenticalWrapper(Object other)
    {
        return other != null && other.getClass() == getClass()
            && ((EJSWrapperBase) other).container == container;
    }
}
