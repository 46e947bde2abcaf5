package com.miredex.cis.server.api.scs.protocol.impl.httpclient;

import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;
import com.miredex.cis.server.api.scs.protocol.IProtocol;
import com.miredex.cis.support.pool.IResourceSpec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;

import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Connection driver without a socket: it only holds the current HttpClient method and hands it to
 * the protocol.
 */
public class HttpClientConnectionDriver
  implements IConnectionDriver
{

  /**
   * The shared output stream for all spawned HTTPClient connection drivers
   */
  protected static BufferedOutputStream s_sharedOutputStream = new BufferedOutputStream(new ByteArrayOutputStream());

  /**
   * The instance of the HTTP method we use to do the service invocation
   */
  protected HttpMethodBase m_method = null;

  /**
   * The reference to the protocol to feed data to this driver
   */
  protected IProtocol m_protocol = null;

  /**
   * The resource spec describing the server to connect to
   */
  protected IResourceSpec m_resourceSpec = null;

  /**
   * 
   * Creates a GET method for the host name followed by the uri
   */
  public GetMethod createGetMethod(String uri)
  {
    if (uri == null) 
      uri = "";
    
    // The host name is expected to hold the full base URL, because the uri is simply appended to
    // it.
    GetMethod getMethod = new GetMethod(getResourceSpec().getHostName() + uri);
    // Creating a method replaces the one already held, and the replaced method's connection is not
    // released here.
    m_method = getMethod;
    return getMethod;
  }

  /**
   * Creates the post method to do the upload
   * @param uri
   * @return
   */
  public PostMethod createPostMethod(String uri)
  {
    if (uri == null) 
      uri = "";

    PostMethod postMethod = new PostMethod(getResourceSpec().getHostName() + uri);
    m_method = postMethod;
    return postMethod;
  }
  
  /**
   * 
   * Gets the method used by the connection driver
   */
  public HttpMethodBase getMethod()
  {
    return m_method;
  }

  /**
   * Clears the current method; there is no socket to close
   */
  public void reset(boolean closeSock)
  {
    // The method is dropped without releaseConnection; use close() to return the connection to the
    // client.
    m_method = null;
  }

  /**
   * Reset the connection driver
   */
  public void reset()
  {
    reset(true);
  }

  public boolean createConnection()
  {
    getProtocol().setConnectionDriver(this);
    // Always reports success, since no network connection is opened until a method is executed.
    return true;
  }

  /**
   * Releases the connection of the current method.
   */
  public void close()
  {
    if (getMethod() != null)
    {
      getMethod().releaseConnection();
      m_method = null;
    }
  }

  /**
   * Returns the output stream shared by all drivers.
   */
  public BufferedOutputStream getOutputStream()
  {
    return s_sharedOutputStream;
  }

  /**
   * No input stream is provided by this driver
   */
  public BufferedInputStream getInputStream()
  {
    return null;
  }

  public void setCloseSocket(boolean isCloseSocket)
  {
    // Does nothing b/c this doesn't have a socket connection to manage now.
  }

  public boolean isCloseSocket()
  {
    return false;
  }

  public boolean isKeepAliveSocket()
  {
    return false;
  }

  public boolean isAlive()
  {
    // Alive means only that a method is held, not that the server can be reached.
    return (m_method != null);
  }
  
  public IProtocol getProtocol()
  {
    return m_protocol;
  }

  public void setProtocol(IProtocol protocol)
  {
    this.m_protocol = protocol;
  }

  public void setResourceSpec(IResourceSpec iResourceSpec)
  {
    m_resourceSpec = iResourceSpec;
  }

  public IResourceSpec getResourceSpec()
  {
    return m_resourceSpec;
  }

}
