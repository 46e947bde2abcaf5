package com.miredex.cis.client.api.scs.document;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A document type known to the content server.
 */
public interface ISCSDocType extends ISCSObject
{
    /**
     * Gets the description of the document type.
     *
     * @return The description.
     */
    public String getDescription();

    /**
     * Gets the document type.
     *
     * @return The document type.
     */
    public String getDocumentType();

    /**
     * Gets the icon of the document type.
     *
     * @return The icon (gif) name.
     */
    public String getGif();
}
