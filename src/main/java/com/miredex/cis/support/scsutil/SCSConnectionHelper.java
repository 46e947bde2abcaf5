/*
 * Builds and parses the framed text exchange with a content server over already-open streams.
 * sendRequestString writes NAME=value header lines, a "$$$$" line, the binder body and a closing
 * "$$". On the reply, parseFormat reads header lines through readStreamLineEx into the binder and
 * classifies the body as HDA or a download. getResponseString or getResponseBinder can then read
 * the rest, and errorCheck turns a negative StatusCode into an SCSException. readStreamLineEx uses
 * mark and reset so only one line is consumed from the buffered stream. All methods are static and
 * share the class-wide log and profiler.
 */
package com.miredex.cis.support.scsutil;

import com.miredex.cis.common.exception.SCSException;
import com.miredex.cis.support.j2ee.J2EEVendor;
import com.miredex.cis.support.profile.IProfiler;
import com.miredex.cis.support.profile.Profiler;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.support.version.VersionHelper;

import cyvanor.data.LWDataBinder;
import cyvanor.data.LWStringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This helper class provides set of utility functions related to SCSConnection object.
 */
public class SCSConnectionHelper {

    /**
     * Format codes returned by parseFormat; no code 2 is defined.
     */
    public static int UNKNOWN_FORMAT = 0;
    public static int HDA_FORMAT = 1;
    public static int DOWNLOAD_FORMAT = 3;

    /**
     * Built once at class load from the application server name and build number, and sent as
     * USER-AGENT in every request header.
     */
    public static final String USER_AGENT = "SCSCommandLayer; AppServer="
            + J2EEVendor.getInstance().getName() + "; Version=" + VersionHelper.getBuildNumber("cis");
    public static final String HTTP_HOST = "SCSCommandLayer";

    /**
     * Loads this class by name on first use and caches it in m_helperClass; that field has no
     * initializer, so the value stored here is not overwritten later in class initialization.
     */
    protected static Log s_log = LogFactory.getLog((SCSConnectionHelper.m_helperClass == null) ?
            (SCSConnectionHelper.m_helperClass = loadClass("com.miredex.cis.support.scsutil.SCSConnectionHelper")):
            SCSConnectionHelper.m_helperClass);
    /**
     * Shared by the read and send methods below, each of which ends its timer in a finally block
     * so every begin has a matching end even when an exception escapes.
     */
    protected static IProfiler s_profiler = Profiler.getInstance();

    /**
     * Helper information container
     */
    public static class SCSFormat {

	/**
	 * Format type
	 */
	protected int m_format;

	/**
	 * Optional headers.
	 */
	protected Map m_headers;

	/**
	 * Length of download response file.
	 */
	protected long m_fileLength;

	/**
	 * Defaults: unknown format, an empty header map, and -1 as the file length, meaning no length
	 * is known.
	 */
	public SCSFormat () {
	    m_format = UNKNOWN_FORMAT;
	    m_headers = new HashMap (5);
	    m_fileLength = -1;
	}

	public SCSFormat (int format, Map headers, long fileLength) {
	    m_format = format;
	    m_headers = headers;
	    m_fileLength = fileLength;
	}

	public SCSFormat (int format, Map headers) {
	    m_format = format;
	    m_headers = headers;
	    m_fileLength = -1;
	}

	public int getFormat () {
	    return m_format;
	}

	public void setFormat (int format) {
	    m_format = format;
	}

	public Map getHeaders () {
	    return m_headers;
	}

	public void setHeaders (Map headers) {
	    m_headers = headers;
	}

	public long getFileLength () {
	    return m_fileLength;
	}

	public void setFileLength (long fileLength) {
	    m_fileLength = fileLength;
	}

	/**
	 * Writes into whichever map is held, so after the two- or three-argument constructor it
	 * changes the map the caller passed in.
	 */
	public void addHeader (String name, String value) {
	    m_headers.put (name, value);
	}
    }

