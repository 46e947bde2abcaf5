package com.miredex.cis.common.exception;

import java.io.IOException;
import java.util.Map;

/**
 * Thrown when an HTTP request is answered with a status that is not accepted; it keeps the
 * status code and the response headers.
 */
public class HttpException extends IOException
{
    /** HTTP status code of the response. */
    protected int m_statusCode = 0;

    /** Response headers, header name to value. */
    protected Map m_headers = null;

    /**
     * Creates an exception for a response status and its headers.
     *
     * @param statusCode the HTTP status code of the response
     * @param headers the response headers, header name to value
     */
    public HttpException(int statusCode, Map headers)
    {
        // The message holds only the status code, e.g. "HTTP status 404". The headers are not part
        // of it.
        super("HTTP status " + statusCode);
        m_statusCode = statusCode;
        // The map is kept, not copied, so later changes made by the caller show through
        // getHeaders.
        m_headers = headers;
    }

    /**
     * Returns the HTTP status code of the response.
     */
    public int getStatusCode()
    {
        return m_statusCode;
    }

    /**
     * Returns the response headers, header name to value.
     */
    public Map getHeaders()
    {
        return m_headers;
    }
}
