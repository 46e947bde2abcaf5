package com.miredex.cis.server.api.scs.protocol.impl;

import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.api.scs.protocol.IFormattedStream;

/**
 * Centralized method to track the information on the format of the supplied stream.  This is 
 * necessary because we want to make the system pluggable enough so that we can support various
 * formats of streams in the System.
 * 
 */
public class FormattedStream implements IFormattedStream {

	/** Internal variable indicating the format of the stream **/
	protected int m_format = FORMAT_BINARY;
	/** The underlying transfer stream that this formatted stream refers to **/
	protected ICISTransferStream m_transferStream = null;
	
	/**
	 * The format argument replaces the FORMAT_BINARY default and is not checked against FORMAT_HDA
	 * or FORMAT_BINARY. A null transfer stream is accepted as well.
	 */
	public FormattedStream(ICISTransferStream transferStream, int format) {
		m_transferStream = transferStream;
		m_format = format;
	}

	/**
	 * Return the transfer stream that this formatted stream represents.
	 * 
	 * @return The transfer stream that this formatted stream is wrapping up.
	 */
	public ICISTransferStream getTransferStream() {
		return m_transferStream;
	}
	
	/**
	 * Return the format type of the actual stream.
	 */
	public int getFormat() { return m_format; }

}
