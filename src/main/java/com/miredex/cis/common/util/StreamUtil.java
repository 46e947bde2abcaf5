package com.miredex.cis.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers for copying, reading and closing streams.
 */
public class StreamUtil
{
    /** Size of the copy buffer. */
    protected static final int s_bufferSize = 8192;

    /**
     * Copies everything left in an input stream to an output stream and flushes it. The streams
     * selected are closed afterwards, also when the copy fails.
     *
     * @param in the stream to read
     * @param out the stream to write
     * @param closeIn true to close in afterwards
     * @param closeOut true to close out afterwards
     * @throws IOException if reading or writing fails
     */
    public static void copyStream(InputStream in, OutputStream out, boolean closeIn, boolean closeOut)
        throws IOException
    {
        try
        {
            byte[] buffer = new byte[s_bufferSize];
            int count;
            // read returns -1 only at end of stream, so the copy runs until the input is
            // exhausted. Counts below the buffer size are normal.
            while ((count = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
            }
            // The flush is inside the try, so a failing flush is thrown to the caller before the
            // streams are closed.
            out.flush();
        }
        finally
        {
            if (closeIn)
            {
                // The input is closed quietly, so a close failure cannot replace an exception
                // thrown by the copy.
                closeStream(in);
            }
            if (closeOut)
            {
                try
                {
                    // Close errors on out are dropped for the same reason. The data has already
                    // been flushed above.
                    out.close();
                }
                catch (IOException exp)
                {
                    // nothing left to do with the stream
                }
            }
        }
    }

    /**
     * Closes an input stream, ignoring null and any IOException.
     *
     * @param in the stream to close
     */
    public static void closeStream(InputStream in)
    {
        if (in != null)
        {
            try
            {
                in.close();
            }
            catch (IOException exp)
            {
                // nothing left to do with the stream
            }
        }
    }

    /**
     * Reads everything left in a stream as text in the platform's default encoding. The stream
     * is not closed.
     *
     * @param in the stream to read
     * @return the text
     * @throws IOException if reading fails
     */
    public static String getStringFromStream(InputStream in) throws IOException
    {
        return getStringFromStream(in, null);
    }

    /**
     * Reads everything left in a stream as text in an encoding. The stream is not closed.
     *
     * @param in the stream to read
     * @param encoding the Java name of the encoding; null or empty for the platform default
     * @return the text
     * @throws IOException if reading fails or the encoding is not supported
     */
    public static String getStringFromStream(InputStream in, String encoding) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Neither stream is closed: the caller keeps ownership of in, and the byte buffer needs no
        // closing.
        copyStream(in, bytes, false, false);
        if (StringTools.isEmpty(encoding))
        {
            // This uses the platform default, so the same bytes can decode differently on
            // different machines.
            return bytes.toString();
        }
        // An unknown encoding throws UnsupportedEncodingException, which is an IOException.
        return bytes.toString(encoding);
    }
}
