/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the API's socket protocol writes it: "NAME=value" header lines ended by a line
 * "$$$$", then the body. A plain body is CONTENT_LENGTH bytes: a request line
 * ("NoHttpHeaders=0&IsJava=1&IdcService=...", or the URL-encoded LocalData when IsJava=0) and an
 * HDA text. A body with CONTENT_TYPE=application/x-unknown carries files: a line
 * "JavaBoundary=B", then parts each opened by "--B" CRLF, a LocalData value per part (ended by
 * CRLF) and a file per part (ended by CR CR), and "$$" CRLF after the last "--B" CRLF. Its
 * CONTENT_LENGTH is not exact when a stream's length is unknown, so it is read up to that end
 * mark instead.
 */
public class Request
{
    /** Header lines, name to value. */
    protected Map m_headers = new LinkedHashMap();

    /** LocalData, result sets and option lists of the body. */
    protected HdaData m_data = new HdaData();

    /** Uploaded file names by part name. */
    protected Map m_fileNames = new HashMap();

    /** Uploaded file bytes (byte[]) by part name. */
    protected Map m_fileBytes = new HashMap();

    /** The encoding of the header lines and the body. */
    protected String m_encoding = "UTF8";

    /**
     * Reads one request from the stream.
     *
     * @return the request, or null when the stream ends before any byte of it
     * @throws IOException on a read error, a timeout or a stream that ends inside the request
     * @throws IllegalArgumentException if the request is not in the form above
     */
    public static Request read(InputStream in) throws IOException
    {
        Request request = new Request();
        ByteArrayOutputStream headerBytes = new ByteArrayOutputStream();
        byte[] line;
        boolean first = true;
        while (true)
        {
            line = readLine(in, first);
            if (line == null)
            {
                return null;
            }
            first = false;
            String text = new String(line, "ISO-8859-1").trim();
            if (text.equals("$$$$"))
            {
                break;
            }
            headerBytes.write(line);
        }
        request.m_encoding = "UTF8";
        String headerText = headerBytes.toString("ISO-8859-1");
        int index = headerText.indexOf("HEADER_ENCODING=");
        if (index >= 0)
        {
            int end = headerText.indexOf('\n', index);
            request.m_encoding = supported(headerText.substring(index + "HEADER_ENCODING=".length(),
                end < 0 ? headerText.length() : end).trim());
        }
        String[] lines = HdaData.splitLines(headerBytes.toString(request.m_encoding));
        for (int i = 0; i < lines.length; i++)
        {
            int equals = lines[i].indexOf('=');
            if (equals > 0)
            {
                request.m_headers.put(lines[i].substring(0, equals), lines[i].substring(equals + 1));
            }
        }

        if ("application/x-unknown".equals(request.getHeader("CONTENT_TYPE")))
        {
            request.readMultipart(in);
        }
        else
        {
            String declared = request.getHeader("CONTENT_LENGTH");
            if (declared == null)
            {
                throw new IllegalArgumentException("The request has no CONTENT_LENGTH header.");
            }
            int length = Integer.parseInt(declared.trim());
            byte[] body = new byte[length];
            int read = 0;
            while (read < length)
            {
                int count = in.read(body, read, length - read);
                if (count < 0)
                {
                    throw new EOFException("The request body ended after " + read + " of " + length + " bytes.");
                }
                read += count;
            }
            String text = new String(body, request.m_encoding);
            int end = text.indexOf('\n');
            String requestLine = end < 0 ? text : text.substring(0, end);
            request.readUrlEncoded(requestLine.trim());
            request.m_data.parse(end < 0 ? "" : text.substring(end + 1));
        }
        return request;
    }

    /**
     * Returns a header value, or null.
     */
    public String getHeader(String name)
    {
        return (String)m_headers.get(name);
    }

    /**
     * Returns the user named by REMOTE_USER; the API writes the text "null" when it has none.
     */
    public String getUser()
    {
        String user = getHeader("REMOTE_USER");
        if (user == null || user.length() == 0 || user.equals("null"))
        {
            return "anonymous";
        }
        return user;
    }

    /**
     * Returns the service named in LocalData (IdcService).
     */
    public String getService()
    {
        return m_data.get("IdcService");
    }

    /**
     * Returns the request's data.
     */
    public HdaData getData()
    {
        return m_data;
    }

    /**
     * Returns a LocalData value, or null.
     */
    public String get(String name)
    {
        return m_data.get(name);
    }

    /**
     * Returns the encoding of the request, which the reply uses too.
     */
    public String getEncoding()
    {
        return m_encoding;
    }

    /**
     * Returns the file name sent with an uploaded part, or null if there is no such part.
     */
    public String getFileName(String part)
    {
        return (String)m_fileNames.get(part);
    }

    /**
     * Returns the bytes of an uploaded part, or null if there is no such part.
     */
    public byte[] getFileBytes(String part)
    {
        return (byte[])m_fileBytes.get(part);
    }

    /**
     * Sets the file of a part, as if it had been uploaded.
     */
    public void putFile(String part, String fileName, byte[] bytes)
    {
        m_fileNames.put(part, fileName);
        m_fileBytes.put(part, bytes);
    }

