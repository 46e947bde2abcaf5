package com.miredex.cis.client.command;

/**
 * Raised by the command facade when no command is registered under the requested name.
 */
public class CommandNotFoundException extends CommandException
{
    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public CommandNotFoundException(String message)
    {
        // Catch this before CommandException; a handler for the parent type also takes it.
        super(message);
    }
}
