package com.miredex.cis.support.security;

import com.miredex.cis.support.encoders.BASE64Encoder;

/**
 * Base64 Text Encryptor
 */
public class Base64TextEncryptor implements ITextEncryptor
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
    // The password is only prepended as plain text before encoding, so decrypt must be given the
    // same password to strip exactly that many characters.
    if (m_password != null)
    {
      text = m_password + text;
    }
    return BASE64Encoder.encoder().encode(text);
  }

  /**
   * @see com.miredex.cis.support.security.ITextEncryptor#decrypt(java.lang.String)
   */
  public String decrypt(String text)
  {
    String decodedText = BASE64Encoder.encoder().decode(text);
    if (m_password != null)
    {
      // Removes the prefix that encrypt added. Input made without this password still loses that
      // many leading characters, and input shorter than the password throws
      // StringIndexOutOfBoundsException.
      decodedText = decodedText.substring(m_password.length());
    }
    return decodedText;
  }
}
