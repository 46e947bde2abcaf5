package com.miredex.cis.client.api.scs.document;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A document format known to the content server.
 */
public interface ISCSDocFormat extends ISCSObject
{
    /**
     * Gets the conversion type of the format.
     *
     * @return The conversion type.
     */
    public String getConversion();

    /**
     * Gets the description of the format.
     *
     * @return The description.
     */
    public String getDescription();

    /**
     * Gets the document format type.
     *
     * @return The format, e.g. a MIME type.
     */
    public String getFormat();
}
