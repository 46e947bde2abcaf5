package com.miredex.cis.support.encoders;

import java.io.IOException;
import java.io.Writer;

/**
 * Encodes/decodes text to and from Base64. The characters are taken as UTF-8
 * bytes before encoding, and the decoded bytes are read back as UTF-8.
 */
public class BASE64Encoder extends Encoder {
    /**
     * Shared instance handed out by encoder().
     */
    protected static Encoder encoder = new BASE64Encoder();

    /**
     * Characters of the Base64 alphabet, indexed by their 6-bit value.
     */
    protected static final char[] s_alphabet =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static Encoder encoder() {
        return encoder;
    }

    /**
     * Writes the Base64 form of the UTF-8 bytes of the given characters, padded
     * with '=' and without line breaks. Returns the number of chars written.
     */
    public int encode(char[] src, int soff, int length, Writer dst) throws IOException {
        // Output length follows the UTF-8 byte count, not the char count. Example: "é" is 2 bytes
        // and encodes as "w6k=".
        byte[] bytes = new String(src, soff, length).getBytes("UTF-8");
        int count = 0;
        // Each group of three bytes gives four characters; a short last group is filled with zero
        // bits and '='.
        for (int i = 0; i < bytes.length; i += 3) {
            int b0 = bytes[i] & 0xff;
            int b1 = (i + 1 < bytes.length) ? (bytes[i + 1] & 0xff) : 0;
            int b2 = (i + 2 < bytes.length) ? (bytes[i + 2] & 0xff) : 0;
            // Example: bytes 77, 97, 110 ("Man") split into 19, 22, 5, 46, giving "TWFu".
            dst.write(s_alphabet[b0 >>> 2]);
            dst.write(s_alphabet[((b0 & 0x3) << 4) | (b1 >>> 4)]);
            if (i + 1 < bytes.length) {
                dst.write(s_alphabet[((b1 & 0xf) << 2) | (b2 >>> 6)]);
            } else {
                dst.write('=');
            }
            if (i + 2 < bytes.length) {
                dst.write(s_alphabet[b2 & 0x3f]);
            } else {
                dst.write('=');
            }
            // Every group writes 4 chars, so the total is 4 * ceil(bytes / 3).
            count += 4;
        }
        return count;
    }

    /**
     * Decodes Base64 text back to characters. Characters outside the Base64
     * alphabet (white space, line breaks) are skipped and decoding stops at the
     * first '='. Returns the number of chars written.
     */
    public int decode(char[] src, int off, int length, Writer dst) throws IOException {
        // Every 4 input chars give at most 3 bytes; the extra 3 cover a trailing partial group.
        byte[] bytes = new byte[(length * 3) / 4 + 3];
        int count = 0;
        int bits = 0;
        int bitCount = 0;
        for (int i = off; i < off + length; ++i) {
            char c = src[i];
            // Padding marks the end of the data, so anything after the first '=' is ignored.
            if (c == '=') {
                break;
            }
            int value = valueOf(c);
            if (value < 0) {
                continue;
            }
            bits = (bits << 6) | value;
            bitCount += 6;
            // Once 8 bits are collected the top byte is emitted and only the leftover bits are
            // kept; fewer than 8 bits left at the end are dropped.
            if (bitCount >= 8) {
                bitCount -= 8;
                bytes[count++] = (byte) (bits >>> bitCount);
                bits &= (1 << bitCount) - 1;
            }
        }
        String text = new String(bytes, 0, count, "UTF-8");
        dst.write(text);
        // Returns the decoded char count, which is smaller than the byte count when the bytes hold
        // multi-byte UTF-8.
        return text.length();
    }

    /**
     * Returns the 6-bit value of a Base64 character, or -1 if it is not one.
     */
    protected static int valueOf(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            return c - '0' + 52;
        } else if (c == '+') {
            return 62;
        } else if (c == '/') {
            return 63;
        }
        return -1;
    }
}
