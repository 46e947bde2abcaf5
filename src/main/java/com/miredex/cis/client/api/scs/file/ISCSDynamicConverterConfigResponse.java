package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The configuration of the dynamic converter.
 */
public interface ISCSDynamicConverterConfigResponse extends ISCSServerResponse
{
    /**
     * Gets the default layout.
     *
     * @return The default layout.
     */
    public String getDefaultLayout();

    /**
     * Gets the default template.
     *
     * @return The default template.
     */
    public String getDefaultTemplate();

    /**
     * Gets the maximum size of a file to convert.
     *
     * @return The maximum file size, 0 when not set.
     */
    public long getMaxFileSize();

    /**
     * Gets the number of criteria.
     *
     * @return The number of criteria, 0 when not set.
     */
    public int getNumberCriteria();

    /**
     * Gets the conversion timeout.
     *
     * @return The timeout, 0 when not set.
     */
    public long getTimeout();

    /**
     * Gets the view format.
     *
     * @return The view format.
     */
    public String getViewFormat();

    /**
     * Gets the conversion formats.
     *
     * @return A list of format names, never null.
     */
    public List getConversionFormats();

    /**
     * Gets the script template.
     *
     * @return The script template.
     */
    public ISCSDynamicConverterTemplate getScriptTemplate();

    /**
     * Gets the layout template.
     *
     * @return The layout template.
     */
    public ISCSDynamicConverterTemplate getLayoutTemplate();

    /**
     * Gets the GUI template.
     *
     * @return The GUI template.
     */
    public ISCSDynamicConverterTemplate getGUITemplate();

    /**
     * Gets the wireless template.
     *
     * @return The wireless template.
     */
    public ISCSDynamicConverterTemplate getWirelessTemplate();

    /**
     * Gets the document formats that can be converted.
     *
     * @return A list of ISCSDocFormat objects.
     */
    public List getDocFormats();
}
