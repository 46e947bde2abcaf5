/*
 * Exposes an adapter configuration's connection settings as a resource spec by reading named
 * properties such as "host", "port" and the SSL keystore and trust-manager entries. Most getters
 * pass the raw property value through. Two getters derive values: the connection type is an
 * integer code, and the timeout falls back to a default when the property cannot be parsed.
 */
package com.miredex.cis.server.adapter.impl;

import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.support.pool.IResourceSpec;

public class AdapterResourceSpec implements IResourceSpec
{
  protected IAdapterConfig m_adapterConfig = null;
  
  public AdapterResourceSpec(IAdapterConfig adapterConfig)
  {
    m_adapterConfig = adapterConfig;
  }
  
  public String getHostName()
  {
    return m_adapterConfig.getProperty("host");
  }

  public String getHostPort()
  {
    return m_adapterConfig.getProperty("port");
  }

  /**
   * Returns 2 when "type" is "web", whatever the SSL setting; otherwise 1 when "sslEnable" is
   * exactly "true"; otherwise 0. For example, type "web" with sslEnable "true" still gives 2.
   */
  public int getConnectionType()
  {
    String type = m_adapterConfig.getProperty("type");
    if ("web".equals(type))
    {
      // web connection
      return 2;
    }
    String sslEnabled = m_adapterConfig.getProperty("sslEnable");
    if ("true".equals(sslEnabled))
    {
      // socket with SSL
      return 1;
    }
    // plain socket
    return 0;
  }

  public String getKeystoreFile()
  {
    return m_adapterConfig.getProperty("sslKeystoreFile");
  }

  public String getKeystorePassword()
  {
    return m_adapterConfig.getProperty("sslKeystorePassword");
  }

  public String getTrustManagerFile()
  {
    return m_adapterConfig.getProperty("sslTrustmanagerFile");
  }

  public String getTrustManagerPassword()
  {
    return m_adapterConfig.getProperty("sslTrustmanagerPassword");
  }

  public String getAlgorithm()
  {
    return m_adapterConfig.getProperty("sslAlgorithm");
  }

  public boolean isKeepAlive()
  {
    // Only the exact string "true" enables keep-alive; a missing value, "TRUE" or "yes" all give
    // false.
    return "true".equals(m_adapterConfig.getProperty("persistentConnection"));
  }

  public String getKeystoreAlias()
  {
    return m_adapterConfig.getProperty("sslKeystoreAlias");
  }
  
  public String getKeystoreAliasPassword()
  {
    return m_adapterConfig.getProperty("sslKeystoreAliasPassword");
  }
  
  /**
   * An absent property makes parseInt throw NumberFormatException, as does a non-numeric value, so
   * both give 20000. For example, "5000" yields 5000 and "abc" yields 20000.
   */
  public int getConnectionTimeout()
  {
    int conTimeout;
    String connectionTimeout = m_adapterConfig.getProperty("connectionTimeout");
    try
    {
      conTimeout = Integer.parseInt(connectionTimeout);
    }
    catch (NumberFormatException numErr)
    {
      conTimeout = 20000;
    }
    return conTimeout;
  }
}
