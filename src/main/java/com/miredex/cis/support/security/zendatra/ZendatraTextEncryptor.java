package com.miredex.cis.support.security.zendatra;

import com.miredex.cis.support.security.ITextEncryptor;

/**
 * Text Encryptor using the Zendatra crypt algorithm with uuencoded output
 */
public class ZendatraTextEncryptor implements ITextEncryptor
{
  /**
   * Password used by the encryptor
   */
  private String m_password = "idc";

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
    Crypt crypt = new Crypt();
    // pad with blanks and use exactly 32 bytes
    byte [] tmp = (new StringBuffer().append(text).append("                                ")).toString().getBytes();
    byte [] d = new byte[32];
    System.arraycopy(tmp,0,d,0,32);
    byte [] result = crypt.encrypt(d, m_password.getBytes());
    // The output always encodes all 32 bytes, whatever the text length.
    return UUEncoder.uuencode(result, 0, 32);
  }

  /**
   * @see com.miredex.cis.support.security.ITextEncryptor#decrypt(java.lang.String)
   */
  public String decrypt(String text)
  {
    Crypt crypt = new Crypt();
    int length[] = new int[1];
    length[0] =0;
    // uudecode reports the decoded byte count through the one-element array, and only that many
    // bytes are decrypted.
    byte [] tmp = UUEncoder.uudecode(text,length);
    byte [] d = new byte[length[0]];
    System.arraycopy(tmp,0,d,0,length[0]);
    byte [] result = crypt.decrypt(d, m_password.getBytes());
    // trim removes the padding added by encrypt, and also any leading or trailing whitespace of
    // the original text.
    return (new String(result)).trim();
  }
}
