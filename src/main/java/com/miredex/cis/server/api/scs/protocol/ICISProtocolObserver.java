package com.miredex.cis.server.api.scs.protocol;

/**
 * Interface representing any object that wishes to be notified
 * of information regarding the Miredex Content Server Protocol.
 */
public interface ICISProtocolObserver {
	
	/**
	 * Retrieve the name of the observer that we are dealing with
	 * 
	 * @return The name of the observer
	 */
	public String getName();
	
	/**
	 * Receives a copy of the message sent
	 * 
	 * @param message The message that was sent
	 */
	public void messageSent(byte[] message);
	
	/**
	 * Receives a copy of the message received
	 * 
	 * @param message The message that was received
	 */
	public void messageReceived(byte[] message);
	
}
