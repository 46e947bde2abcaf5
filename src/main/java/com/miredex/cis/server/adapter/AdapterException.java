package com.miredex.cis.server.adapter;

import com.miredex.cis.common.exception.BaseException;

/**
 *  Wrapper for exceptions to indicate the
 *  adapter and configuration that resulted in the exception
 *
 *
 */

public class AdapterException
    extends BaseException
{

  /* referencing adapter configuration */
  protected IAdapterConfig m_adapterConfig = null;


  /**
   * Create an adapter exception object
   *
   * @param adapterConfig the referencing adapter config
   */
  public AdapterException(
    IAdapterConfig adapterConfig
  )
  {
    super();
    m_adapterConfig = adapterConfig;
  }

  /**
   * Create an adapter exception object
   *
   * @param message the exception message
   * @param adapterConfig the referencing adapter config
   */
  public AdapterException(
    String message,
    IAdapterConfig adapterConfig
  )
  {
    super(message);
    m_adapterConfig = adapterConfig;
  }

  /**
   * Create an adapter exception object
   *
   * @param message the exception message
   * @param cause the exception cause
   * @param adapterConfig the referencing adapter config
   */
  public AdapterException(
    String message,
    Throwable cause,
    IAdapterConfig adapterConfig
  )
  {
    super(message, cause);
    m_adapterConfig = adapterConfig;
  }

  /**
   * Create an adapter exception object
   *
   * @param cause the exception cause
   * @param adapterConfig the referencing adapter config
   */
  public AdapterException(
    Throwable cause,
    IAdapterConfig adapterConfig
  )
  {
    super(cause);
    m_adapterConfig = adapterConfig;
  }

  /**
   * Get the adapter name
   *
   * @return the adapter name
   */
  public String getAdapterName()
  {
    // Every accessor here dereferences the config, so a null config makes getMessage throw a
    // NullPointerException.
    return m_adapterConfig.getName();
  }

  /**
   * Get the connection string
   *
   * @return the connection string
   */
  public String getConnectionString()
  {
    // Uses "ssl" only when the sslEnable property is exactly the string "true"; any other value,
    // including empty, gives "socket".
    String type = "true".equals(m_adapterConfig.getProperty( IAdapterConfig.PROPERTY_SSL_ENABLE ))?"ssl":"socket";
    String connectionString = null;

    // Web adapters have no port, so the host alone is used and the suffix becomes "web", e.g.
    // "myhost:web".
    if("web".equals(m_adapterConfig.getType()))
    {
      connectionString = m_adapterConfig.getProperty( IAdapterConfig.PROPERTY_HOST );
      type = "web";
    }
    else
    {
      // Socket form is host:port, e.g. host "cs1" and port "4444" with SSL off give
      // "cs1:4444:socket".
      connectionString = new StringBuffer()
          .append( m_adapterConfig.getProperty( IAdapterConfig.PROPERTY_HOST ) )
          .append( ":" )
          .append( m_adapterConfig.getProperty( IAdapterConfig.PROPERTY_PORT ) )
          .toString();
    }

    return new StringBuffer()
        .append( connectionString )
        .append( ":" )
        .append( type )
        .toString();

  }

  /**
   * Get the message
   *
   * @return exception message with adapter and configuration info appended
   */
  public String getMessage()
  {
    String msg = super.getMessage();

    // When the base message is null, StringBuffer appends the text "null" before the bracketed
    // adapter details.
    msg = new StringBuffer()
        .append( msg )
        .append( "[adapter: " )
        .append( getAdapterName() )
        .append( "; connection: " )
        .append( getConnectionString() )
        .append( "]" )
        .toString();

    return msg;
  }


}
