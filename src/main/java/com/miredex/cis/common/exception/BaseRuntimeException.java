package com.miredex.cis.common.exception;

/**
 * Base class of the unchecked exceptions of the CIS layers, such as the SCS request exceptions.
 */
public class BaseRuntimeException extends RuntimeException
{
    /**
     * Creates an exception with no message.
     */
    public BaseRuntimeException()
    {
        super();
    }

    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public BaseRuntimeException(String message)
    {
        super(message);
    }

    /**
     * Creates an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the exception cause
     */
    public BaseRuntimeException(String message, Throwable cause)
    {
        // The cause is chained, so it shows in the stack trace.
        super(message, cause);
    }

    /**
     * Creates an exception that wraps a cause, for example a checked exception that cannot be
     * declared; the message is the cause's.
     *
     * @param cause the exception cause
     */
    public BaseRuntimeException(Throwable cause)
    {
        // The message becomes cause.toString(), which is the class name and the message of the
        // cause, e.g. when a checked exception is rethrown unchecked.
        super(cause);
    }
}
