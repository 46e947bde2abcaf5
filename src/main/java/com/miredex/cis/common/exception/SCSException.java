package com.miredex.cis.common.exception;

/**
 * Reports a failed call to the content server (SCS), with the status code the server returned.
 */
public class SCSException extends BaseException
{
    /** Status code of the failed call; -1 when no code was given. */
    protected int m_code = -1;

    /**
     * Creates an exception with a message and no status code.
     *
     * @param message the exception message
     */
    public SCSException(String message)
    {
        super(message);
    }

    /**
     * Creates an exception with the content server's status code and message.
     *
     * @param code the status code returned by the content server
     * @param message the exception message
     */
    public SCSException(int code, String message)
    {
        super(message);
        // A server code of -1 cannot be told apart from "no code given".
        m_code = code;
    }

    /**
     * Returns the status code of the failed call, or -1 if none was given.
     */
    public int getCode()
    {
        return m_code;
    }
}
