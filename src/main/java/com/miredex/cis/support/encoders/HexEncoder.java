/*
 * Converts between chars and lowercase hexadecimal text, four digits per char. encode writes each
 * 16-bit char as four nibbles, most significant first, and decode rebuilds chars from those
 * digits, treating a length that is not a multiple of four as one shorter leading group.
 */
package com.miredex.cis.support.encoders;

import java.io.IOException;
import java.io.Writer;

/**
 * Encodes/decodes binary data into text, with each nibble represented by a text character.
 */
public class HexEncoder extends Encoder {
    protected static Encoder encoder = new HexEncoder();

    public static Encoder encoder() {
        return encoder;
    }

    public int encode(char[] src, int soff, int length, Writer dst) throws IOException {
        // length becomes the end index, so the loop covers soff up to soff + length - 1.
        length += soff;
        for (int i = soff; i < length; ++i) {
            int nibble = src[i];
            // lo holds the top four bits and hi the bottom four; for 0x00E9 the digits come out as
            // 0, 0, e, 9.
            int lo = (0xf000 & nibble) >>> 12;
            int n2 = (0xf00 & nibble) >>> 8;
            int n3 = (0xf0 & nibble) >>> 4;
            int hi = (0xf & nibble);
            if (lo > 9) {
                // Values 10 to 15 map to 0x61 to 0x66: 12 gives 0x60 | 3, which is 'c'.
                lo = (0x60 | lo - 9);
            } else {
                lo = (0x30 | lo);
            }
            dst.write(lo);
            if (n2 > 9) {
                n2 = (0x60 | n2 - 9);
            } else {
                n2 = (0x30 | n2);
            }
            dst.write(n2);
            if (n3 > 9) {
                n3 = (0x60 | n3 - 9);
            } else {
                n3 = (0x30 | n3);
            }
            dst.write(n3);
            if (hi > 9) {
                hi = (0x60 | hi - 9);
            } else {
                hi = (0x30 | hi);
            }
            dst.write(hi);
        }
        // Always four digits per char: three chars give 12.
        return ((length - soff) * 4);
    }

    public int decode(char[] src, int off, int length, Writer dst) throws IOException {
        int counter = 0;
        int leftoverChars = length % 4;
        // Leading digits that do not fill a group of four form one shorter character
        if (leftoverChars > 0) {
            int p = 0;
            // For two leftover digits the shifts are 4 then 0, so "20" decodes to 0x20.
            for (int i = (leftoverChars - 1) << 2; i >= 0; i -= 4) {
                int src_i = src[off++];
                if ((src_i <= '9') && (src_i >= '0')) {
                    p += ((src_i & 0xf) << i);
                } else if (((src_i >= 'a') && (src_i <= 'f')) || ((src_i >= 'A') && (src_i <= 'F'))) {
                    // 'a' and 'A' both have low bits 1, and adding 9 gives 10; a char that is no
                    // hex digit adds nothing.
                    p += (((src_i & 0xf) + 9) << i);
                }
            }
            dst.write(p);
            ++counter;
        }
        length -= leftoverChars;
        int chars = (length >>> 2);
        counter += chars;
        for (int chrI = chars; chrI > 0; --chrI) {
            int p = 0;
            for (int i = 12; i >= 0; i -= 4) {
                int src_i = src[off++];
                if ((src_i <= '9') && (src_i >= '0')) {
                    p += ((src_i & 0xf) << i);
                } else if (((src_i >= 'a') && (src_i <= 'f')) || ((src_i >= 'A') && (src_i <= 'F'))) {
                    p += (((src_i & 0xf) + 9) << i);
                }
            }
            dst.write(p);
        }
        return counter;
    }
}
