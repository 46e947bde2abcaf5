package com.miredex.cis.client.command;

import com.miredex.cis.common.exception.BaseRuntimeException;

/**
 * Unchecked command failure, thrown where no checked exception may be declared (for example
 * when a command property cannot be set).
 */
public class CommandRuntimeException extends BaseRuntimeException
{
    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public CommandRuntimeException(String message)
    {
        super(message);
    }

    /**
     * Creates an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the exception cause
     */
    public CommandRuntimeException(String message, Throwable cause)
    {
        // Keep the cause so that the original failure, such as a failed property set, stays in the
        // stack trace.
        super(message, cause);
    }

    /**
     * Creates an exception that wraps a cause; the message is the cause's.
     *
     * @param cause the exception cause
     */
    public CommandRuntimeException(Throwable cause)
    {
        super(cause);
    }
}
