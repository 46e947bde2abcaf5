package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * Options for retrieving a dynamic file.
 */
public interface ISCSFileRetrievalInfo extends ISCSObject
{
    /**
     * Tells whether the content is validated.
     *
     * @return True if validated, false otherwise (also when not set).
     */
    public boolean isValidateContent();

    /**
     * Sets whether the content is validated.
     *
     * @param bitValue True if validated.
     */
    public void setValidateContent(boolean bitValue);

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
