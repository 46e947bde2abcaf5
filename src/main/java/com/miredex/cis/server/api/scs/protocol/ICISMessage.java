package com.miredex.cis.server.api.scs.protocol;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.server.api.scs.data.IDataBinder;

import java.io.InputStream;
import java.util.Map;

/**
 * Message that goes through the system and is passed back and forth.
 * Typically used for requests and responses to the CIS Server.
 */
public interface ICISMessage {

	/**
	 * Set the non-streaming context for this message
	 * 
	 * @param context The non-streaming context for this message
	 */
    public void setContext(ISCSContext context);

	/**
	 * Retrieve the non-streaming context for this message
	 * 
	 * @return The non-streaming context for this message
	 */
    public ISCSContext getContext();

	/**
	 * Set the service name for this message
	 * 
	 * @param serviceName The service name for this message
	 */
    public void setServiceName(String serviceName);
	
    /**
     * Retrieve the service name for this message
     * 
     * @return The service name for this message
     */
    public String getServiceName();

	/**
	 * Set the data for this message
	 * 
	 * @param data The data for this message
	 */
    public void setData(IDataBinder data);

	/**
	 * Retrieve the data for this message
	 * 
	 * @return The data for this message
	 */
    public IDataBinder getData();

	/**
	 * Set the headers for this message
	 * 
	 * @param headers The headers for this message
	 */
    public void setHeaders(Map headers);

	/**
	 * Retrieve the headers for this message
	 * 
	 * @return The headers for this message
	 */
    public Map getHeaders();

	/**
	 * Retrieve the type for this message
	 * 
	 * @return The type for this message
	 */
    public int getType();
	
	/**
	 * Set the type for this message
	 * 
	 * @param type The type for this message
	 */
    public void setType(int type);

	/**
	 * Retrieve the stream for this message
	 * 
	 * @return The stream for this message
	 */
	public InputStream getStream();

	/**
	 * Set the stream for this message
	 * 
	 * @param stream The stream for this message
	 */
    public void setStream(InputStream stream);

	/**
	 * Retrieve the stream length for the stream in this message
	 * 
	 * @return The stream length for the stream in this message
	 */
    public long getContentLength();

	/**
	 * Set the stream length for clients
	 * 
	 * @param length The stream length for clients
	 */
	public void setContentLength(long length);
}
