package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * Options for retrieving a file of a content item.
 */
public interface ISCSFileInfo extends ISCSObject
{
    /**
     * Gets the revision selection method.
     *
     * @return The revision selection method.
     */
    public String getRevisionSelectionMethod();

    /**
     * Sets the revision selection method.
     *
     * @param revisionSelectionMethod The revision selection method.
     */
    public void setRevisionSelectionMethod(String revisionSelectionMethod);

    /**
     * Gets the rendition to retrieve.
     *
     * @return The rendition, e.g. "Primary", "Web" or "Alternate".
     */
    public String getRendition();

    /**
     * Sets the rendition to retrieve.
     *
     * @param rendition The rendition, e.g. "Primary", "Web" or "Alternate".
     */
    public void setRendition(String rendition);
}
