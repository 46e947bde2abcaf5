package com.miredex.cis.client.api.common.administrative.adapter.impl;

import com.miredex.cis.client.api.common.administrative.adapter.ISISAdapterConfig;

import java.util.Arrays;
import java.util.ResourceBundle;

/**
 * Exposes the settings of one SOAP-based adapter as getters and setters over a single adapter
 * configuration, with all values kept as string properties.
 */
public class SISAdapterConfig extends CISAdapterConfig implements
    ISISAdapterConfig
{
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.common.administrative.adapter.resources.fixedadapterconfig");
  static
  {
    // Its own bundle is listed before the shared CISAdapterConfig bundle, so its own labels are
    // looked up first. This runs once, when the class loads.
    initializeClass(SISAdapterConfig.class,
      Arrays.asList(new ResourceBundle[] { s_res, CISAdapterConfig.s_res }));
  }

  /**
   * Returns the URL used to display the connection information in
   * a graphical class.
   * 
   * @return The URL used to display the connection information in
   *         a graphical class.
   */
  public String getDisplayConnectionUrl()
  {
    // The displayed connection is always the SOAP URL alone. Upload and download URLs are not
    // shown.
    return this.getSoapUrl();
  }

  /**
   * @see ISISAdapterConfig#getSoapUrl()
   */
  public String getSoapUrl()
  {
    return(_getAdapterConfig().getProperty("soapUrl"));
  }

  /**
   * @see ISISAdapterConfig#setSoapUrl(String)
   */
  public void setSoapUrl(String soapUrl)
  {
    _getAdapterConfig().setProperty("soapUrl", soapUrl);
  }

  /**
   * @see ISISAdapterConfig#getUploadUrl()
   */
  public String getUploadUrl()
  {
    return(_getAdapterConfig().getProperty("uploadUrl"));
  }

  /**
   * @see ISISAdapterConfig#setUploadUrl(String)
   */
  public void setUploadUrl(String uploadUrl)
  {
    _getAdapterConfig().setProperty("uploadUrl", uploadUrl);
  }

  /**
   * @see ISISAdapterConfig#getDownloadUrl()
   */
  public String getDownloadUrl()
  {
    return(_getAdapterConfig().getProperty("downloadUrl"));
  }

  /**
   * @see ISISAdapterConfig#setDownloadUrl(String)
   */
  public void setDownloadUrl(String downloadUrl)
  {
    _getAdapterConfig().setProperty("downloadUrl", downloadUrl);
  }

  /**
   * @see ISISAdapterConfig#getLicenseView()
   */
  public String getLicenseView()
  {
    return _getAdapterConfig().getProperty("licenseView");
  }

  /**
   * @see ISISAdapterConfig#setLicenseView(String)
   */
  public void setLicenseView(String licenseView)
  {
    _getAdapterConfig().setProperty("licenseView", licenseView);
  }

  /**
   * @see ISISAdapterConfig#getStyle()
   */
  public String getStyle()
  {
    return _getAdapterConfig().getProperty("style");
  }

  /**
   * @see ISISAdapterConfig#setStyle(String)
   */
  public void setStyle(String style)
  {
    _getAdapterConfig().setProperty("style", style);
  }
}
