package com.miredex.cis.common.exception;

/**
 * Base class of the checked exceptions of the CIS layers, such as the adapter exceptions.
 */
public class BaseException extends Exception
{
    /**
     * Creates an exception with no message.
     */
    public BaseException()
    {
        super();
    }

    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public BaseException(String message)
    {
        super(message);
    }

    /**
     * Creates an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the exception cause
     */
    public BaseException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Creates an exception that wraps a cause; the message is the cause's.
     *
     * @param cause the exception cause
     */
    public BaseException(Throwable cause)
    {
        // Throwable(cause) sets the message to cause.toString(), which is the cause's class name
        // and its message. It is null when cause is null.
        super(cause);
    }
}
