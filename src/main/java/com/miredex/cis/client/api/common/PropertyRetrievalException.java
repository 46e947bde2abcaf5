package com.miredex.cis.client.api.common;

import com.miredex.cis.common.exception.BaseRuntimeException;

/**
 * Reports that a property of an API object could not be read. It is unchecked, so property
 * getters may throw it without declaring it. The error code tells where the read failed, for
 * example 0 for a general failure, 1 for a property that is not available and 2 for a value
 * that could not be parsed.
 */
public class PropertyRetrievalException extends BaseRuntimeException
{
    /** Name of the property that could not be read; null if not given. */
    protected String m_propertyName = null;

    /** Error code of the failure; 0 if not given. */
    protected int m_errorCode = 0;

    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public PropertyRetrievalException(String message)
    {
        // With the message-only constructors the property name stays null and the error code stays
        // 0. Callers therefore cannot tell this case from a general failure reported with code 0.
        super(message);
    }

    /**
     * Creates an exception with a message and a cause.
     *
     * @param message the exception message
     * @param cause the exception cause
     */
    public PropertyRetrievalException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Creates an exception for a named property.
     *
     * @param message the exception message
     * @param propertyName name of the property that could not be read
     * @param errorCode error code of the failure
     */
    public PropertyRetrievalException(String message, String propertyName, int errorCode)
    {
        super(message);
        // The name is stored as given and may be null; getPropertyName then returns null, just as
        // for the message-only constructors.
        m_propertyName = propertyName;
        m_errorCode = errorCode;
    }

    /**
     * Creates an exception for a named property, with a cause.
     *
     * @param message the exception message
     * @param cause the exception cause
     * @param propertyName name of the property that could not be read
     * @param errorCode error code of the failure
     */
    public PropertyRetrievalException(String message, Throwable cause, String propertyName,
            int errorCode)
    {
        super(message, cause);
        m_propertyName = propertyName;
        m_errorCode = errorCode;
    }

    /**
     * Returns the name of the property that could not be read, or null.
     */
    public String getPropertyName()
    {
        return m_propertyName;
    }

    /**
     * Returns the error code of the failure.
     */
    public int getErrorCode()
    {
        // A code of 0 means either a general failure or that no code was given; the two are
        // indistinguishable.
        return m_errorCode;
    }
}
