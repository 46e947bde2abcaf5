package com.miredex.cis.client.api.common;

import com.miredex.cis.common.exception.BaseRuntimeException;

/**
 * Reports that a property of an API object could not be set. It is unchecked, so property
 * setters may throw it without declaring it. The error code tells where the set failed, for
 * example 0 for a failure outside the property's setter, 1 for a missing setter or a failure
 * inside it, and 3 for a property that has neither setter nor getter.
 */
public class PropertySetException extends BaseRuntimeException
{
    /** Name of the property that could not be set. */
    protected String m_propertyName = null;

    /** Value that could not be set. */
    protected Object m_value = null;

    /** Error code of the failure. */
    protected int m_errorCode = 0;

    /**
     * Creates an exception for a named property and value.
     *
     * @param message the exception message
     * @param propertyName name of the property that could not be set
     * @param value the value that could not be set
     * @param errorCode error code of the failure
     */
    public PropertySetException(String message, String propertyName, Object value, int errorCode)
    {
        super(message);
        m_propertyName = propertyName;
        // The value is kept by reference and may be null. A later change to a mutable value shows
        // through getValue.
        m_value = value;
        m_errorCode = errorCode;
    }

    /**
     * Creates an exception for a named property and value, caused by another exception;
     * the message is the cause's.
     *
     * @param cause the exception cause
     * @param propertyName name of the property that could not be set
     * @param value the value that could not be set
     * @param errorCode error code of the failure
     */
    public PropertySetException(Throwable cause, String propertyName, Object value, int errorCode)
    {
        // With this constructor the message comes from the cause, so the property name and code
        // are reported only through the getters.
        super(cause);
        m_propertyName = propertyName;
        m_value = value;
        m_errorCode = errorCode;
    }

    /**
     * Returns the name of the property that could not be set.
     */
    public String getPropertyName()
    {
        return m_propertyName;
    }

    /**
     * Returns the value that could not be set.
     */
    public Object getValue()
    {
        return m_value;
    }

    /**
     * Returns the error code of the failure.
     */
    public int getErrorCode()
    {
        // Every constructor takes a code, so the code is always set explicitly. Codes outside
        // those listed in the class comment are not rejected.
        return m_errorCode;
    }
}
