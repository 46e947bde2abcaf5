/*
 * Replaces the five XML special chars with their predefined entity references and turns references
 * back into chars. encode returns the number of chars written. decode looks up named references
 * first in the shared XMLEntities map and then in an optional caller map, and hands numeric
 * references starting with "&#" to CharRefEncoder.
 */
package com.miredex.cis.support.encoders;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes/decodes the predefined XML entities and character references.
 */
public class XMLEncoder extends Encoder {
    /**
     * Replacement text written by encode, one array per special char.
     */
    protected static final char[] AMP_REF = "&amp;".toCharArray();
    protected static final char[] APOS_REF = "&apos;".toCharArray();
    protected static final char[] GT_REF = "&gt;".toCharArray();
    protected static final char[] LT_REF = "&lt;".toCharArray();
    protected static final char[] QUOT_REF = "&quot;".toCharArray();
    protected static final char[] CHAR_REF_START = "&#".toCharArray();

    protected static Encoder encoder = new XMLEncoder();

    public static Encoder encoder() {
        return encoder;
    }

    public int encode(char[] src, int soff, int length, Writer dst)
            throws IOException {
        int counter = 0;
        length += soff;
        for (int i = soff; i < length; ++i) {
            char c = src[i];
            if (c == '&') {
                dst.write(AMP_REF);
                // The counter counts output chars, so each '&' adds five.
                counter += AMP_REF.length;
            } else if (c == '\'') {
                dst.write(APOS_REF);
                counter += APOS_REF.length;
            } else if (c == '>') {
                dst.write(GT_REF);
                counter += GT_REF.length;
            } else if (c == '<') {
                dst.write(LT_REF);
                counter += LT_REF.length;
            } else if (c == '"') {
                dst.write(QUOT_REF);
                counter += QUOT_REF.length;
            } else {
                dst.write(c);
                ++counter;
            }
        }
        return counter;
    }

    public int decode(char[] src, int soff, int length, Writer dst)
            throws IOException {
        // With no caller map, only the five predefined names are recognized.
        return decode(src, soff, length, dst, null);
    }

    public int decode(char[] src, int soff, int length, Writer dst, Map entities)
            throws IOException {
        int counter = 0;
        Encoder charRefEncoder = CharRefEncoder.encoder();
        length += soff;
        for (int i = soff; i < length; ++i) {
            char prev = src[i];
            if (prev == '&' && i + 1 < length) {
                // A '&' as the last char is copied as plain text.
                char c1 = src[i + 1];
                if (c1 == '#') {
                    // The search for ';' starts after the first char following '#', so that char
                    // always belongs to the reference; with no ';' the span runs to the end of the
                    // range.
                    int end = i + 3;
                    while ((end < length) && (src[end] != ';')) end++;
                    // The span from '&' up to but not including the ';' is passed on, and the
                    // counter adds whatever that decoder reports.
                    counter += charRefEncoder.decode(src, i, end - i, dst);
                    // Setting i to the ';' lets the loop's increment step past it.
                    i = end;
                } else {
                    int keystart = i + 1;
                    // The key holds at least one char even when ';' follows the '&' directly.
                    int keyend = keystart + 1;
                    while ((keyend < length) && (src[keyend] != ';')) keyend++;
                    String key = new String(src, keystart, keyend - keystart);
                    // The built-in names are looked up first, so a caller map cannot redefine
                    // them; "&lt;" gives the key "lt" and the value "<".
                    String value = (String) XMLEntities.get(key);
                    if (value == null && entities != null) {
                        value = (String) entities.get(key);
                    }
                    if (value == null) {
                        // A name found in neither map is not a reference: only the '&' is written
                        // and scanning resumes on the next char, so the name and ';' are copied
                        // as plain text.
                        dst.write(prev);
                        ++counter;
                        continue;
                    }

                    // The counter rises by one per entity even when the value has several
                    // chars.
                    dst.write(value);
                    ++counter;
                    // Moves to the ';' so the loop resumes after the whole reference.
                    i = keyend;
                }
            } else {
                dst.write(prev);
                ++counter;
            }
        }
        return counter;
    }

    /**
     * Shared static map from entity name to its replacement text, filled once below and read by
     * every decode call.
     */
    public static Map XMLEntities;

    static {
        // Holds the five predefined XML entity names, each mapped to the single char it stands
        // for.
        XMLEntities = new HashMap();
        XMLEntities.put("amp", "&");
        XMLEntities.put("apos", "'");
        XMLEntities.put("gt", ">");
        XMLEntities.put("lt", "<");
        XMLEntities.put("quot", "\"");
    }
}