    /**
     * Reads header lines one at a time until it can classify the body. Lines of the form
     * name:value go into the binder's local data with the name lowercased, decoded first when
     * IsJava is unset or true. An '@' line or a line starting with "<?hda" means HDA at once. A
     * blank line ends the headers and triggers a peek at the body.
     */
    public static int parseFormat(BufferedInputStream bis,
            LWDataBinder dataBinder)
    {
        String fileInfo = null;
        int formatType = UNKNOWN_FORMAT;
        boolean isJava = LWStringUtils.convertToBool(dataBinder.getLocal("IsJava"), true);
        boolean hasContentType = false;

        try {
        for (;;) {
            String line = null;
            line = readStreamLineEx(bis);
            if (line == null) break;
            else if (line.length() == 0) {
                // Peek at the first 24 bytes of the body to look for an IDCFILE length marker
                bis.mark (100);
                int arraySize = 100;
                byte []inByte = new byte[arraySize];
                bis.read (inByte, 0, 24);
                fileInfo = new String (inByte,0,24);
                // Example: with IDCFILE at offset 0 of the peek, characters 7 through 22 go to
                // parseLong with -1 as fallback and are stored as content-length. The stream is
                // not reset on this path, so those 24 bytes stay consumed.
                int index = fileInfo.indexOf("IDCFILE");
                if (index < 0)
                {
                bis.reset();
                try
                {
                // The finally clears fileInfo on both paths, so a body without "<?hda" is left to
                // the fallback below, decided by whether a content-type header was seen.
                if(fileInfo.startsWith("<?hda"))
                    {
                    formatType = HDA_FORMAT;
                    fileInfo = null;
                    break;
                    }
                }
                finally { fileInfo = null; }
                break;
                }
                else
                {
                fileInfo = fileInfo.substring (index+7,fileInfo.length()-1);
                dataBinder.putLocal("content-length",
                            String.valueOf(LWStringUtils.parseLong(fileInfo, -1)));
                break;
                }
            } else if (line.charAt(0) == '@') {
                formatType = HDA_FORMAT;
                break;
            } else if (line.indexOf("<?hda") == 0) {
                formatType = HDA_FORMAT;
                break;
            }
            else
            {
                // file.encoding lines are skipped rather than stored as headers.
                if (line.startsWith("file.encoding"))
                    continue;
                
                if (isJava)
                    line = LWStringUtils.decode(line);
                int index = line.indexOf(':');
                if (index >= 0) {
                    String name = line.substring(0,index).toLowerCase();
                    String value = line.substring(index+1).trim ();

                    dataBinder.putLocal(name, value);
                    // name is already lowercased, so a Content-Type header in any letter case
                    // matches.
                    if ("content-type".equals (name.toLowerCase ())) {
                        hasContentType = true;
                    }
                }
            }
        }
        } catch (IOException exp) {}

        // Example: a content-type header followed by a blank line and a plain body gives
        // DOWNLOAD_FORMAT, and the same without content-type gives HDA_FORMAT. An IDCFILE peek
        // gives DOWNLOAD_FORMAT, with the marker tail stored under IDCFILE.
        if (formatType == UNKNOWN_FORMAT) {
            if (fileInfo == null) {
                // If there's a content type then it's a download, otherwise
                // it is treated as HDA.
                formatType = hasContentType ? DOWNLOAD_FORMAT
                    : HDA_FORMAT;
            } else {
                dataBinder.putLocal("IDCFILE", fileInfo);
                formatType = DOWNLOAD_FORMAT;
            }
        } 
        
        return formatType;
    }    

     /**
     * check the control level error, such as CIS HTTP request and the return status.
     * SCSException is thrown when error ecountered.
     *
     * @param binder
     *            the binder result return from SCS
     * @param exp
     *            the exception occur
     * @return true if there is no control error
     * @throws SCSException
     */
    public static boolean errorCheck (LWDataBinder binder, Exception exp) throws SCSException {

        // code stays 0 when StatusCode is absent or unparsable, and only a negative code raises an
        // error, so positive codes pass. Example: StatusCode "-1" with no StatusMessage throws
        // SCSException(-1, "Unknown error"). A null binder always throws, with code 0 and the
        // exception's message or a default text.
        String error = null;
        int code = 0;

        if (binder != null) {
            String statusCode = binder.get("StatusCode");
            String statusMessage = binder.get("StatusMessage");

            try {
                if (statusCode != null) {
                    code = Integer.parseInt(statusCode);
                }
            } catch (NumberFormatException e) {
                s_log.error("Invalid format of result's status code ["
                        + statusCode + "].");
            }

            if (code < 0) {
                if (statusMessage == null) {
                    error = "Unknown error";
                } else {
                    error = statusMessage;
                }
            }
        } else {
            error = (exp != null && exp.getMessage() != null) ? exp.getMessage() : "The service could not be executed!";
        }

        if (error != null) {
            throw new SCSException(code, error);
        }

        return true;
    }

