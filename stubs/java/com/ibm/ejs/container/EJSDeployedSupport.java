/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

/**
 * State of one call through a wrapper: the unchecked failure, if any, that postInvoke reports.
 */
public class EJSDeployedSupport
{
    /** The unchecked failure of the call, or null. */
    private Throwable m_uncheckedException = null;

    /**
     * Records an application exception. The wrapper rethrows it itself, and the stand-in has no
     * transaction to decide on, so nothing is kept.
     */
    public void setCheckedException(Exception ex)
    {
    }

    /**
     * Records an unchecked failure of a call through a remote wrapper.
     */
    public void setUncheckedException(Throwable ex)
    {
        m_uncheckedException = ex;
    }

    /**
     * Records an unchecked failure of a call through a local wrapper.
     */
    public void setUncheckedLocalException(Throwable ex)
    {
        m_uncheckedException = ex;
    }

    /**
     * Gets the recorded unchecked failure.
     */
    Throwable getUncheckedException()
    {
        return m_uncheckedException;
    }
}
