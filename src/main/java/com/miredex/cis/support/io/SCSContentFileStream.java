package com.miredex.cis.support.io;

import com.miredex.cis.common.util.PathHelper;
import com.miredex.cis.common.util.StringTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.springframework.core.io.Resource;

/** 
 * Holds a part (stream) of a *Java* multipart request.
 */
public class SCSContentFileStream
    implements Serializable
{

  /**
   * Input stream to read data off of the stream.
   */
  protected transient InputStream m_inputStream = null;
  
  /**
   * The name of the file for this part of the stream (if appropriate).
   */
  protected String m_fileName = null;
  
  /**
   * The URL associated with this resource. Used in place of input stream to find the resource.
   */
  protected String m_url = null;
  
  /**
   * Only stored and returned here; nothing in this class reads the flag.
   */
  protected boolean m_cachedStream = false;
  

  /**
   * Map of the headers for this part of the stream. This map is <code>null</code> until it is
   * first requested.
   */
  protected Map m_headers = null;

  
  /**
   * No-arg constructor.
   */
  public SCSContentFileStream() {
    
  }
  
  
  /**
   * Create a new content file stream around the specified file reference, with the contentType specified. 
   * @param file Filesystem file to stream.
   * @param contentType MIME content type of the file.
   * @throws FileNotFoundException
   */
  public SCSContentFileStream(File file, String contentType)
       throws FileNotFoundException
  {
    // The stream opens before the name and headers are set, so a missing file throws and no
    // half-built object is returned.
    m_inputStream = new FileInputStream(file);
    m_fileName = file.getName();
    setContentType(contentType);
    // The content length is taken from the file size when the object is built, not when the stream
    // is read.
    setContentLength(file.length());
  }
  
  
  /**
   * Create a new filestream around the specified input stream.
   * @param inputStream The stream to wrap.
   * @param fileName The filename associated with this stream. 
   * @param contentType The MIME content type for this stream.
   * @param contentLength The number of bytes on the input stream. Use <code>-1</code> for unknown length streams.
   */
  public SCSContentFileStream(InputStream inputStream, String fileName, String contentType, long contentLength) {
    m_inputStream = inputStream;
    m_fileName = fileName;
    
    // Add additional header values.
    setContentType(contentType);
    // The length is kept as header text, so -1 for an unknown length round-trips through
    // getContentLength.
    setContentLength(contentLength);
  }
  
  
  /**
   * Create a new file stream from an input stream, also recording the URL of the content.
   * @param inputStream
   * @param fileName
   * @param contentType
   * @param contentLength
   * @param url
   */
  public SCSContentFileStream(InputStream inputStream, String fileName, String contentType, long contentLength, String url) {
    this(inputStream, fileName, contentType, contentLength);
    // The URL is only a fallback: getInputStream opens it only while no stream is held.
    m_url = url;
  }
  
  
  /**
   * Get any arbitrary headers, supplied by the user.
   * @return The headers for the current stream as a map. 
   */
  protected Map getHeaders() {
    // Headers are created lazily, so every header access must go through this method rather than
    // the field.
    if (m_headers == null) {
      m_headers = new HashMap();
    }
    return m_headers;
  }
  
  
  /**
   * Add a header to this stream. Useful for adding metadata to the streamed content.
   * @param name Name of the header to add.
   * @param value The is the value for the supplied header name.
   */
  public void addHeader(String name, String value) {
    this.getHeaders().put(name, value);
  }
  
  
  /**
   * Fetch the header for the supplied key name.
   * @param key
   * @return The header value, or <code>null</code> if not set.
   */
  public String getHeader(String key) {
    return (String)getHeaders().get(key);
  }
  
  
  /**
   * Return the URL value of the file.
   * @return The URL of the file contents or <code>null</code> if not set.
   */
  public String getUrl()
  {
    return m_url;
  }


  /**
   * Set the URL to pull the content file from.
   * @param url
   */
  public void setUrl(String url)
  {
    m_url = url;
  }
  

  /**
   * Get the input stream to this part of the multipart stream. If no input stream was set, open up
   * a stream to the URL from getUrl().
   * @return The java.io.InputStream for the content file stream.
   */
  public InputStream getInputStream()
      throws IOException
  {
    if (m_inputStream == null) {
      
      // The stream field is transient, so after deserialization it is null and the content is
      // reopened from the URL. A null URL makes the URL constructor throw.
      m_inputStream = (new URL(getUrl())).openStream();
      
    }
    return m_inputStream;
  }


  /**
   * Set the input stream on this part of the stream. 
   */
  public void setInputStream(InputStream inputStream)
  {
    m_inputStream = inputStream;
  }
  
  
  /**
   * Return the file name for this stream.
   * @return The name of the content file stream. If m_fileName was not set, will try to construct a
   * filename from the current time and the mime content type.
   */
  public String getFileName() {
    String contentType = getContentType();
    
    // Reset file name based on content type.
    if (StringTools.isEmpty(m_fileName) && !StringTools.isEmpty(contentType)) {
      // The name is built once and then cached in the field, so later calls return the same name.
      // The millisecond count is parsed as hex digits; the last path segment of the content type
      // serves as the extension, e.g. "image/png" gives a ".png" suffix.
      m_fileName = new StringBuffer()
          .append(Long.parseLong("" + System.currentTimeMillis(), 16))
          .append(".")
          .append(PathHelper.getLastPathSegment(contentType))
          .toString();
    }
    
    return m_fileName;
  }
  
  
  /**
   * Set the filename associated with this content file stream.
   */
  public void setFileName(String fileName) {
    m_fileName = fileName;
  }


  /**
   * Get the MIME content type of the contents of this part.
   * @return The MIME content type of the contents of this part.
   */
  public String getContentType() {
    return getHeader("content-type");
  }


  /**
   * Set the MIME content type for this stream.
   * @param contentTypeStr
   */
  public void setContentType(String contentTypeStr) {
    addHeader("content-type", contentTypeStr);
  }
  
  
  /**
   * Get the content length of an individual part of a multipart stream.
   * @return The number of bytes for this part of the stream.
   */
  public long getContentLength() {
    long retVal = -1;
    if (getHeaders().containsKey("content-length")) {
      // Throws NumberFormatException if the stored header text is not a number.
      retVal = Long.parseLong(getHeader("content-length"));
    }
    return retVal;
  }
  
  
  /**
   * Set the content length for this content file stream.
   * @param contentLength The number of bytes in the content file stream.
   */
  public void setContentLength(long contentLength) {
    addHeader("content-length", Long.toString(contentLength));
  }

  
  //
  // Convenience methods.
  //
  
  /**
   * Set the file for this multi-part stream.
   * @param file
   */
  public void setFile(File file, String contentType) 
         throws IOException 
  {
    // The file name is only filled when none is set. getFileName may already have built one from
    // the content type, in which case the file's own name is not used.
    if (StringTools.isEmpty(getFileName())) {
      setFileName(file.getName());
    }
    setContentLength(file.length());
    setInputStream(new FileInputStream(file));
    
    // A null content type keeps whatever content type was set before.
    if (contentType != null) {
      setContentType(contentType);
    }
  }
  
  
  /**
   * Set the underlying spring resource for the content stream.
   * @param resource
   * @throws IOException
   */
  public void setResource(Resource resource) 
       throws IOException 
  {
    setFileName(resource.getFilename());
    // The content length header is left as it was, since the resource gives no length here.
    setInputStream(resource.getInputStream());
  }


  public boolean isCachedStream()
  {
    return m_cachedStream;
  }


  public void setCachedStream(boolean cachedStream)
  {
    m_cachedStream = cachedStream;
  }

}
