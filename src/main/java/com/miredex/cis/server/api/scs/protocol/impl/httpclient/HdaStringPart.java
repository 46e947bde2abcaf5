/*
 * Multipart string part that behaves like StringPart, except that it sends no
 * Content-Transfer-Encoding header.
 */
package com.miredex.cis.server.api.scs.protocol.impl.httpclient;

import org.apache.commons.httpclient.methods.multipart.StringPart;

public class HdaStringPart extends StringPart
{
  public HdaStringPart(String name, String value, String charset) {
    super(name, value, charset);
  }
  
  /**
   * Without a charset argument, StringPart's default charset applies.
   */
  public HdaStringPart(String name, String value) {
    super(name, value);
  }
  
  /**
   *@see org.apache.commons.httpclient.methods.multipart.StringPart#getTransferEncoding()
   */
  @Override
  public String getTransferEncoding()
  {
    // No Content-Transfer-Encoding is sent for the string part
    return null;
  }
}
