package com.miredex.cis.support.encoders;

import java.io.IOException;
import java.io.Writer;

public class CharRefEncoder extends Encoder {

	protected static final char[] CHAR_REF_START = "&#".toCharArray();
	protected static Encoder encoder	 = new CharRefEncoder();
	
	
	public static Encoder encoder() {
		return encoder;		
	}
	
	
	public int encode(char[] src, int soff, int len,  Writer dst) throws IOException {
		int written = 0;
		len = soff + len;
		for (int i = soff; i < len; i++) {
			char ch = src[i];
			// Anything outside printable ASCII (32 to 126) is written as a decimal reference. For
			// example, 233 becomes "&#233;" and 10 becomes "&#10;".
			if (ch > 126 || ch < 32) {
				dst.write(CHAR_REF_START);
				// The return value counts every character written, including "&#" and ";".
				written += CHAR_REF_START.length;
				if (ch < 10) {
					dst.write(ch + '0');
					written++;
				} else if (ch < 100) {
						dst.write(((ch / 10) + '0'));
						dst.write((ch % 10) + '0');
						written += 2;
				} else if (ch < 1000) {
					dst.write((ch / 100) + '0');
					dst.write((ch % 100 / 10) + '0');
					dst.write((ch % 100 % 10) + '0');
					written += 3;
				} else if (ch < 10000) {
					dst.write((ch / 1000) + '0');
					dst.write((ch % 1000 / 100) + '0');
					dst.write((ch % 1000 % 100 / 10) + '0');
					dst.write((ch % 1000 % 100 % 10) + '0');
					written += 4;
				} else {
					dst.write((ch / 10000) + '0');
					dst.write((ch % 10000 / 1000) + '0');
					dst.write((ch % 10000 % 1000 / 100) + '0');
					dst.write((ch % 10000 % 1000 % 100 / 10) + '0');
					dst.write((ch % 10000 % 1000 % 100 % 10) + '0');
					written += 5;
				}
				dst.write(';');
				written++;
			} else {
				dst.write(ch);
				written++;
			}
		}
		
		return written;
	}
	
	/**
	 * Decodes decimal and hexadecimal HTML character references into characters.
	 * @param src
	 * @param soff
	 * @param len
	 * @param dst
	 * @return the number of characters written
	 * @throws IOException
	 */
	public int decode(char[] src, int soff, int len, Writer dst) throws IOException {
		int written = 0;
		Encoder encoder = HexEncoder.encoder();
		char ch, ch1, ch2, ch3, ch4, ch5, ch6;
		len = soff + len;
		for (int i = soff; i < len; i++) {
			ch = src[i];
			if (ch != '&') {
				dst.write(ch);
				written++;
				continue;
			}

			// A reference must be well formed and complete. An '&' that is last, or that has no
			// following '#', is written as it is.
			if (i + 1 >= len) {
				dst.write(ch);
				written++;
				continue;
			}
			ch1 = src[i+1];
			if (ch1 != '#') {
				dst.write(ch);
				written++;
				continue;
			}


			ch2 = src[i+2];
			// A hex reference has either 2 or 4 digits: a ';' at position i+5 means 2 digits,
			// otherwise 4 are assumed. For example, "&#x41;" decodes to 'A'.
			if (ch2 == 'x') {
				ch5 = src[i+5];
				if (ch5 == ';') {
					written += encoder.decode(src, i + 3, 2, dst);
					i += 5;
				} else {
					written += encoder.decode(src, i + 3, 4, dst);
					i += 7;
				}
			} else {
				
				// Decimal references are from 1 to 5 digits long, and the length is found by where
				// the ';' falls. The loop's own i++ then steps past the ';'.
				ch3 = src[i+3];
				if (ch3 == ';') {
					dst.write((ch2 - '0'));
					written++;
					i += 3;
					continue;
				} 
				
				ch4 = src[i+4];
				if (ch4 == ';') {
					dst.write(((ch2 - '0') * 10 +
										 (ch3 - '0')));
					written++;
					i += 4;
					continue;
				} 

				ch5 = src[i+5];
				if (ch5 == ';') {
					dst.write(((ch2 - '0') * 100 +
										 (ch3 - '0') * 10 +
										 (ch4 - '0')));
					written++;
					i += 5;
					continue;
				} 
				
				ch6 = src[i+6];
				if (ch6 == ';') {
					dst.write(((ch2 - '0') * 1000 +
										 (ch3 - '0') * 100 +
										 (ch4 - '0') * 10 +
										 (ch5 - '0')));
					written++;
					i += 6;
					continue;
				} 

				// With no ';' found by position i+6, a 5-digit reference is assumed and ';' is
				// expected at i+7.
				dst.write(((ch2 - '0') * 10000 +
										 (ch3 - '0') * 1000 +
										 (ch4 - '0') * 100 +
										 (ch5 - '0') * 10 +
										 (ch6 - '0')));
				written++;
				i += 7;
			}		
		}
		
		return written;
	}

}
