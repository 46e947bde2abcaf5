package com.miredex.cis.support.security.zendatra;

/**
 * This class contains encryption and decryption functions based on SHA-1 digests.
 */
public final class Crypt
{
    /**
     * @param data the data to encrypt
     * @param key the password
     * @return encrypted byte array.
     */
    public byte[] encrypt(byte[] data, byte[] key)
    {
        return crypt(data, key, true);
    }

    /**
     * @param data the data to decrypt
     * @param key the password
     * @return decrypted byte array.
     */
    public byte[] decrypt(byte[] data, byte[] key)
    {
        return crypt(data, key, false);
    }

    /**
     * @param data is the data that needs to be encrypted
     * @param key is the password
     * @param encrypt true if we should encrypt and false if we should decrypt
     * @return the encrypted or decrypted data
     */
    protected static byte[] crypt(byte[] data, byte[] key, boolean encrypt)
    {

        /*
        The algorithm is as follows to encrypt
          1) calculate the sha1 digest of the key and the first half of the data
          2) XOR the sha1 digest with bytes in the second half of the data (wraps around if data is larger than sha-1 digest)
          3) write output into this halfs place
          4) do the same with the other half of the data (use the encrypted second half,
              but not the original to calculate the sha1 digest)

         Algorithm to decrypt is the same except that we exchange the two halfs of the data.
        */

        int i;

        // The input array is never modified. The result is a new array of the same length, so
        // empty data gives an empty result.
        int msgSize = data.length;
        byte[] resultBuf = new byte[msgSize];

        // offset and size of the half that is hashed first
        int x1;
        int x2;
        // offset and size of the half that is transformed first
        int y1;
        int y2;

        // decide what the halfs look like
        if (encrypt)
        {
            x1 = 0;
            // Example for 5 bytes: bytes 0..1 are hashed (x2 = 2) and bytes 2..4 are transformed
            // first (y1 = 2, y2 = 3).
            x2 = msgSize / 2;
            y1 = x2;
            y2 = msgSize - y1;
        }
        else
        {
            // to decrypt exchange the two halfs (the size of the first half will
            //  be larger (larger half) when the message size is an odd number)
            x1 = msgSize / 2;
            // Example for 5 bytes: bytes 2..4 are hashed and bytes 0..1 are transformed first.
            // This mirrors encrypt, so the last encrypt pass is undone first.
            x2 = msgSize - x1;
            y1 = 0;
            y2 = x1;
        }

        // digest the key and the first hashed half
        Sha1 digester = new Sha1();
        digester.init();
        digester.update(key);
        digester.update(data, x1, x2);
        digester.finish();

        // transform the other half with that digest
        int digestSize = digester.m_digestBits.length;
        for (i = 0; i < y2; i++)
        {
            // The digest repeats when the half is longer than the digest. With a 20-byte SHA-1
            // digest, byte 20 of the half uses digest byte 0 again.
            resultBuf[i + y1] = (byte) (digester.m_digestBits[i % digestSize] ^ data[i + y1]);
        }

        // digest the key and the transformed half
        digester.init();
        digester.update(key);
        // This hashes the output of the first pass, not the original bytes. That lets decrypt
        // recompute both digests from the data it is given.
        digester.update(resultBuf, y1, y2);
        digester.finish();

        // wraps around when x2 is larger than sha1 digest
        digestSize = digester.m_digestBits.length;
        for (i = 0; i < x2; i++)
        {
            resultBuf[i + x1] = (byte) (digester.m_digestBits[i % digestSize] ^ data[i + x1]);
        }

        return resultBuf;
    }
}
