package com.miredex.cis.client.command;

import com.miredex.cis.common.exception.BaseException;

/**
 * Checked exception raised when a command cannot be found, created or executed.
 */
public class CommandException extends BaseException
{
    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public CommandException(String message)
    {
        super(message);
    }

    /**
     * Creates an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the exception cause
     */
    public CommandException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Creates an exception that wraps a cause; the message is the cause's.
     *
     * @param cause the exception cause
     */
    public CommandException(Throwable cause)
    {
        super(cause);
    }

    /**
     * Returns the innermost cause of this exception, following the chain of causes. An exception
     * without a cause is its own root cause.
     *
     * @return the root cause, never null
     */
    public Throwable getRootCause()
    {
        Throwable root = this;
        // Stops when a cause reports itself as its own cause, so such a link ends the walk instead
        // of looping. A CommandException wrapping an IOException that wraps a SocketException
        // returns the SocketException.
        while (root.getCause() != null && root.getCause() != root)
        {
            root = root.getCause();
        }
        // Returns this exception itself when it has no cause.
        return root;
    }
}
