package com.miredex.cis.server.api.scs.protocol;

import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Centralized method to track the information on the format of the supplied stream.  This is 
 * necessary because we want to make the system pluggable enough so that we can support various
 * formats of streams in the System.
 * 
 */
public interface IFormattedStream {

    /**
     * These values overlap ICISProtocol's type codes with other meanings (1 here is HDA, there it
     * is STREAM_TYPE), so the two sets must not be mixed.
     */
    public static final int FORMAT_HDA = 1;
    public static final int FORMAT_BINARY = 2;

	/**
	 * Return the transfer stream that this formatted stream represents.
	 * 
	 * @return The transfer stream that this formatted stream is wrapping up.
	 */
	public ICISTransferStream getTransferStream();
	
	/**
	 * Return the format type of the actual stream.
	 */
	public int getFormat();
}
