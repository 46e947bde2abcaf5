package com.miredex.cis.support.encoders;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Base class for character encoders. Input is assumed to be well formed; no checks for encoding
 * errors are made.
 * 
 * This class is thread safe if the subclass doesn't itself define any non final field.
 */
public abstract class Encoder {

	public String encode(String src) {
		if (src == null) {
			return null;
		}

		if (src.length() == 0) {
			return src;
		}
		
		// Each of the String, char[] and Writer variants funnels down to the abstract
		// offset/length methods.
		return new String(encode(src.toCharArray()));
	}

	public String decode(String src) {
		if (src == null) {
			return null;
		}

		if (src.length() == 0) {
			return src;
		}

		return new String(decode(src.toCharArray()));
	}
	
	public char[] encode(char[] src) {
		return encode(src,0,src.length);
	}
	
	public char[] decode(char[] src) {
		return decode(src,0,src.length);
	}
	
	/**
	 * The result is written straight into dst, starting at doffset, with no bounds check. The
	 * return value is whatever the subclass reports as written, which is not necessarily the end
	 * offset.
	 */
	public int encode(char[] src, char[] dst, int doffset) {
		int length = 0;
		CharArrayWriter writer = new FixedCharArrayWriter(this, dst, doffset);
		try {
			length = encode(src, 0, src.length,writer);
		} catch (IOException ioe) {
			//ignore since presume this can't happen
		}	
		
		return length;
	}	
	
	public int decode(char[] src, char[] dst, int doffset) {
		int length = 0;
		CharArrayWriter writer = new FixedCharArrayWriter(this, dst, doffset);
		try {
			length = decode(src, 0, src.length,writer);
		} catch (IOException ioe) {
			//ignore since presume this can't happen
		}	
		
		return length;
	}	
	
	
	
	
	public int encode(char[] src, Writer dst) throws IOException {		
		return encode(src,0,src.length,dst);
	}
	
	public int decode(char[] src, Writer dst) throws IOException {
		return decode(src,0,src.length,dst);
	}
	
	public char[] encode(char[] src, int soffset, int length) {
		// The extra 256 chars of initial capacity leave room for encodings that expand the input.
		// CharArrayWriter grows if more is needed.
		CharArrayWriter writer = new CharArrayWriter(length+256);
		try {
			encode(src, soffset, length, writer);
		} catch (IOException ioe) {
			//ignore since presume this can't happen
		}	
		
		return writer.toCharArray();
	}
	
	public char[] decode(char[] src, int soffset, int length) {
		CharArrayWriter writer = new CharArrayWriter(length+256);
		try {
			decode(src, soffset, length, writer);
		} catch (IOException ioe) {
			//ignore since presume this can't happen
		}	
		
		return writer.toCharArray();
	}
	
	/**
	 * Null and empty input both write nothing and return 0, unlike encode(String), which returns
	 * null or the input itself.
	 */
	public int encode(String src, Writer dst) throws IOException {
		if (src == null) {
			return 0;
		}
		
		if (src.length() == 0) {
			return 0;
		}
		
		return encode(src.toCharArray(),dst);
	}
	
	public int decode(String src, Writer dst) throws IOException {
		if (src == null) {
			return 0;
		}
		
		if (src.length() == 0) {
			return 0;
		}
		
		return decode(src.toCharArray(),dst);
	}

	
	
	public abstract int encode(char[] src, int soffset,
						 int length, Writer dst) throws IOException;
	

	public abstract int decode(char[] src, int soffset,
						 int length, Writer dst) throws IOException;
	
	
	/**
	 * A CharArrayWriter that writes into a given char array, starting at a given offset.
	 */
	protected static class FixedCharArrayWriter extends CharArrayWriter {
		
		/**
		 * The owning encoder is kept here, though nothing in this class reads it.
		 */
		private final Encoder outerEncoder;
		
        /**
         * @param encoder  The owning encoder
         * @param buf      The destination array
         * @param offset   The offset in the destination array to start writing at
         */
        public FixedCharArrayWriter(final Encoder encoder, final char[] buf, final int offset) {
        	super(16);
         	//buf and count cannot be passed to the super constructor, so they are set directly
         	outerEncoder = encoder;
        	// Setting the protected buf and count fields makes writes land in the caller's array
        	// starting at offset. If CharArrayWriter outgrows the array, it switches to a new
        	// copy, and the caller's array stops receiving data.
        	this.buf = buf;
        	count = offset;
        }
     
    }
}
