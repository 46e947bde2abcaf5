package com.miredex.cis.server.api.scs.protocol;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Purpose of this class is to limit the number of bytes that can be
 * read by the actual input stream.  This class will simulate that the
 * input stream has closed when it has read the number of bytes that it
 * was allowed to read.  This specific allowable length is specified
 * by the user of this class.  An example scenario is when the user
 * of this class wants to allow the service to read the whole request
 * but only allow the client to see a certain number of bytes in the
 * response.  WARNING - We are restricting the class so that only 2GB
 * can be read.
 *
 */
public class CISMessageInputStream extends BufferedInputStream {
    // the content length given by the client
    protected int m_contentLength;
    // the current position
    protected int m_currentPosition;
    // internal variable to indicate if we should close the socket when the stremam is closed
    protected boolean m_closeSocket = false;
	
    /**
     * Constructor that takes in the stream to wrap and the actual number
     * of bytes that can be read.
     *
     * @param in - the input stream
     * @param contentLength - the number of bytes allowed
     * @param closeSocket - flag to determine if the socket should be closed or not when the stream is closed
     */
    public CISMessageInputStream(InputStream in, int contentLength, boolean closeSocket) {
        // The position starts at zero and the limit is an int, so at most Integer.MAX_VALUE bytes
        // are exposed. A limit of zero or less makes every read return -1 at once.
        super(in);
        m_contentLength = contentLength;
        m_currentPosition = 0;
        m_closeSocket = closeSocket;
    }
	
    /**
     * This method reads a byte.
     *
     * @returns the byte read or -1 if we have reached the end of the allowable length
     * @exception IOException if an I/O error occurs.
     */
    public int read() throws IOException {
        // check to see if we are past the limit
        if(m_currentPosition < m_contentLength) {
            // The position moves only on a successful read, so if the wrapped stream ends before
            // the limit, the count stays accurate.
            int readByte = super.read();
            if(readByte != -1) {
                // increment the position for a successful read
                m_currentPosition++;
            }
            return readByte;
        } else {
            return -1;
        }
    }

    /**
     * This method reads an array of bytes.
     *
     * @returns the number of bytes read or -1
     * @exception IOException if an I/O error occurs.
     */
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        // check to see if we are past the limit
        if(m_currentPosition < m_contentLength) {
            // never read beyond the allowed length
            int numRead = super.read(b, off, Math.min(len, m_contentLength - m_currentPosition));
            // The request above was capped at the bytes left. For example, with a limit of 100,
            // position 90 and len 50, at most 10 bytes are asked for, so the position never passes
            // the limit.
            if(numRead != -1) {
                // increment by the number of bytes read
                m_currentPosition += numRead;
                return numRead;
            }
        }
        // return -1 if our current read was not successful or if we have exceeded to the limit
        return -1;
    }
	
    /**
     * Overwrite of close method so that we actually close the underlying socket.
     * @throws IOException
     */
    public void close() throws IOException {
        // When the flag is false, close does nothing: the wrapped stream stays open for further
        // use of the connection. super.close is never called.
        if(m_closeSocket) {
            this.in.close();
        }
    }
}
