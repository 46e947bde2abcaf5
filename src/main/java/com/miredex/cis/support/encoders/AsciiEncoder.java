/*
 * Encodes by keeping only ASCII digits and letters and dropping everything else. Decodes by
 * copying the input unchanged.
 */
package com.miredex.cis.support.encoders;

import java.io.IOException;
import java.io.Writer;

public class AsciiEncoder extends Encoder {
	
	protected static Encoder encoder  = new AsciiEncoder();
	
	
	public static Encoder encoder() {
		return encoder;		
	}
	
	
	public int encode(char[] src, int soffset,
						 int length, Writer dst) throws IOException {
		int charCount = 0;
		for (int index = soffset; index < soffset + length; index++) {
			char c = src[index];
				// The bounds ':', '[' and '{' are the characters just after '9', 'Z' and 'z'. For
				// example, "a-b" writes "ab".
				if ((c >= '0' && c < ':') ||
					(c >= 'A' && c < '[') ||
					(c >= 'a' && c < '{')) {
					dst.write(c);
					charCount++;
				}
			}	
		
		// Only kept characters are counted, so the count can be less than length.
		return charCount;
	}
	
	
		
	public int decode(char[] src, int soffset,
						 int length, Writer dst) throws IOException {
		dst.write(src, soffset, length);
		return length;				 	
	}
	

}
