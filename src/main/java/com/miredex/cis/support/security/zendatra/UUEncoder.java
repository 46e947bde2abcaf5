package com.miredex.cis.support.security.zendatra;

import java.io.ByteArrayOutputStream;

/**
 * Uuencoding of binary data, as used by {@link ZendatraTextEncryptor}. Each
 * line holds at most 45 bytes: a length character followed by four characters
 * for every three bytes. Lines are separated by '\n'. A zero value is written
 * as '`' rather than a space so that the text survives trimming.
 */
public class UUEncoder
{
    /**
     * Largest number of bytes encoded on one line
     */
    protected static final int s_lineLength = 45;

    /**
     * Uuencodes len bytes of data starting at off.
     *
     * @param data The bytes to encode
     * @param off Offset of the first byte
     * @param len Number of bytes to encode
     * @return The encoded text, never null
     */
    public static String uuencode(byte[] data, int off, int len)
    {
        // Capacity is four chars per three bytes plus, per line, a length char and a newline.
        // Example: 90 bytes give 120 + 3 * 2 = 126.
        StringBuffer buf = new StringBuffer(((len + 2) / 3) * 4 + (len / s_lineLength + 1) * 2);
        int end = off + len;
        while (off < end)
        {
            // Every line but the last holds exactly 45 bytes; 100 bytes give lines of 45, 45 and
            // 10.
            int lineLen = Math.min(s_lineLength, end - off);
            // Newlines go only between lines, so there is no trailing newline and empty input
            // gives an empty string.
            if (buf.length() > 0)
            {
                buf.append('\n');
            }
            // The length char records the real byte count, e.g. 45 is written as 'M', so the
            // decoder can drop the zero fill of a short last group.
            buf.append(encodeChar(lineLen));
            for (int i = 0; i < lineLen; i += 3)
            {
                int b0 = data[off + i] & 0xff;
                // Missing bytes of the last group count as zero; all four chars are still written.
                int b1 = (i + 1 < lineLen) ? (data[off + i + 1] & 0xff) : 0;
                int b2 = (i + 2 < lineLen) ? (data[off + i + 2] & 0xff) : 0;
                buf.append(encodeChar(b0 >>> 2));
                // Masking with 0x3f drops the bits of b0 already used by the first char.
                buf.append(encodeChar(((b0 << 4) | (b1 >>> 4)) & 0x3f));
                buf.append(encodeChar(((b1 << 2) | (b2 >>> 6)) & 0x3f));
                buf.append(encodeChar(b2 & 0x3f));
            }
            off += lineLen;
        }
        return buf.toString();
    }

    /**
     * Decodes text made by {@link #uuencode(byte[], int, int)}.
     *
     * @param text The uuencoded text
     * @param lenOut lenOut[0] receives the number of decoded bytes
     * @return The decoded bytes; exactly lenOut[0] long
     */
    public static byte[] uudecode(String text, int[] lenOut)
    {
        ByteArrayOutputStream result = new ByteArrayOutputStream((text.length() * 3) / 4 + 3);
        int pos = 0;
        int textLen = text.length();
        while (pos < textLen)
        {
            // find the end of this line
            int lineEnd = text.indexOf('\n', pos);
            if (lineEnd < 0)
            {
                lineEnd = textLen;
            }
            int lineStart = pos;
            pos = lineEnd + 1;
            // Strips trailing '\r' so CRLF text decodes the same as LF text.
            while (lineEnd > lineStart && text.charAt(lineEnd - 1) == '\r')
            {
                lineEnd--;
            }
            if (lineEnd <= lineStart)
            {
                continue;
            }

            // The first char gives the number of bytes on this line; the rest is read in groups of
            // four.
            int lineLen = decodeChar(text.charAt(lineStart));
            int c = lineStart + 1;
            for (int i = 0; i < lineLen; i += 3)
            {
                int v0 = decodeChar(charAt(text, c++, lineEnd));
                int v1 = decodeChar(charAt(text, c++, lineEnd));
                int v2 = decodeChar(charAt(text, c++, lineEnd));
                int v3 = decodeChar(charAt(text, c++, lineEnd));
                result.write((v0 << 2) | (v1 >>> 4));
                // Only as many bytes as the length char states are written, so the zero fill of
                // the last group never reaches the output.
                if (i + 1 < lineLen)
                {
                    result.write(((v1 & 0xf) << 4) | (v2 >>> 2));
                }
                if (i + 2 < lineLen)
                {
                    result.write(((v2 & 0x3) << 6) | v3);
                }
            }
        }

        byte[] bytes = result.toByteArray();
        lenOut[0] = bytes.length;
        return bytes;
    }

    /**
     * Returns the character for a 6-bit value.
     */
    protected static char encodeChar(int value)
    {
        // Zero becomes '`' instead of ' '; values 1 to 63 map to '!' through '_'.
        return (value == 0) ? '`' : (char) (value + ' ');
    }

    /**
     * Returns the 6-bit value of an encoded character; both ' ' and '`' are 0.
     */
    protected static int decodeChar(char c)
    {
        // Masking folds '`' (96 - 32 = 64) back to 0, so both space and backquote decode to zero.
        return (c - ' ') & 0x3f;
    }

    /**
     * Returns the character at index, or '`' (zero) past the end of the line,
     * for lines whose trailing padding was cut off.
     */
    protected static char charAt(String text, int index, int lineEnd)
    {
        return (index < lineEnd) ? text.charAt(index) : '`';
    }
}
