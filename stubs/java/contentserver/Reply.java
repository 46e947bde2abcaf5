/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer to one request: an HDA text (LocalData with StatusCode, result sets), or the bytes of
 * a file. Either goes after a block of CRLF-ended header lines with Content-Length and a blank
 * line, as the API reads it. A file is preceded by a 24-byte mark "IDCFILE", its length in 16
 * characters and a line feed, and named by a Content-Disposition header.
 */
public class Reply
{
    /** The HDA data of the answer. */
    protected HdaData m_data = new HdaData();

    /** The file to send instead of the HDA data, or null. */
    protected byte[] m_fileBytes = null;

    /** The name of that file. */
    protected String m_fileName = null;

    /** The MIME type of that file. */
    protected String m_fileType = null;

    /** Further headers sent with the file, name to value. */
    protected Map m_headers = new LinkedHashMap();

    /**
     * Returns the HDA data of the answer.
     */
    public HdaData getData()
    {
        return m_data;
    }

    /**
     * Makes this reply send a file instead of the HDA data.
     */
    public void setFile(String fileName, String mimeType, byte[] bytes)
    {
        m_fileName = fileName;
        m_fileType = mimeType;
        m_fileBytes = bytes;
    }

    /**
     * Adds a header to send with the file.
     */
    public void addHeader(String name, String value)
    {
        m_headers.put(name, value);
    }

    /**
     * Turns this reply into an error: StatusCode -1 and the message, no file.
     */
    public void setError(String message)
    {
        m_fileBytes = null;
        m_data.put("StatusCode", "-1");
        m_data.put("StatusMessage", message);
    }

    /**
     * Writes the reply, headers and body, in one piece.
     *
     * @param encoding the encoding of the request, used for the HDA body
     */
    public void write(OutputStream out, String encoding) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (m_fileBytes != null)
        {
            String length = String.valueOf(m_fileBytes.length);
            StringBuffer mark = new StringBuffer("IDCFILE");
            for (int i = length.length(); i < 16; i++)
            {
                mark.append(' ');
            }
            mark.append(length).append('\n');
            String headers = "HTTP/1.0 200 OK\r\n"
                + "Content-Type: " + m_fileType + "\r\n"
                + "Content-Length: " + (mark.length() + m_fileBytes.length) + "\r\n"
                + "Content-Disposition: attachment; filename=\"" + m_fileName + "\"\r\n";
            for (Iterator it = m_headers.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry header = (Map.Entry)it.next();
                headers += header.getKey() + ": " + header.getValue() + "\r\n";
            }
            headers += "\r\n";
            bytes.write(headers.getBytes("UTF8"));
            bytes.write(mark.toString().getBytes("UTF8"));
            bytes.write(m_fileBytes);
        }
        else
        {
            byte[] body = m_data.toHda(encoding).getBytes(encoding);
            String headers = "HTTP/1.0 200 OK\r\n"
                + "Content-Type: text/html\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "\r\n";
            bytes.write(headers.getBytes("UTF8"));
            bytes.write(body);
        }
        out.write(bytes.toByteArray());
        out.flush();
    }
}
