package com.miredex.cis.server.api.scs.request;

import com.miredex.cis.common.exception.BaseRuntimeException;

/**
 * This exception is thrown when there is a raised error during
 * the lifecycle of a processed SCS service request.
 */
public class SCSRequestException extends BaseRuntimeException
{
    // Constants ************************************************************

    public static final int ERROR_CONTENT_SERVER = 1;
    /**
     * Error type codes for m_errorType; 0 is the default and is left unset by every constructor.
     */
    public static final int ERROR_RESOURCE_POOL = 2;

    // Properties ***********************************************************

    protected int m_errorType = 0;
    /**
     * Stays 0 unless a caller sets it, so 0 means no Content Server error was recorded.
     */
    protected int m_contentServerError = 0;
    protected String m_adapter = null;

    // Constructors *********************************************************

    public SCSRequestException()
    {
    }

    /**
     * Every message-bearing constructor records the adapter name so handlers can tell which
     * adapter failed; the no-argument constructor leaves it null.
     */
    public SCSRequestException(String message, String adapterName)
    {
        super(message);
        m_adapter = adapterName;
    }

    public SCSRequestException(String message, Throwable cause, String adapterName)
    {
        super(message, cause);
        m_adapter = adapterName;
    }

    public SCSRequestException(Throwable cause, String adapterName)
    {
        super(cause);
        m_adapter = adapterName;
    }

    // Accessor Methods *****************************************************

    /**
     * The type of SCS Adapter related error that occured.
     *
     * @return The type of error that occured.
     */
    public int getErrorType()
    {
        return m_errorType;
    }

    /**
     * Set the type of SCS related error that occured.
     *
     * @param errorType The error type that occured.
     */
    public void setErrorType(int errorType)
    {
        // Any int is accepted; the shown code does not check it against the ERROR_ constants.
        m_errorType = errorType;
    }

    /**
     * The error returned from a Content Server request.
     *
     * @return The error from the Content Server that occurred
     * during the execution of the request.
     */
    public int getContentServerError()
    {
        return m_contentServerError;
    }

    /**
     * Set the error returned from a Content Server request.
     *
     * @param contentServerError The Content Server error.
     */
    public void setContentServerError(int contentServerError)
    {
        m_contentServerError = contentServerError;
    }

    /**
     * Returns the adapter that is associated with this exception.
     *
     * @return The adapter name associated with the exception.
     */
    public String getAdapter()
    {
        return m_adapter;
    }

    /**
     * Sets the adapter associated with this exception.
     *
     * @param adapterName The adapter that is to be associated with the exception.
     */
    public void setAdapter(String adapterName)
    {
        m_adapter = adapterName;
    }
}
