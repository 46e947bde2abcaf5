/*
 * Escapes chars as Java Unicode literals and reads them back, using the hex encoder for the four
 * digits. encode passes through newline, carriage return and the chars from space up to '~', and
 * writes every other char as a backslash, 'u' and four hex digits; decode turns each such sequence
 * back into one char.
 */
package com.miredex.cis.support.encoders;

import java.io.IOException;
import java.io.Writer;

/**
 * Encodes/decodes unsafe Java Unicode literals.
 */
public class UnicodeEncoder extends Encoder {

    protected static Encoder encoder = new UnicodeEncoder();

    public static Encoder encoder() {
        return encoder;
    }

    public int encode(char[] src, int soffset, int length, Writer dst) throws IOException {
        Encoder hex = HexEncoder.encoder();
        int charCount = 0;
        // The loop stops at soffset + length, so a nonzero offset keeps the full range.
        for (int index = soffset; index < soffset + length; index++) {
            char c = src[index];
            if (c == '\n' || c == '\r') {
                dst.write(c);
                ++charCount;
            } else if (c < ' ') {
                dst.write("\\u");
                // Each escape writes six chars, so the count rises by the four hex digits plus
                // two.
                charCount += hex.encode(src, index, 1, dst) + 2;
            } else if (c < '\u007f') {
                dst.write(c);
                ++charCount;
            } else {
                // Chars from 0x7F up are escaped the same way, so the output holds only printable
                // ASCII and line breaks.
                dst.write("\\u");
                charCount += hex.encode(src, index, 1, dst) + 2;
            }
        }
        return charCount;
    }

    public int decode(char[] src, int soffset, int length, Writer dst) throws IOException {
        Encoder hex = HexEncoder.encoder();
        int charCount = 0;
        for (int index = soffset; index < soffset + length; index++) {
            char c = src[index];
            if (c == '\\' && index + 1 < soffset + length) {
                char c1 = src[index + 1];
                // A backslash just before this one makes the pair an escaped backslash, so it is
                // copied as text.
                if (c1 == 'u' && (index == 0 || src[index - 1] != '\\')) {
                    charCount += hex.decode(src, index + 2, 4, dst);
                    // With the loop's increment, the index moves past the backslash, 'u' and all
                    // four digits.
                    index += 5;
                } else {
                    dst.write(c);
                    ++charCount;
                }
            } else {
                dst.write(c);
                ++charCount;
            }
        }
        return charCount;
    }
}
