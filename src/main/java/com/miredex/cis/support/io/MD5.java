package com.miredex.cis.support.io;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes an MD5 digest of the bytes passed to {@link #update(byte[])} and
 * returns it as a lower-case hex string.
 */
public class MD5
{
    /**
     * The underlying digest
     */
    protected MessageDigest m_digest = null;

    /**
     * Creates a new, empty digest.
     */
    public MD5()
    {
        try
        {
            m_digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException exp)
        {
            // every Java platform must provide MD5
            throw new IllegalStateException("MD5 digest not available: " + exp.getMessage());
        }
    }

    /**
     * Adds bytes to the digest.
     *
     * @param bytes The bytes to add
     */
    public void update(byte[] bytes)
    {
        // Updates accumulate until getHexString, so several arrays are digested as one stream.
        m_digest.update(bytes);
    }

    /**
     * Completes the digest and returns it as 32 lower-case hex characters. The
     * digest is reset afterwards.
     *
     * @return The hex string of the digest
     */
    public String getHexString()
    {
        // digest() also resets the state, so a second call with no updates gives the digest of no
        // data.
        byte[] bytes = m_digest.digest();
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
        {
            int value = bytes[i] & 0xff;
            // Pads values below 16 so each byte takes exactly two chars: 0x0a gives "0a", not "a".
            if (value < 0x10)
            {
                hex.append('0');
            }
            hex.append(Integer.toHexString(value));
        }
        return hex.toString();
    }
}
