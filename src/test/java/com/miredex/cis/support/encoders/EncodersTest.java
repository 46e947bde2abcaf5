/*
 * Checks that URL encoding writes characters up to 0xFF as %xx and higher ones as %uXXXX and
 * decodes back to the input, and that HTML decoding keeps a lone ampersand.
 */
package com.miredex.cis.support.encoders;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The URL and HTML text encoders.
 */
public class EncodersTest {

    @Test
    public void urlEncodingGivesBackCharsAboveLatin1() {
        String text = "caf\u00e9 \u4e2d\u6587";
        String encoded = URLEncoder.encoder().encode(text);

        assertEquals("caf%e9%20%u4e2d%u6587", encoded);
        assertEquals(text, URLEncoder.encoder().decode(encoded));
    }

    @Test
    public void htmlDecodingKeepsAnAmpersandThatStartsNoEntity() {
        // &amp;lt becomes &lt and is not decoded a second time.
        assertEquals("Fish & chips; &lt", HTMLEncoder.encoder().decode("Fish & chips; &amp;lt"));
    }
}
