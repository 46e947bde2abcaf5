package com.miredex.cis.client.command;

/**
 * Raised by a command proxy when the command or its descriptor cannot be instantiated.
 */
public class CommandCreateException extends CommandException
{
    /**
     * Creates an exception that wraps the instantiation failure.
     *
     * @param cause the exception cause
     */
    public CommandCreateException(Throwable cause)
    {
        // Still a checked CommandException, so its handlers also catch creation failures.
        super(cause);
    }
}
