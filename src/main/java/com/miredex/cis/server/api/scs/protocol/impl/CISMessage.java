package com.miredex.cis.server.api.scs.protocol.impl;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.protocol.ICISMessage;
import com.miredex.cis.server.api.scs.protocol.ICISProtocol;

import java.io.InputStream;
import java.util.Map;

/**
 * Message that goes through the system and is passed back and forth.
 * Typically used for requests and responses to the CIS Server.
 */
public class CISMessage implements ICISMessage {
	
    /**
     * Setters store their arguments as given, with no validation or copying, so changes the caller
     * makes later to a map or stream show through.
     */
    private String m_serviceName;
    private ISCSContext m_context;
    private IDataBinder m_data;
    private Map m_headers;
	/**
	 * The message only holds this stream; it never reads or closes it.
	 */
	private InputStream m_in;
	/**
	 * Holds one of the ICISProtocol type codes. The constructor sets HDA_TYPE.
	 */
	private int m_type;
	/**
	 * -1 means the stream length is unknown until setContentLength is called.
	 */
	private long m_contentLength = -1;

    /**
     * Default constructor.
     */
    public CISMessage() {
        super();
		m_type = ICISProtocol.HDA_TYPE;
    }

	/**
	 * Retrieve the non-streaming context for this message
	 * 
	 * @return The non-streaming context for this message
	 */
    public ISCSContext getContext() { return m_context; }
    /**
	 * Set the non-streaming context for this message
	 * 
	 * @param context The non-streaming context for this message
	 */
    public void setContext(ISCSContext context) { m_context = context; }

	/**
	 * Set the service name for this message
	 * 
	 * @param serviceName The service name for this message
	 */
    public void setServiceName(String serviceName) { m_serviceName = serviceName; }
	
	/**
	 * Set the data for this message
	 * 
	 * @param data The data for this message
	 */
    public void setData(IDataBinder data) { m_data = data; }
    
	/**
	 * Retrieve the service name for this message
	 * 
	 * @return The service name for this message
	 */
    public String getServiceName() { return m_serviceName; }

	/**
	 * Retrieve the headers for this message
	 * 
	 * @return The headers for this message
	 */
    public Map getHeaders() { return m_headers; }

	/**
	 * Set the headers for this message
	 * 
	 * @param headers The headers for this message
	 */
	public void setHeaders(Map headers) { m_headers = headers; }
	
	/**
	 * Retrieve the data for this message
	 * 
	 * @return The data for this message
	 */
    public IDataBinder getData() { return m_data; }

	/**
	 * Retrieve the stream for this message
	 * 
	 * @return The stream for this message
	 */
	public InputStream getStream() { return m_in; }
	
	/**
	 * Set the stream for this message
	 * 
	 * @param stream The stream for this message
	 */
	public void setStream(InputStream stream) { m_in = stream; }

	/**
	 * Retrieve the type for this message
	 * 
	 * @return The type for this message
	 */
	public int getType() { return m_type; }

	/**
	 * Set the type for this message
	 * 
	 * @param type The type for this message
	 */
	public void setType(int type) { m_type = type; }

	/**
	 * Retrieve the stream length for the stream in this message
	 * 
	 * @return The stream length for the stream in this message
	 */
	public long getContentLength() { return m_contentLength; }

	/**
	 * Set the stream length for clients
	 * 
	 * @param length The stream length for clients
	 */
	public void setContentLength(long length) { m_contentLength = length; }
}