    /**
     * the implementation to obtain responding string from CIS.
     *
     * @param inputStream
     *            the stream the response is read from
     * @return the responding string read from the input stream
     * @throws IOException
     */
    public static String getResponseString(
            BufferedInputStream inputStream) throws IOException {

        String result = null;
        try {
            s_profiler.beginTimer("getResponseString");
            StringBuffer buf = new StringBuffer();
            // Reads until end of stream in chunks of up to 10000 chars, decoding with the platform
            // default charset since none is given.
            char[] tempBuf = new char[10000];
            int nread = 0;

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));

            // Stuff in a temp buffer to get big stuff across
            while ((nread = bufferedReader.read(tempBuf)) > 0) {
                buf.append(tempBuf, 0, nread);
            }

            result = buf.toString();
        } finally {
            s_profiler.endTimer("getResponseString");
        }

        return result;
    }

    /**
     * the implementation to obtain responding string from CIS into a LWDataBinder object
     *
     * @param inputStream
     *            the stream the response is read from
     * @return the binder holding the response
     * @throws IOException
     * @throws ParseException
     */
    public static LWDataBinder getResponseBinder(
            BufferedInputStream inputStream) throws IOException, ParseException {

        LWDataBinder inBinder = null;
        try {
            s_profiler.beginTimer("getResponseBinder");
            inputStream.available();

            inBinder = new LWDataBinder();
            // The binder parses the stream itself; the reader decodes with the platform default
            // charset.
            inBinder.receive(new BufferedReader(new InputStreamReader(
                    inputStream)));
        } finally {
            s_profiler.endTimer("getResponseBinder");
        }
        return inBinder;
    }

    /**
     * the implementation to send the requesting string to CIS
     *
     * @param user Content Server user that originated the request.
     * @param service
     *            request service name as the CIS service name
     * @param binder
     *            binder message to send to the CIS
     * @param outputStream
     *            send output the result string thru the bufferedOutputStream
     * @throws IOException
     * @throws ParseException
     */
    public static void sendRequestString(String user, String service,
            LWDataBinder binder, BufferedOutputStream outputStream
    ) throws IOException, ParseException {

        Properties additionalHeaders = new Properties();
        Properties localData = binder.getLocalData();
        // Each local key prefixed "IdcHeader:" is copied as an extra header with the prefix
        // stripped, 10 being the prefix length; the original keys stay in the local data. Example:
        // "IdcHeader:X-Foo"=1 becomes the header line X-Foo=1.
        for (Enumeration e = localData.keys(); e.hasMoreElements();) {
            String headerName = (String) e.nextElement();
            if (headerName.startsWith("IdcHeader:")) {
                String headerValue = localData.getProperty(headerName);
                headerName = headerName.substring(10); // Skip the "IdcHeader:" part.
                additionalHeaders.setProperty(headerName, headerValue);
            }
        }

        // Set before either branch below builds the request.
        binder.putLocal("IdcService", service);

        try {
            s_profiler.beginTimer("sendRequestString");

            // Both branches write the same framing: NAME=value header lines, "$$$$" to end them,
            // the body, then "$$".
            if (binder.isMultiPart()) {
                // Set before countBytes is called, so the length is counted with this local
                // already in place.
                binder.putLocal("NoHttpHeaders", "1");
                String header = "REQUEST_METHOD=POST\n";

                header += "REMOTE_USER=" + user + "\n";
                header += "CONTENT_LENGTH=" + binder.countBytes() + "\n";
                header += "HTTP_HOST=" + HTTP_HOST + "\n";
                header += "USER-AGENT=" + USER_AGENT + "\n";
                header += "CONTENT_TYPE=application/x-unknown\n";

                for (Enumeration e = additionalHeaders.keys(); e.hasMoreElements();) {
                    String headerName = (String) e.nextElement();
                    String headerValue = additionalHeaders.getProperty(headerName);
                    header += headerName + "=" + headerValue + "\n";
                }

                header += "$$$$\n";

                outputStream.write(header.getBytes());

                binder.prepareMultiPartPost(false);
                binder.sendMultiPartPost(outputStream);

                outputStream.write("$$\n".getBytes());
                outputStream.flush();
            } else {
                // The body is rendered into memory first so CONTENT_LENGTH can precede it. The
                // count uses getBytes with the default charset, the same one the
                // OutputStreamWriter encodes with, so it matches the bytes sent.
                CharArrayWriter caw = new CharArrayWriter();
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outputStream));

                boolean isJava = LWStringUtils.convertToBool(binder.getLocal("IsJava"), true);
                if (isJava) {
                    // The hda line names the JVM's default charset, the one the writer encodes the
                    // body with.
                    String encoding = System.getProperty("file.encoding");
                    caw.write("NoHttpHeaders=1&IsJava=1&IdcService=" + service + "\r\n");
                    caw.write("<?hda jcharset=" + encoding + "?>\r\n");
                } else {
                    caw.write(LWStringUtils.propsToString(binder.getLocalData())
                            + "\r\n");
                }
                binder.send(caw);

                bw.write("REQUEST_METHOD=POST\n");
                bw.write("REMOTE_USER=" + user + "\n");
                bw.write("CONTENT_TYPE=text/html\n");
                bw.write("CONTENT_LENGTH=" + caw.toString().getBytes().length + "\n");
                bw.write("HTTP_HOST=" + HTTP_HOST + "\n");
                bw.write("USER-AGENT=" + USER_AGENT + "\n");

                // Properties enumeration order is unspecified, so extra headers may be written in
                // any order.
                for (Enumeration e = additionalHeaders.keys(); e.hasMoreElements();) {
                    String headerName = (String) e.nextElement();
                    String headerValue = additionalHeaders.getProperty(headerName);
                    bw.write(headerName);
                    bw.write("=");
                    bw.write(headerValue);
                    bw.write("\n");
                }

                bw.write("$$$$\n");
                caw.writeTo(bw);
                bw.write("$$\n");
                bw.flush();
            }

            if (s_log.isDebugEnabled()) {
                s_log.debug("Request send to the Server...");
            }
        } finally {
            s_profiler.endTimer("sendRequestString");


        }
    }

    /**
     * read the next line in the InputStream and return as a String.
     *
     * @param inStream
     *            the inputstream to read the contents
     * @return the string read from the input stream
     */
    protected static String readStreamLineEx(BufferedInputStream inStream) throws IOException {
	    // Reads in 256-byte chunks into a growing buffer, marking the stream before each chunk.
	    // Once '\n' is found it resets to that mark and skips just past the newline, so the bytes
	    // after the line remain for the next read. Returns the line without the '\n' or a '\r'
	    // just before it.
	    int curCount = 0;
        int bufSize = 0;
        int lastCharOffset = 0;
        int skipAmount = 0;
        boolean foundIt = false;
        boolean foundCR = false;
        byte[] tempByteBuf;
        tempByteBuf = new byte[1024];
        while (!foundIt) {
            inStream.mark(512); // 2 * 256
            // Doubles the buffer when the next 256-byte read might not fit: at curCount 768 a
            // 1024-byte buffer grows to 2048.
            if (curCount + 256 >= tempByteBuf.length) {
                int tempBufSize = tempByteBuf.length;
                byte[] tempBuf = new byte[tempBufSize];
                System.arraycopy(tempByteBuf, 0, tempBuf, 0, tempBufSize);
                tempByteBuf = new byte[tempBufSize * 2];
                System.arraycopy(tempBuf, 0, tempByteBuf, 0, tempBufSize);
            }
            int readCount = inStream.read(tempByteBuf, curCount, 256);
            // End of stream before any newline is an error, so callers never get a partial last
            // line.
            if (readCount < 0)
                throw new IOException(
                    ResourceHelper.getMessageSource().getMessage(
                        "error.support.io.stream-terminated-before-reading-http-protocol",
                        null, null));
            int newCount = curCount + readCount;
            for (int i = curCount; i < newCount && !foundIt; i++) {
                char ch = (char) tempByteBuf[i];
                if (ch == '\n') {
                    // Example: chunk "Name: x\r\nrest" read at curCount 0 finds '\n' at 8, so
                    // bufSize becomes 7 after dropping '\r' and skipAmount is 9, leaving the
                    // stream at "rest".
                    bufSize = i;
                    skipAmount = i - curCount + 1;
                    lastCharOffset = i + 1;
                    if (foundCR)
                        bufSize--;
                    foundIt = true;
                }
                // foundCR carries across chunks, so a '\r' ending one chunk is still trimmed when
                // the next starts with '\n'.
                foundCR = ch == '\r';
            }

            curCount = newCount;
        }
        // The last mark was set before the chunk holding the newline, and skipAmount is counted
        // from that chunk's start.
        inStream.reset();
        inStream.skip(skipAmount); 
        // Bytes are decoded with the platform default charset.
        String result = new String(tempByteBuf, 0, bufSize);
        return result;
    }

	static Class m_helperClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so the failure can surface from the
     * static initializer of s_log.
     */
    static Class loadClass (String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }
}
