/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

/**
 * State of one call through a wrapper: the unchecked failure, if any, that postInvoke reports, and
 * the rollback-only mark of the call.
 */
public class EJSDeployedSupport
{
    /** The unchecked failure of the call, or null. */
    private Throwable m_uncheckedException = null;

    /** Whether the bean marked the call rollback-only. */
    private boolean m_rollbackOnly = false;

    /** The call that was in progress on the thread when this one began, or null. */
    EJSDeployedSupport m_caller = null;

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

    /**
     * Marks the call rollback-only. The stand-in has no transaction to roll back, so the mark
     * ends with the call.
     */
    void setRollbackOnly()
    {
        m_rollbackOnly = true;
    }

    /**
     * Tells whether the call is marked rollback-only.
     */
    boolean getRollbackOnly()
    {
        return m_rollbackOnly;
    }
}
