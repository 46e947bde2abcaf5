package com.miredex.cis.support.bean;

/**
 * Unchecked exception thrown by the support bean factories when a bean cannot
 * be created, looked up or resolved.
 */
public class BeansException extends RuntimeException
{
    /**
     * @param message Description of the failure
     */
    public BeansException(String message)
    {
        super(message);
    }

    /**
     * @param message Description of the failure
     * @param cause The underlying exception
     */
    public BeansException(String message, Throwable cause)
    {
        // Keeps the underlying failure as the cause so it appears in the stack trace.
        super(message, cause);
    }
}
