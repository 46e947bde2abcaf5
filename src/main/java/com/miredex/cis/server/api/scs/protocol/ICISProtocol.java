package com.miredex.cis.server.api.scs.protocol;

/**
 * Interface representing the writing and reading of messages between the
 * client and the server.
 */
public interface ICISProtocol extends IProtocol {

	/**
	 * Message type codes. CISMessage starts as HDA_TYPE, and determineFormat returns HDA_TYPE or
	 * STREAM_TYPE.
	 */
	public static final int UNKNOWN_TYPE = -1;
	public static final int HDA_TYPE = 0;
	public static final int STREAM_TYPE = 1;
	public static final int STREAM_HDA_TYPE = 2;
	
}
