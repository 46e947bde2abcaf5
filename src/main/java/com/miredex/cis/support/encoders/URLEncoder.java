package com.miredex.cis.support.encoders;

import java.io.IOException;
import java.io.Writer;

/**
 * Encodes/decodes URLs as text.
 */
public class URLEncoder extends com.miredex.cis.support.encoders.Encoder {
    protected static com.miredex.cis.support.encoders.Encoder encoder = new URLEncoder();

    public static com.miredex.cis.support.encoders.Encoder encoder() {
        return encoder;
    }

    public int encode(char[] src, int soff, int length, Writer dst) throws IOException {
        int counter = 0;
        com.miredex.cis.support.encoders.Encoder hexEncoder = HexEncoder.encoder();
        char[] tempBuf = null;
        Encoder.FixedCharArrayWriter tempDst = null;
        length += soff;
        for (int i = soff; i < length; ++i) {
            char c = src[i];
            if ((c >= 'a') && (c <= 'z') ||
                    ((c >= 'A') && (c <= 'Z') ||
                            (c >= '0') && (c <= '9'))) {
                dst.write(c);
                ++counter;
            } else {
                if (tempDst == null) {
                    // The four-char scratch buffer is created on the first char that needs
                    // escaping and reused after that.
                    tempBuf = new char[4];
                    tempDst = new Encoder.FixedCharArrayWriter(this, tempBuf, 0);
                }

                dst.write('%');
                ++counter;
                hexEncoder.encode(src, i, 1, tempDst);
                // A char above 0xFF is written as "%u" and all four digits, so decode reads it
                // back as one char; the others keep two digits, so a space becomes "%20".
                if ((c & 0xff00) > 0) {
                    dst.write('u');
                    dst.write(tempBuf, 0, 2);
                }
                dst.write(tempBuf, 2, 2);
                // The scratch writer is reset so the next char's digits land at index 0 again.
                tempDst.reset();
            }
        }
        // The count covers passed-through chars and '%' signs but not the hex digits, so it is
        // smaller than the number of chars written.
        return counter;
    }

    public int decode(char[] src, int soff, int length, Writer dst) throws IOException {
        int counter = 0;
        com.miredex.cis.support.encoders.Encoder hexEncoder = HexEncoder.encoder();
        length += soff;
        for (int i = soff; i < length; ++i) {
            char c = src[i];
            if (c == '%') {
                // A '%' without two chars after it in the range is written as is.
                char c1 = (i + 2 < length) ? src[i + 1] : 0;
                // "%u" and four digits give one char above 0xFF. The range check for two digits
                // covers digits, some punctuation, uppercase letters and 'a' to 'i', not just hex
                // digits.
                if ((c1 == 'u') && (i + 5 < length)) {
                    counter += hexEncoder.decode(src, i + 2, 4, dst);
                    i += 5;
                } else if ((c1 >= '0') && (c1 <= 'i')) {
                    counter += hexEncoder.decode(src, i + 1, 2, dst);
                    i += 2;
                } else {
                    dst.write(c);
                    ++counter;
                }
            } else if (c == '+') {
                dst.write(' ');
                ++counter;
            } else {
                dst.write(c);
                ++counter;
            }
        }
        return counter;
    }
}
