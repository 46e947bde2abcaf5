package com.miredex.cis.server.api.scs.protocol.impl;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.protocol.CISMessageInputStream;
import com.miredex.cis.server.api.scs.protocol.ICISMessage;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.support.profile.IProfiler;
import com.miredex.cis.support.profile.Profiler;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.util.EncodingUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The HDA Protocol interface defines what it means to parsed and send
 * data to/from Content Server.  
 *   
 */
public class HDAProtocol
	extends BaseHDAProtocol
{
	public static final String HTTP_HOST = "CIS";
	public static final int RETRY_COUNT = 2;
	public static final String CONTENT_LENGTH = "content-length";
	public static final String IDC_FILE = "idc-file";
	/**
	 * The charset used only to decode and measure header lines; the message body uses the encoding
	 * passed to each call.
	 */
	protected String m_headerCharset = "UTF8";	
	protected IProfiler m_profiler;
	
	protected BufferedInputStream m_in;
	protected BufferedOutputStream m_out;
	
	/**
	 * Separate write and read loggers let raw traffic be logged in one direction without enabling
	 * the other.
	 */
	protected Log m_logProtocolWrite = LogFactory.getLog(getClass().getName() + ".write");
	protected Log m_logProtocolRead = LogFactory.getLog(getClass().getName() + ".read");
	
	protected ByteArrayOutputStream m_bytes;
	protected BufferedOutputStream m_buffer;
	/**
	 * Holds a Byte for every byte read, but only while read debug logging is on; readMessage logs
	 * and clears it.
	 */
	protected List m_readBuffer = new ArrayList();
	
	protected int m_contentLength;
	protected int m_totalLength;
	protected int m_headerLength;
	
	protected Map m_headers;
	
	/**
	 * Constructs a HDAProtocol with no connection driver.  Call
	 * setConnectionDriver to have this instance communicate with
	 * Content Server.
	 *
	 */
	public HDAProtocol()
	{
		super();
		m_profiler = Profiler.getInstance();
		m_beingObserved = false;

		m_bytes = new ByteArrayOutputStream();
		m_buffer = new BufferedOutputStream(m_bytes);
		
		m_headers = new HashMap();
		
		// This starts the instance with empty buffers, zero lengths and no headers, the same state
		// each message starts from.
		reset();
	}
	
	public HDAProtocol(IConnectionDriver connectionDriver)
	{
		this();
		m_connectionDriver = connectionDriver;
		// The driver's streams are rewrapped: the input so reads can be recorded, the output so
		// writes are buffered.
		setInputStream(m_connectionDriver.getInputStream());
		setOutputStream(m_connectionDriver.getOutputStream());
	}

	/**
	 * Returns the header parsing charset
	 * @return HeaderCharset
	 */
	public String getHeaderCharset() {
		return m_headerCharset;
	}
	
	/**
	 * Sets the header parsing charset
	 */
	public void setHeaderCharset(String in_headerCharset) {
		m_headerCharset = in_headerCharset;
	}	
	
	/**
	 * Writes a message to Content Server, reconnecting and retrying
	 * when the connection turns out to be bad.
	 * @param in_message The message to send; must be an ICISMessage.
	 * @param in_encoding The encoding used to write the message.
	 * @throws IOException
	 * @throws ParseException 
	 */
	public void writeMessage(Object in_message, String in_encoding)
		throws IOException, ParseException
	{
		if (!(in_message instanceof ICISMessage))
		{
			throw new IOException(ResourceHelper.getMessageSource().getMessage("error.scs.protocol.cannot-send-message-of-type", 
				new Object[]{in_message}, null));
		}
		
		ICISMessage scsMessage = (ICISMessage) in_message;
		IDataBinder data = scsMessage.getData();
		// Headers are collected before IdcService is set, so that property never turns into a
		// header.
		Properties additionalHeaders = getAdditionalHeaders(data, scsMessage.getContext());
		data.setProperty("IdcService", scsMessage.getServiceName());

		boolean isCompleted = false;
		// This makes at most RETRY_COUNT attempts and stops at the first one that finishes without
		// an IOException.
		for(int retryCount = 0; retryCount < RETRY_COUNT && !isCompleted; retryCount++)
		{
			try
			{
				// This drops any bytes a failed attempt left in the staging buffer, so a retry
				// starts from an empty message.
				reset();
				if (data.containsFiles())
				{
					// Deal with the multipart message sending
					writeMultipartMessage(scsMessage, data, additionalHeaders, in_encoding);
					isCompleted = true;
					
				} else
				{
					// Standard HDA post delivery method
					writeStandardMessage(scsMessage, data, additionalHeaders, in_encoding);
					isCompleted = true;
				}
			}
			catch (IOException e)
			{
				//TODO: IOException is too broad of an exception to be
				//retrying with.  We should check for certain errors
				//we can correct.
							
				if(retryCount + 1 < RETRY_COUNT)
				{
					m_log.warn("Bad connection detected, attempting retry ["+(retryCount+1)+"]");
					if(m_connectionDriver != null)
					{
						// The connection is rebuilt and the new streams are taken up before the
						// next attempt writes again.
						m_connectionDriver.reset(true);
						if(m_connectionDriver.createConnection())
						{
							setOutputStream(m_connectionDriver.getOutputStream());
							setInputStream(m_connectionDriver.getInputStream());
						}
					}
				}
				else
				{
					throw e;
				}
			}
		}
	}
	
	/**
	 * Reads an HDA message string from Content Server.
	 * @param in_bHasHeaders Whether headers must be read before the message body.
	 * @param in_encoding The encoding used to decode the message.
	 * @return A string that is embedded within a binder HDA file.
	 * @throws IOException
	 */
	public String readHdaString(boolean in_bHasHeaders, String in_encoding)
		throws IOException
	{
		boolean bReadComplete = false;
		
		//Check to see if there are HTTP headers and if so, process them.
		if(in_bHasHeaders)
		{
			reset();
			readHeaders();
		}
		
		//If we (still) don't have a message length - for some reason - lets just keep reading
		//char by char.  We will need to look for the end of the binder (HARD)			
		int nBytesRead = 0;
		byte[] buffer = null;
		int nTotalBytesRead = 0;
		String messageString = null;
		// With a known length, the body is read in 256-byte chunks until at least that many bytes
		// have arrived; a length of 600 needs at least three reads.
		if (m_contentLength > 0)
		{
			buffer = new byte[256];
			
			while (!bReadComplete)
			{
				nBytesRead = m_in.read(buffer, 0, buffer.length);
				
				nTotalBytesRead += nBytesRead;
				m_buffer.write(buffer, 0, nBytesRead);
				
				if (nTotalBytesRead >= m_contentLength)
				{
					bReadComplete = true;
				}
			}
			m_buffer.flush();
			messageString = new String(m_bytes.toByteArray(), in_encoding);
		} else {
			// Without a length, bytes are read one at a time until the text so far contains
			// "@end", which marks the end of the binder.
			m_log.warn("No content-length detected, attempting to read HDA via protocol");
			
			ByteArrayOutputStream tmpBytes = new ByteArrayOutputStream();

			buffer = new byte[1];  		
							
			try
			{
				while (!bReadComplete)
				{
					nBytesRead = m_in.read(buffer);	
					nTotalBytesRead += nBytesRead;

					
					tmpBytes.write(buffer, 0, nBytesRead);
					
					//TODO: Need to cover a case where @end may be processed when in a binder field in LocalData.
					if (new String(tmpBytes.toByteArray(), in_encoding).indexOf("@end") != -1)
					{
						bReadComplete = true;
					}
				}
			}
			catch(IOException exp)
			{
				m_log.error("Error reading HDA without content-length", exp);
				throw exp;
			}
			messageString = new String(tmpBytes.toByteArray(), in_encoding);
		}
		// The length is recomputed from the decoded text, so afterwards it reflects what was
		// actually read on either path.
		m_contentLength = messageString.getBytes(in_encoding).length;
		notifyObservers(m_bytes.toByteArray(), true);
		m_log.debug("SCS Read, " + m_bytes.toByteArray().length + " bytes.");

		return messageString;
	}
	

	/**
	 * Reads a message from Content Server and returns it in the appropriate
	 * IMessage subclass instance.
	 * @param in_messageType The type of message to read.
	 * @return A message
	 * @throws IOException
	 * @throws ParseException 
	 */
	public Object readMessage(int in_messageType, String in_encoding)
		throws IOException, ParseException
	{
		int messageType = in_messageType;
		
		reset();
		ICISMessage message = new CISMessage();	
		
		try
		{
			boolean bHasHTMLLines = readHeaders();
			//Did not read any headers - just in case they sent up a bunch of rubbish.
			if (!bHasHTMLLines)
			{
				m_log.warn("Did not read any headers from input, setting type to UNKNOWN_TYPE");
				messageType = UNKNOWN_TYPE;
			} else
			{
				//Need to set the headers on the message here.
				message.setHeaders(getHeaders());
			}

			boolean bMessageRead = false;
			boolean bHaveBinder = false;
			
			// An idc-file header means readHeaders already positioned the stream at the file data,
			// so the format probe is skipped.
			if (messageType == STREAM_TYPE)
			{
				if (m_headers != null && m_headers.containsKey(IDC_FILE))
				{
					bHaveBinder = true;				
				}                                                     
			}
				
			// For UNKNOWN_TYPE the first pass only detects the format; the loop then runs again
			// with the detected type.
			while(!bMessageRead)
			{
				if (messageType == HDA_TYPE)
				{
					//First check to see if a valid string was obtained                  
					String msg = this.readHdaString(false, in_encoding);
					if (StringTools.isEmpty(msg))
					{
						throw new IOException(ResourceHelper.getMessageSource().getMessage("error.scs.protocol.expected-message-received-empty-string", 
							null, null));
					}					
					
					IDataBinder binder = getDataAPI().createDataBinder();
					binder.receive(msg);
					message.setData(binder);
					message.setType(HDA_TYPE);
					
					bMessageRead = true;
				}
				else if (messageType == STREAM_TYPE)
				{
					if (!bHaveBinder)
					{
						messageType = determineFormat(m_in, in_encoding);
						bHaveBinder = true;
					}
					
					InputStream in = null;
					
					// The raw stream closes the socket on close only when the driver closes
					// sockets and keep-alive is off.
					boolean bCloseSocket = getConnectionDriver().isCloseSocket() && !getConnectionDriver().isKeepAliveSocket();
					
					if (messageType == HDA_TYPE)
					{
						String msg = this.readHdaString(false, in_encoding);
						in = new ByteArrayInputStream(msg.getBytes(in_encoding));
						messageType = STREAM_HDA_TYPE;
					}
					else
					{
						// read raw stream
						in = new CISMessageInputStream(m_in, m_contentLength, bCloseSocket);
						messageType = STREAM_TYPE; 
					}
					
					message.setStream(in);
					message.setType(messageType);
					
					bMessageRead = true;
				}
				else if (messageType == UNKNOWN_TYPE)
				{
					messageType = determineFormat(m_in, in_encoding);
					bHaveBinder = true;					
				}
			}

			if (m_contentLength > 0)
			{
				message.setContentLength(m_contentLength);
			}
			
			return message;
		} finally
		{
			//Only if debug is enabled, re-read the byte buffer and log
			//it.
			if (m_logProtocolRead.isDebugEnabled())
			{
				byte[] readBytes = new byte[m_readBuffer.size()];
				int idx = 0;
				for (Iterator itr = m_readBuffer.iterator(); itr.hasNext(); ) 
				{
					byte curByte = ((Byte)itr.next()).byteValue();
					readBytes[idx++] = curByte;
				}
				
				String messagePrefix = "Read message from content server with encoding (" + in_encoding + ")";
				if (message != null)
				{
					String messageTypePrefix = "";
					if (message.getType() == STREAM_TYPE)
					{
						messageTypePrefix = "STREAM_TYPE";
					} 
					else if (message.getType() == STREAM_HDA_TYPE)
					{
						messageTypePrefix = "STREAM_HDA_TYPE";
					} 
					else if (message.getType() == HDA_TYPE)
					{
						messageTypePrefix = "HDA_TYPE";
					} 
					else
					{
						messageTypePrefix = "UNKNOWN_TYPE";
					}
					messagePrefix += " into type (" + messageTypePrefix + ")";					
				}
				
				m_logProtocolRead.debug(messagePrefix + ":\r\n" + new String(readBytes, in_encoding));

				m_readBuffer.clear();
				readBytes = null;
			}			
		}
	}
	
	/**
	 * Sets the output stream associated with this protocol.
	 * @param out The output stream.
	 */
	public void setOutputStream(OutputStream out)
	{
		if (out instanceof BufferedOutputStream)
		{
			m_out = (BufferedOutputStream) out;
		}
		else {
			m_out = new BufferedOutputStream(out);
		}
	}
	
	/**
	 * Sets the input stream associated with this protocol.
	 * @param in The input stream.
	 */
	public void setInputStream(InputStream in)
	{
		// Every read is copied into m_readBuffer while read debug is on, so readMessage can log
		// the exact bytes received.
		m_in = new BufferedInputStream(in)
		{
			public synchronized int read() throws IOException 
			{
				int readByte = super.read();
				//Only allow read buffering if we are debug logging
				if (m_logProtocolRead.isDebugEnabled())
				{
					m_readBuffer.add(new Byte((byte)readByte));
				}
				return readByte;
			}
			
			public synchronized int read(byte[] b, int off, int len) throws IOException 
			{
				int bytesRead = super.read(b, off, len);
				//Only allow read buffering if we are debug logging
				if (m_logProtocolRead.isDebugEnabled())
				{
					// Only the bytes actually read are recorded; at end of stream bytesRead is -1
					// and nothing is added.
					for (int idx = off; idx < off + bytesRead; idx++) {
						byte curVal = b[idx];
						m_readBuffer.add(new Byte(curVal));
					}
				}
				return bytesRead;
			}
		};
	}

	public void setConnectionDriver(IConnectionDriver connectionDriver)
	{
		super.setConnectionDriver(connectionDriver);
		setInputStream(connectionDriver.getInputStream());
		setOutputStream(connectionDriver.getOutputStream());
	}

	protected void writeStandardMessage(ICISMessage scsMessage, IDataBinder binder, 
			Properties additionalHeaders, String in_encoding
	)
		throws IOException, ParseException
	{
		// IsJava defaults to true, which sends the fixed request line plus an hda charset line
		// instead of a URL-encoded form.
		boolean bIsJava = binder.getBooleanProperty("IsJava", true);
				
		if (bIsJava)
		{
			m_buffer.write(("NoHttpHeaders=0&IsJava=1&IdcService=" + scsMessage.getServiceName() + "\r\n").getBytes(in_encoding));
			m_buffer.write(("<?hda jcharset=" + in_encoding + "?>\r\n").getBytes(in_encoding));
		} else
		{
			m_buffer.write(binder.createUrlString().getBytes(in_encoding));
		}

		// Serialize binder to byte array first
		CharArrayWriter caw = new CharArrayWriter();
		// A ClientEncoding already set by the caller is kept; otherwise the write encoding is
		// recorded in the binder.
		String clientEncoding = binder.getLocalData().getProperty("ClientEncoding");
		if (StringTools.isEmpty(clientEncoding))
			binder.setProperty("ClientEncoding", in_encoding);
				
		binder.setFileEncoding(in_encoding);
		binder.serializeBinderAsHDA(caw);
		m_buffer.write(new String(caw.toCharArray()).getBytes(in_encoding));		
		
		m_buffer.flush();
		
		// The body is built first so its byte length can go into CONTENT_LENGTH; the buffer is
		// then reset and filled again as headers, "$$$$\n", body.
		String binderData = new String(m_bytes.toByteArray(), in_encoding);
		
		//Generate the standard HTTP headers
		String headers = getHeaderString(false, scsMessage, binderData.getBytes(in_encoding).length, 
											additionalHeaders, in_encoding);

		reset();
		m_buffer.write(headers.getBytes(in_encoding));				
		m_buffer.write("$$$$\n".getBytes(in_encoding));
		m_buffer.write(binderData.getBytes(in_encoding));
		
		m_buffer.flush();
		byte[] message = m_bytes.toByteArray();
		
		writeStandardMessage(scsMessage, binder, additionalHeaders, in_encoding, message);

		m_log.debug("SCS Write, " + message.length + " bytes.");
	}

	protected void writeStandardMessage(ICISMessage scsMessage, IDataBinder binder, 
			Properties additionalHeaders, String in_encoding, byte[] message
	)
		throws IOException, ParseException
	{
		m_out.write(message);
		m_out.flush();	
				
		if (m_logProtocolWrite.isDebugEnabled())
		{
			m_logProtocolWrite.debug("Wrote message to content server using encoding " + in_encoding + ":\r\n" + new String(message, in_encoding));
		}		
	}

	protected void writeMultipartMessage(ICISMessage scsMessage, IDataBinder binder, 
			Properties additionalHeaders, String in_encoding
	)
		throws IOException, ParseException
	{
		binder.setProperty("NoHttpHeaders", "0");
		binder.setProperty("ClientEncoding", in_encoding);
		binder.setFileEncoding(in_encoding);
		
		// Precalculate multi-part posting
		binder.prepareForMultipartPost();
		
		//Write the headers, and THEN the file
		long sizeInBytes = binder.getSizeInBytes() + ("$$\r\n".getBytes(in_encoding)).length;
		String headerString = getHeaderString(true, scsMessage, sizeInBytes, 
							additionalHeaders, in_encoding);			
		
		m_out.write(headerString.getBytes(in_encoding));
		m_out.write("$$$$\n".getBytes(in_encoding));
		
		// The multipart body is written straight to the socket stream, not staged, so it can be
		// large without being held in memory.
		binder.serializeBinderAsMultipartPost(m_out);
		
		//$$\r\n on the end
		m_out.write("$$\r\n".getBytes(in_encoding));
		m_out.flush();	
		
		// TODO: m_log HDA send of multipart	
	}
	
	protected void reset()
	{
		try
		{
			// Lengths, headers and recorded read bytes are cleared together so nothing leaks from
			// one message into the next.
			m_buffer.flush();
			m_bytes.reset();
			m_totalLength = 0;
			m_contentLength = 0;
			m_headerLength = 0;
			m_headers.clear();
			m_readBuffer.clear();
		}
		catch(IOException e)
		{
			m_log.warn("Error while trying to reset HDA protocol", e);
		}
	}
	
	protected Properties getAdditionalHeaders(IDataBinder binder, ISCSContext in_scsContext)
	{
		Properties additionalHeaders = new Properties();

		if (in_scsContext.isRequestHeadersPresent())
		{
			Iterator itrHeaders = in_scsContext.getRequestHeaderNames().iterator();
			while (itrHeaders.hasNext())
			{
				String strHeaderName = (String)itrHeaders.next();
				String strHeaderValue = in_scsContext.getRequestHeader(strHeaderName);

				additionalHeaders.setProperty(strHeaderName, strHeaderValue);
			}
		}
		
		IDataObject data = binder.getLocalData();
		Iterator itrProperties = data.getPropertyNames().iterator();
		while (itrProperties.hasNext())
		{
			String strHeaderName = (String)itrProperties.next();
			
			// Local properties such as "IdcHeader:X-Foo" become header "X-Foo"; they override a
			// context header of the same name.
			if (strHeaderName.startsWith("IdcHeader:"))
			{
				String strHeaderValue = data.getProperty(strHeaderName);
				strHeaderName = strHeaderName.substring("IdcHeader:".length());
				additionalHeaders.setProperty(strHeaderName, strHeaderValue);
			}		
		}
		return additionalHeaders;
	}
	
	protected String getHeaderString(boolean in_multipart, ICISMessage in_message,
				long in_totalBytes, Properties in_requestHeaders, String in_encoding)
	{
		StringBuffer headers = new StringBuffer();
		if (in_multipart)
		{
			appendHeaderParameter(headers, "REQUEST_METHOD", "POST");
			appendHeaderParameter(headers, "REMOTE_USER", in_message.getContext().getIdcUser());
			appendHeaderParameter(headers, "CONTENT_LENGTH", String.valueOf(in_totalBytes));
			appendHeaderParameter(headers, "HTTP_HOST", HTTP_HOST);
			appendHeaderParameter(headers, "USER-AGENT", USER_AGENT);
			appendHeaderParameter(headers, "CONTENT_TYPE", "application/x-unknown");
		} else
		{
			appendHeaderParameter(headers, "REQUEST_METHOD", "POST");
			appendHeaderParameter(headers, "REMOTE_USER", in_message.getContext().getIdcUser());
			appendHeaderParameter(headers, "CONTENT_TYPE", "text/html");
			appendHeaderParameter(headers, "CONTENT_LENGTH", String.valueOf(in_totalBytes));
			appendHeaderParameter(headers, "HTTP_HOST", HTTP_HOST);
			appendHeaderParameter(headers, "USER-AGENT", USER_AGENT);
		}
		appendHeaderParameter(headers, "HEADER_ENCODING", in_encoding);
		
		//Now handle the additional headers as passed in (if they were)
		Enumeration enumHeaders = in_requestHeaders.keys();
		while (enumHeaders.hasMoreElements())
		{
			String headerName = (String) enumHeaders.nextElement();
			String headerValue = in_requestHeaders.getProperty(headerName);
			appendHeaderParameter(headers, headerName, headerValue);
		}
			
		return headers.toString();
	}

	protected void appendHeaderParameter(StringBuffer headers, String name, String value)
	{
		// Line breaks become spaces so that a name or value cannot start an extra header line;
		// each header ends with a single "\n".
		headers.append(stripLineBreaks(name)).append("=").append(stripLineBreaks(value)).append("\n");
	}

	private static String stripLineBreaks(String text)
	{
		if (text == null)
		{
			return null;
		}
		return text.replace('\r', ' ').replace('\n', ' ');
	}

	/**
	 * Reads up to and including the next CRLF or LF into a byte array, or null at end of stream
	 *
	 * @param inputStream the new {@link InputStream} to consume
	 * @return the next line from the input stream, or <tt>null</tt> at end of stream
	 * @throws IOException if an I/O problem occurs
	 */
	public byte[] readRawLine(InputStream inputStream) throws java.io.IOException 
	{
		int ch;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The LF is kept in the returned bytes, and CR is never stripped; null only when no byte
		// at all could be read.
		while ((ch = inputStream.read()) >= 0) {
			buf.write(ch);
			if (ch == 10) break;
		}
		if (buf.size() == 0) {
			return null;
		}
		return buf.toByteArray();
	}
	
	/**
	 * Reads up to and including the next CRLF or LF as a string decoded with the given charset, or null at end of stream
	 *
	 * @param inputStream the {@link InputStream} to consume
	 * @return the next line from the input stream, or <tt>null</tt> at end of stream
	 * @throws IOException if an I/O problem occurs
	 */
	public String readLine(InputStream inputStream, String in_charset) throws java.io.IOException 
	{
		m_log.debug("enter HttpParser.readLine(InputStream, String)");
		byte[] rawdata = readRawLine(inputStream);
		if (rawdata == null) {
			return null;
		}
		return EncodingUtil.getString(rawdata, in_charset);
	}
		
	/**
	 * This will read all of the headers and place them into our local storage as name value pairs.
	 * @throws IOException
	 */
	protected boolean readHeaders()
		throws IOException
	{
		// Mark the stream so it can be rewound if no valid headers are found.
		m_in.mark(2048);

		
		StringBuffer headerString = new StringBuffer();
		
		List list = new ArrayList();
		try
		{
			String line;
			boolean bCheckedForNoneHeader = false;
			m_headerLength = 0;
			do {
				line = this.readLine(m_in, getHeaderCharset());
				
				// Lets do a simple check to see if the stream matches a header from content server
				if (line == null || line.trim().length() < 1)
				{
					//If we detect this is the end of the headers, we need to 
					//append the line to the output string so the removal of
					//the headers works
					headerString.append(line);
					break;
				}

				list.add(line);
				
				//TODO: This is not a good line read method.  We should do a single parse through the headers after the header lines
				//are read to get the information that we need.
				m_headerLength += line.getBytes(getHeaderCharset()).length;
				
				// A line with neither ':' nor "HTTP" as the very first line means the input is not
				// headers, so the stream is rewound and the body read from the start.
				if ((line.indexOf(":") == -1) && (line.indexOf("HTTP") == -1 && line.trim().length() >= 1))
				{
					//If we made it through one valid line, then odds are that we have a valid header.
					if (bCheckedForNoneHeader)
					{
						m_log.warn("Found non-standard line in header: " + line);
						headerString.append(line);
					} else
					{
						m_log.warn("Found non-standard line in header, skipping header read: " + line);
						m_in.reset();
						return false;
					}
				} else
				{
					headerString.append(line);
					if (!bCheckedForNoneHeader) {
						bCheckedForNoneHeader = true;
					}
				}
			}
			while (headerString.toString().indexOf("\r\n\r\n") == -1); // while its not the end of the header
		}
		catch (IOException e) 
		{
			// Stop reading headers; what was collected is checked below.
		} 
		
		int nIndex = headerString.toString().indexOf("\r\n\r\n");
		
		//TODO: We need to check against here to see if this is not returning -1 since there should also be -1 for the last line.  Should we
		//check against a -2?  This could be a problem with what the Content Server Listener has been sending to the viewer.
		if(nIndex <= 0)
		{
			m_log.warn("Unable to find end header mark! (" + headerString.toString() + ")");
			m_in.reset();
			return false;
		}
			
		String strHeaders = headerString.toString().substring(0, nIndex);
		
		//TODO: On the first line the position of the "HTTP" line needs to be checked to make sure it's at the beginning, otherwise this
		//indicates that the first few bytes of the stream are not really a header at all (which more than likely indicates this is really
		//an HDA being sent by Miredex CIS)
		for (Iterator itrLine = list.iterator(); itrLine.hasNext(); ) {
			String curLine = (String) itrLine.next();
			int nSepIndex = curLine.indexOf(':');
			if(nSepIndex >= 0)
			{
				// Names are lowercased so lookups by CONTENT_LENGTH and IDC_FILE match regardless
				// of the case the server sent.
				String name = curLine.substring(0, nSepIndex).toLowerCase();
				String value = curLine.substring(nSepIndex + 1);
				value = value.trim();
				
				getHeaders().put(name, value);
				
				m_log.debug("Adding message header [" + name + "," + value + "]");
				if (name.equalsIgnoreCase(CONTENT_LENGTH))
				{
					try
					{
						//Attempt to get a content length number
						m_contentLength = Integer.parseInt(value);
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						m_log.warn("Unable to parse Content length!", e);
						m_in.reset();
						return false;
					}
					catch (NumberFormatException e)
					{
						m_log.warn("Content Length was not a number!", e);
						m_in.reset();
						return false;
					}
				}								
			}

		}

		if (nIndex != -1)
		{
			// The header length is recomputed from the text before the terminator plus the 4
			// terminator bytes; 120 header bytes give 124.
			m_headerLength = strHeaders.getBytes(getHeaderCharset()).length + "\r\n\r\n".getBytes(getHeaderCharset()).length;
			m_totalLength = m_headerLength + m_contentLength;
		}

		if(m_totalLength <= 0)
		{
			return false;
		}

		try
		{
			//This is important - the reset() call here is done because
			//we must not skip any bytes in the STREAM that we don't know are there.
			m_in.reset();
			m_in.skip(m_headerLength);
		}
		catch (IOException e)
		{
			m_log.warn("Failed to reset stream!", e);
			return false;
		}
		
		if (m_headers != null && m_headers.containsKey("content-disposition"))
		{
			// For a file download, the length read from the start of the body replaces
			// content-length, and idc-file marks the stream as positioned at the file.
			int contentLengthFromIdc = readIdcContentLength(m_in);
			if (contentLengthFromIdc != -1 && m_headers.containsKey(CONTENT_LENGTH))
			{
				m_headers.put(CONTENT_LENGTH, String.valueOf(contentLengthFromIdc));
				m_headers.put(IDC_FILE, String.valueOf(contentLengthFromIdc));
				m_contentLength = contentLengthFromIdc;
			}
		}
		
	
		return true;
	}
	
	protected Map getHeaders()
	{
		if (m_headers == null)
		{
			m_headers = new HashMap();
		}
		return m_headers;
	}


}
