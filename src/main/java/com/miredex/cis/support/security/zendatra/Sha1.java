package com.miredex.cis.support.security.zendatra;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digester used by {@link Crypt}. Call {@link #init()}, then
 * {@link #update(byte[])} as often as needed, then {@link #finish()}; the
 * 20-byte digest is then in {@link #m_digestBits}.
 */
public class Sha1
{
    /**
     * The digest of the last finished run (20 bytes), or null before the first
     * call to {@link #finish()}.
     */
    public byte[] m_digestBits = null;

    /**
     * The underlying digest
     */
    protected MessageDigest m_digest = null;

    /**
     * Creates a new digester, ready for updates.
     */
    public Sha1()
    {
        try
        {
            m_digest = MessageDigest.getInstance("SHA-1");
        }
        catch (NoSuchAlgorithmException exp)
        {
            // every Java platform must provide SHA-1
            throw new IllegalStateException("SHA-1 digest not available: " + exp.getMessage());
        }
    }

    /**
     * Starts a new digest, discarding any data added so far.
     */
    public void init()
    {
        // Only needed to drop pending updates; finish() already leaves the digest reset for the
        // next run.
        m_digest.reset();
    }

    /**
     * Adds all the given bytes to the digest.
     */
    public void update(byte[] data)
    {
        m_digest.update(data);
    }

    /**
     * Adds len bytes of data, starting at off, to the digest.
     */
    public void update(byte[] data, int off, int len)
    {
        // off and len must lie within data; MessageDigest rejects a range outside the array.
        m_digest.update(data, off, len);
    }

    /**
     * Completes the digest and stores it in {@link #m_digestBits}.
     */
    public void finish()
    {
        // Each finish stores a new array, so a reference taken earlier still holds the previous
        // digest.
        m_digestBits = m_digest.digest();
    }
}
