package com.miredex.cis.server.api.scs.protocol.impl.httpclient;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
 * String part that writes characters above 256 as numeric entities before encoding the value to
 * bytes.
 */
public class HdaStringPartEncoded extends StringPart
{
  protected byte[] m_content = null;
  protected String m_value = null;
  
  public HdaStringPartEncoded(String name, String value, String charset) {
    super(name, value, charset);
    // A copy of the value is kept because getContent works from this field instead of the
    // superclass.
    m_value = value;
  }

  public HdaStringPartEncoded(String name, String value) {
    this(name, value, null);
  }
  
  public String getTransferEncoding()
  {
    // No Content-Transfer-Encoding is sent for the string part
    return null;
  }
  
  /**
   * The length must match sendData exactly, so both of them use the same cached byte array.
   */
  protected long lengthOfData() throws IOException {
    return getContent().length;
  }

  protected void sendData(OutputStream out) throws IOException {
    out.write(getContent());
  }
  
  /**
   * Returns the value as bytes, with characters above 256 written as &#value;
   * @throws IOException 
   */
  protected byte[] getContent() throws IOException {
    // Computed once and cached, so later changes to m_value are ignored.
    if (m_content == null) {
      StringBuffer encodedString = new StringBuffer();
      
      // Go through the value and convert anything above 256 to &#value;
      for (int i=0;i<m_value.length(); i++) {
        char value = m_value.charAt(i);
        // Character 256 itself is kept as it is; only 257 and above are escaped, for example
        // U+4E2D becomes "&#20013;".
        if (value > (char)256) {
          encodedString.append("&#");
          encodedString.append((int)value);
          encodedString.append(";");
        }
        else {
          encodedString.append(value);
        }
      }
      
      // getTransferEncoding returns null, so this getBytes call depends on how a null charset name
      // is handled.
      m_content=encodedString.toString().getBytes(getTransferEncoding()); 
    }
    return m_content;
  }
  
}