    /**
     * Reads a multipart body (see the class comment) up to its end mark and splits it into
     * LocalData values and files.
     */
    protected void readMultipart(InputStream in) throws IOException
    {
        byte[] firstLine = readLine(in, false);
        String boundaryLine = new String(firstLine, m_encoding).trim();
        if (!boundaryLine.startsWith("JavaBoundary="))
        {
            throw new IOException("The multipart body does not start with JavaBoundary=.");
        }
        byte[] breakBytes = ("--" + boundaryLine.substring("JavaBoundary=".length()) + "\r\n").getBytes(m_encoding);
        byte[] endMark = concat(breakBytes, "$$\r\n".getBytes(m_encoding));

        byte[] buffer = new byte[8192];
        int size = 0;
        while (size < endMark.length || !endsWith(buffer, size, endMark))
        {
            int c = in.read();
            if (c < 0)
            {
                throw new EOFException("The multipart body ended before its end mark.");
            }
            if (size == buffer.length)
            {
                byte[] larger = new byte[size * 2];
                System.arraycopy(buffer, 0, larger, 0, size);
                buffer = larger;
            }
            buffer[size++] = (byte)c;
        }
        byte[] body = new byte[size];
        System.arraycopy(buffer, 0, body, 0, size);

        byte[] valueEnd = concat("\r\n".getBytes(m_encoding), breakBytes);
        byte[] fileEnd = concat("\r\r".getBytes(m_encoding), breakBytes);
        byte[] headerEnd = "\r\n\r\n".getBytes(m_encoding);
        // the parts lie between the first break and the "$$" CRLF after the last break
        int pos = indexOf(body, breakBytes, 0) + breakBytes.length;
        int partsEnd = body.length - (endMark.length - breakBytes.length);
        while (pos < partsEnd)
        {
            int dataStart = indexOf(body, headerEnd, pos);
            if (dataStart < 0)
            {
                throw new IOException("A multipart part has no blank line after its header.");
            }
            String partHeader = new String(body, pos, dataStart - pos, m_encoding);
            dataStart += headerEnd.length;
            String name = quoted(partHeader, "name=\"");
            String fileName = quoted(partHeader, "filename=\"");
            int dataEnd = indexOf(body, fileName != null ? fileEnd : valueEnd, dataStart);
            if (dataEnd < 0)
            {
                throw new IOException("The multipart part " + name + " has no end.");
            }
            if (fileName != null)
            {
                byte[] bytes = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, bytes, 0, bytes.length);
                m_fileNames.put(name, fileName);
                m_fileBytes.put(name, bytes);
            }
            else
            {
                m_data.put(name, new String(body, dataStart, dataEnd - dataStart, m_encoding));
            }
            pos = dataEnd + 2 + breakBytes.length;
        }
    }

    /**
     * Puts the "name=value" pairs of a URL-encoded line ("&" between pairs) into LocalData.
     */
    protected void readUrlEncoded(String line)
    {
        int start = 0;
        while (start < line.length())
        {
            int end = line.indexOf('&', start);
            if (end < 0)
            {
                end = line.length();
            }
            String pair = line.substring(start, end);
            int equals = pair.indexOf('=');
            if (equals > 0)
            {
                m_data.put(urlDecode(pair.substring(0, equals)), urlDecode(pair.substring(equals + 1)));
            }
            start = end + 1;
        }
    }

    /**
     * Decodes "+" as a blank and "%XX" as the character of that code; the API escapes only
     * characters below 0x80 this way.
     */
    protected static String urlDecode(String text)
    {
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '+')
            {
                out.append(' ');
            }
            else if (c == '%' && i + 2 < text.length())
            {
                out.append((char)Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            }
            else
            {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Reads bytes up to and including a line feed.
     *
     * @param endAllowed whether the stream may end before the first byte (null is then returned)
     */
    protected static byte[] readLine(InputStream in, boolean endAllowed) throws IOException
    {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true)
        {
            int c = in.read();
            if (c < 0)
            {
                if (endAllowed && line.size() == 0)
                {
                    return null;
                }
                throw new EOFException("The request ended inside its header.");
            }
            line.write(c);
            if (c == '\n')
            {
                return line.toByteArray();
            }
        }
    }

    /**
     * Returns the text between the given opening (e.g. name=") and the next quote, or null.
     */
    protected static String quoted(String text, String opening)
    {
        int start = text.indexOf(opening);
        if (start < 0)
        {
            return null;
        }
        start += opening.length();
        int end = text.indexOf('"', start);
        return end < 0 ? text.substring(start) : text.substring(start, end);
    }

    /**
     * Returns the encoding if Java supports it, else UTF8.
     */
    protected static String supported(String encoding)
    {
        try
        {
            "".getBytes(encoding);
            return encoding;
        }
        catch (UnsupportedEncodingException e)
        {
            return "UTF8";
        }
    }

    /**
     * Returns the position of the pattern in the data from the start position, or -1.
     */
    protected static int indexOf(byte[] data, byte[] pattern, int start)
    {
        for (int i = start; i <= data.length - pattern.length; i++)
        {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j])
            {
                j++;
            }
            if (j == pattern.length)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tells whether the first size bytes of the data end with the pattern.
     */
    protected static boolean endsWith(byte[] data, int size, byte[] pattern)
    {
        for (int i = 1; i <= pattern.length; i++)
        {
            if (data[size - i] != pattern[pattern.length - i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a followed by b.
     */
    protected static byte[] concat(byte[] a, byte[] b)
    {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
