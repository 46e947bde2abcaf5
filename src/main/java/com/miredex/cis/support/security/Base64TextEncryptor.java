package com.miredex.cis.support.security;

import com.miredex.cis.support.encoders.BASE64Encoder;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base64 Text Encryptor. With a password set, the text is encrypted with AES/GCM under a key
 * made from the password, and the IV and the result are written as Base64.
 */
public class Base64TextEncryptor implements ITextEncryptor
{
  /**
   * Length of the random IV put in front of each encrypted text
   */
  protected static final int IV_LENGTH = 12;

  /**
   * Source of the IVs
   */
  protected static SecureRandom s_random = new SecureRandom();

  /**
   * Password used by the encryptor
   */
  protected String m_password = null;

  /**
   * @see com.miredex.cis.support.security.ITextEncryptor#setPassword(java.lang.String)
   */
  public void setPassword(String password)
  {
    m_password = password;
  }

  /**
   * @see com.miredex.cis.support.security.ITextEncryptor#encrypt(java.lang.String)
   */
  public String encrypt(String text)
  {
    if (m_password == null)
    {
      return BASE64Encoder.encoder().encode(text);
    }
    try
    {
      byte[] iv = new byte[IV_LENGTH];
      s_random.nextBytes(iv);
      byte[] sealed = getCipher(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes("UTF-8"));
      byte[] result = new byte[IV_LENGTH + sealed.length];
      System.arraycopy(iv, 0, result, 0, IV_LENGTH);
      System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
      return Base64.getEncoder().encodeToString(result);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * Returns null for a text that was not encrypted with this password or was changed since.
   *
   * @see com.miredex.cis.support.security.ITextEncryptor#decrypt(java.lang.String)
   */
  public String decrypt(String text)
  {
    if (m_password == null)
    {
      return BASE64Encoder.encoder().decode(text);
    }
    try
    {
      byte[] data = Base64.getDecoder().decode(text);
      return new String(getCipher(Cipher.DECRYPT_MODE, data).doFinal(data, IV_LENGTH, data.length - IV_LENGTH), "UTF-8");
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Returns an AES/GCM cipher whose 128-bit key is the start of the SHA-256 digest of the password
   * and whose IV is the first IV_LENGTH bytes of the given array
   */
  protected Cipher getCipher(int mode, byte[] iv) throws GeneralSecurityException, UnsupportedEncodingException
  {
    byte[] key = MessageDigest.getInstance("SHA-256").digest(m_password.getBytes("UTF-8"));
    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, iv, 0, IV_LENGTH));
    return cipher;
  }
}
