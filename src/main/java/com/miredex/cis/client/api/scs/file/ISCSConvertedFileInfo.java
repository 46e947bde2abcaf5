package com.miredex.cis.client.api.scs.file;

/**
 * Options for retrieving a dynamically converted file of a content item.
 */
public interface ISCSConvertedFileInfo extends ISCSFileInfo
{
    /**
     * Gets the conversion layout.
     *
     * @return The layout.
     */
    public String getConversionLayout();

    /**
     * Sets the conversion layout.
     *
     * @param layout The layout.
     */
    public void setConversionLayout(String layout);

    /**
     * Gets the conversion template.
     *
     * @return The template.
     */
    public String getConversionTemplate();

    /**
     * Sets the conversion template.
     *
     * @param template The template.
     */
    public void setConversionTemplate(String template);

    /**
     * Gets the view format.
     *
     * @return The view format.
     */
    public String getViewFormat();

    /**
     * Sets the view format.
     *
     * @param format The view format.
     */
    public void setViewFormat(String format);

    /**
     * Tells whether the alternate file is converted.
     *
     * @return True if alternate, false otherwise (also when not set).
     */
    public boolean isAlternate();

    /**
     * Sets whether the alternate file is converted.
     *
     * @param alternate True if alternate.
     */
    public void setAlternate(boolean alternate);

    /**
     * Tells whether the document cache is used.
     *
     * @return True if the cache is used, false otherwise (also when not set).
     */
    public boolean isUseDocCache();

    /**
     * Sets whether the document cache is used.
     *
     * @param useDocCache True if the cache is used.
     */
    public void setUseDocCache(boolean useDocCache);

    /**
     * Gets the conversion rule.
     *
     * @return The rule.
     */
    public String getConversionRule();

    /**
     * Sets the conversion rule.
     *
     * @param rule The rule.
     */
    public void setConversionRule(String rule);

    /**
     * Tells whether the content is validated.
     *
     * @return True if validated, false otherwise (also when not set).
     */
    public boolean isValidateContent();

    /**
     * Sets whether the content is validated.
     *
     * @param validate True if validated.
     */
    public void setValidateContent(boolean validate);

    /**
     * Gets the page number.
     *
     * @return The page number.
     */
    public String getPageNumber();

    /**
     * Sets the page number.
     *
     * @param pageNumber The page number.
     */
    public void setPageNumber(String pageNumber);
}
