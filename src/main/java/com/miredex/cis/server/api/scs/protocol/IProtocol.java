package com.miredex.cis.server.api.scs.protocol;

import java.io.IOException;
import java.text.ParseException;

/**
 * Interface used to write and read messages across a set of streams.  The 
 * idea behind the design here is to have a protocol be somewhat decoupled from 
 * how data is communicated and what protocol is being communicated.
 * A protocol allows for (and must be explicitly coded for) how data is received
 * and serialized as well as sent.
 * 
 */
public interface IProtocol {

	/**
	 * Flag indicating that the Protocol should wait indefinitely for the supplied
	 * operation to finish.
	 */
	public static final int WAIT_FOREVER = -1;
	
	/**
	 * Write an object (specific to the implementation of the protocol) 
	 * out to the CIS server.  This should also encapsulate the serialization
	 * of the object (across the specific protocol).
	 * 
	 * @param object The message to send to the CIS server
	 * @param encoding The encoding to write the message with
	 * @throws IOException		Failure to set message
	 * @throws ParseException	Failure to parse message
	 */
	public void writeMessage(Object object, String encoding) throws IOException, ParseException;

	/**
	 * Read an object (specific to the implementation of the protocol) 
	 * from the CIS server.  This should also encapsulate the de-serialization
	 * of the object (across the specific protocol)
	 * 
	 * @param timeout The timeout for which to wait for the message
	 * @param encoding The encoding of the object to read
	 * @return The object that was read from the CIS server.
	 * @throws ParseException	Failure to parse message
	 * @throws IOException		Failure to read message
	 */
	public Object readMessage(int timeout, String encoding) throws IOException, ParseException;

	/**
	 * Add an observer to this protocol for informatin regarding
	 * messages received or sent.
	 * 
	 * @param name The name of the observer
	 * @param observer The actual observer for messages sent and received.
	 */
	public void addObserver(String name, Object observer);
	
	/**
	 * Remove an observer to this protocol for informatin regarding
	 * messages received or sent.
	 * 
	 * @param name The name of the observer
	 */
	public void removeObserver(String name);

	/**
	 * Set the connection driver that will make the actual 
	 * connection to the CIS server.
	 * 
	 * @param cDriver The connection driver that this protocol will use.
	 */
	public void setConnectionDriver(IConnectionDriver cDriver);

	/**
	 * Retrieve the connection driver that will make the actual 
	 * connection to the CIS server.
	 * 
	 * @return The connection driver that this protocol will use.
	 */
	public IConnectionDriver getConnectionDriver();

}
