/*
 * Stand-in for the application server's EJB container classes, not the real ones: it only lets the
 * generated EJS wrappers, homes and ties under client/command/ejb compile and run.
 */
package com.ibm.ejs.container;

import javax.ejb.CreateException;

/**
 * A create that failed for an unexpected reason; the reason is the cause.
 */
public class CreateFailureException extends CreateException
{
    /**
     * Creates the exception.
     *
     * @param cause the reason the create failed
     */
    public CreateFailureException(Throwable cause)
    {
        super(String.valueOf(cause));
        initCause(cause);
    }
}
