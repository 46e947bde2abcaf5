package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.Map;

/**
 * Options for displaying a dynamically converted file: URL rewriting,
 * encoding and URL parameters.
 */
public interface ISCSConvertedDisplayInfo extends ISCSObject
{
    /**
     * Tells whether the URLs in the converted file are rewritten for display.
     *
     * @return True if rewritten, false otherwise (also when not set).
     */
    public boolean isRewriteForDisplay();

    /**
     * Sets whether the URLs in the converted file are rewritten for display.
     *
     * @param rewrite True if rewritten.
     */
    public void setRewriteForDisplay(boolean rewrite);

    /**
     * Tells whether the encoding is shown in the header.
     *
     * @return True if shown, false otherwise (also when not set).
     */
    public boolean isShowEncodingInHeader();

    /**
     * Sets whether the encoding is shown in the header.
     *
     * @param showEncodingInHeader True if shown.
     */
    public void setShowEncodingInHeader(boolean showEncodingInHeader);

    /**
     * Tells whether the client encoding is forced.
     *
     * @return True if forced, false otherwise (also when not set).
     */
    public boolean isForceClientEncoding();

    /**
     * Sets whether the client encoding is forced.
     *
     * @param forceClientEncoding True if forced.
     */
    public void setForceClientEncoding(boolean forceClientEncoding);

    /**
     * Sets the parameters added to image URLs.
     *
     * @param parameters A map of parameter names to values (Strings).
     */
    public void setImageUrlParameters(Map parameters);

    /**
     * Gets the parameters added to image URLs.
     *
     * @return A map of parameter names to values, empty when not set.
     */
    public Map getImageUrlParameters();

    /**
     * Gets the parameters added to image URLs, URL encoded.
     *
     * @return The encoded parameters, e.g. "a=x+y&amp;b=1".
     */
    public String getImageUrlParametersEncoded();

    /**
     * Sets the parameters added to page URLs.
     *
     * @param parameters A map of parameter names to values (Strings).
     */
    public void setPageUrlParameters(Map parameters);

    /**
     * Gets the parameters added to page URLs.
     *
     * @return A map of parameter names to values, empty when not set.
     */
    public Map getPageUrlParameters();

    /**
     * Gets the parameters added to page URLs, URL encoded.
     *
     * @return The encoded parameters, e.g. "a=x+y&amp;b=1".
     */
    public String getPageUrlParametersEncoded();

    /**
     * Sets the encoding of the file.
     *
     * @param fileEncoding The encoding.
     */
    public void setFileEncoding(String fileEncoding);

    /**
     * Gets the encoding of the file.
     *
     * @return The encoding.
     */
    public String getFileEncoding();

    /**
     * Gets the URL context used when rewriting URLs.
     *
     * @return The URL context.
     */
    public String getUrlContext();

    /**
     * Sets the URL context used when rewriting URLs.
     *
     * @param urlContext The URL context.
     */
    public void setUrlContext(String urlContext);
}
