package com.miredex.cis.client.command;

/**
 * Unchecked exception raised when the command application is not configured correctly, for
 * example when a client has neither EJB, RMI nor a local command server to connect to.
 */
public class CommandConfigurationException extends CommandRuntimeException
{
    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public CommandConfigurationException(String message)
    {
        // Unchecked through CommandRuntimeException, so callers need not declare or catch it.
        super(message);
    }
}
