package com.miredex.cis.web.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

/**
 * Sends a multipart/form-data POST request, as an HTML form with file fields
 * would. Parameters are written to the connection as they are set;
 * {@link #post()} ends the request and returns the response.
 */
public class ClientHttpRequest
{
    /**
     * Line separator required by the multipart format
     */
    protected static final String CRLF = "\r\n";

    /**
     * The connection the request is written to
     */
    protected URLConnection m_connection = null;

    /**
     * The request body, opened with the first parameter
     */
    protected OutputStream m_out = null;

    /**
     * Boundary between the parts of the request
     */
    protected String m_boundary = null;

    /**
     * Creates a request to the given URL.
     *
     * @param url Where the request is posted
     * @throws IOException If the connection cannot be opened
     */
    public ClientHttpRequest(URL url) throws IOException
    {
        m_boundary = "---------------------------" + Long.toString(new Random().nextLong() & Long.MAX_VALUE, 36)
                + Long.toString(System.currentTimeMillis(), 36);
        m_connection = url.openConnection();
        m_connection.setDoOutput(true);
        m_connection.setUseCaches(false);
        m_connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + m_boundary);
    }

    /**
     * Adds a string parameter to the request.
     *
     * @param name Parameter name
     * @param value Parameter value
     */
    public void setParameter(String name, String value) throws IOException
    {
        writeBoundary();
        writeString("Content-Disposition: form-data; name=\"" + name + "\"" + CRLF + CRLF);
        m_out.write((value == null ? "" : value).getBytes("UTF-8"));
        writeString(CRLF);
    }

    /**
     * Adds a file parameter to the request, copying the stream into the request.
     * The stream is read to its end but not closed.
     *
     * @param name Parameter name
     * @param filename File name sent with the content
     * @param in File content
     */
    public void setParameter(String name, String filename, InputStream in) throws IOException
    {
        writeBoundary();
        writeString("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + filename + "\"" + CRLF);
        String type = URLConnection.guessContentTypeFromName(filename);
        if (type == null)
        {
            type = "application/octet-stream";
        }
        writeString("Content-Type: " + type + CRLF + CRLF);
        byte[] buf = new byte[8192];
        int read;
        while ((read = in.read(buf)) != -1)
        {
            m_out.write(buf, 0, read);
        }
        writeString(CRLF);
    }

    /**
     * Ends the request, sends it, and returns the response.
     *
     * @return The response body; the caller must close it
     * @throws IOException If the request fails
     */
    public InputStream post() throws IOException
    {
        if (m_out == null)
        {
            m_out = m_connection.getOutputStream();
        }
        writeString("--" + m_boundary + "--" + CRLF);
        m_out.close();
        return m_connection.getInputStream();
    }

    /**
     * Writes the boundary that starts a part, opening the body if needed.
     */
    protected void writeBoundary() throws IOException
    {
        if (m_out == null)
        {
            m_out = m_connection.getOutputStream();
        }
        writeString("--" + m_boundary + CRLF);
    }

    /**
     * Writes header text to the body.
     */
    protected void writeString(String text) throws IOException
    {
        m_out.write(text.getBytes("UTF-8"));
    }
}
