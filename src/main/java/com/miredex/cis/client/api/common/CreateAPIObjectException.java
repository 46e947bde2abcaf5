package com.miredex.cis.client.api.common;

import com.miredex.cis.common.exception.BaseRuntimeException;

/**
 * Reports that the API object factory could not create or initialize an API object. It is
 * unchecked, so factory and object methods may throw it without declaring it.
 */
public class CreateAPIObjectException extends BaseRuntimeException
{
    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public CreateAPIObjectException(String message)
    {
        super(message);
    }

    /**
     * Creates an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the exception cause
     */
    public CreateAPIObjectException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Creates an exception that wraps a cause.
     *
     * @param cause the exception cause
     */
    public CreateAPIObjectException(Throwable cause)
    {
        // The message is left to BaseRuntimeException; use the two-argument constructor to give a
        // message of your own.
        super(cause);
    }
}
