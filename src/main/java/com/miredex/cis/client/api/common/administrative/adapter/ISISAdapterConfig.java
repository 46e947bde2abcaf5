package com.miredex.cis.client.api.common.administrative.adapter;

/**
 * The configuration of a fixed (SOAP based) adapter.
 */
public interface ISISAdapterConfig extends ICISAdapterConfig
{
    /**
     * Returns the SOAP URL of the adapter.
     */
    public String getSoapUrl();

    /**
     * Sets the SOAP URL of the adapter.
     */
    public void setSoapUrl(String soapUrl);

    /**
     * Returns the upload URL of the adapter.
     */
    public String getUploadUrl();

    /**
     * Sets the upload URL of the adapter.
     */
    public void setUploadUrl(String uploadUrl);

    /**
     * Returns the download URL of the adapter.
     */
    public String getDownloadUrl();

    /**
     * Sets the download URL of the adapter.
     */
    public void setDownloadUrl(String downloadUrl);

    /**
     * Returns the license view of the adapter.
     */
    public String getLicenseView();

    /**
     * Sets the license view of the adapter.
     */
    public void setLicenseView(String licenseView);

    /**
     * Returns the style of the adapter.
     */
    public String getStyle();

    /**
     * Sets the style of the adapter.
     */
    public void setStyle(String style);
}
