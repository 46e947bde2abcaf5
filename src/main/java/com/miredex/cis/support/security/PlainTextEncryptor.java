package com.miredex.cis.support.security;

/**
 * Plain Text Encryptor. Doesn't do anything.
 */
public class PlainTextEncryptor implements ITextEncryptor
{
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
    // Encrypt and decrypt both return their input as is, so decrypt(encrypt(s)) equals s for any
    // input, including null.
    return text;
  }

  /**
   * @see com.miredex.cis.support.security.ITextEncryptor#decrypt(java.lang.String)
   */
  public String decrypt(String text)
  {
    return text;
  }
}
