/*
 * Multipart file part whose file name, length and bytes all come from an IDataFile. They are read
 * through the nested PartSource adapter, and the part is sent without a Content-Transfer-Encoding
 * header.
 */
package com.miredex.cis.server.api.scs.protocol.impl.httpclient;

import com.miredex.cis.server.api.scs.data.IDataFile;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.PartSource;

public class HdaFilePart extends FilePart
{
		
  protected IDataFile m_fileInfo = null;
  
  public HdaFilePart(String name, IDataFile fileInfo) {
    // The adapter must be built inline because the superclass constructor needs the source before
    // the field can be assigned.
    super(name, new IDataFilePartSource(fileInfo));
    m_fileInfo = fileInfo;
  }

  /**
   *@see org.apache.commons.httpclient.methods.multipart.Part#getTransferEncoding()
   */
  @Override
  public String getTransferEncoding()
  {
    // No Content-Transfer-Encoding is sent for the file data
    return null;
  }
  
  /**
   * Adapts IDataFile to PartSource by passing each call through to the wrapped file.
   */
  protected static class IDataFilePartSource implements PartSource
  {

    protected IDataFile m_fileInfo = null;
    
    public IDataFilePartSource(IDataFile fileInfo) {
      m_fileInfo = fileInfo;
    }
    
    public long getLength()
    {
      return m_fileInfo.getLength();
    }

    public String getFileName()
    {
      return m_fileInfo.getFileName();
    }

    /**
     * Return an InputStream used to read data associated with the file.
     */
    public InputStream createInputStream() throws IOException
    {
      // Returns whatever stream IDataFile supplies on each call.
      return m_fileInfo.getInputStream();
    }
    
  }
  
}
