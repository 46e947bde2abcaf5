package com.miredex.cis.server.adapter;

import com.miredex.cis.common.exception.BaseRuntimeException;

/**
 * Unchecked exception raised when an adapter configuration cannot be found, loaded or stored.
 */
public class AdapterConfigurationException extends BaseRuntimeException
{
    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public AdapterConfigurationException(String message)
    {
        // Used when there is no underlying exception to chain, for example when a configuration is
        // simply not found.
        super(message);
    }

    /**
     * Creates an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the exception cause
     */
    public AdapterConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Creates an exception that wraps a cause; the message is the cause's.
     *
     * @param cause the exception cause
     */
    public AdapterConfigurationException(Throwable cause)
    {
        // Use this form when the cause's own message already describes the failure.
        super(cause);
    }
}
