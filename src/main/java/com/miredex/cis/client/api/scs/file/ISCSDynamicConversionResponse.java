package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;

import java.util.List;

/**
 * The response to a dynamic conversion request.
 */
public interface ISCSDynamicConversionResponse extends ISCSServerResponse
{
    /**
     * Gets the document formats.
     *
     * @return A list of ISCSDocFormat objects.
     */
    public List getDocFormats();

    /**
     * Gets the document types.
     *
     * @return A list of ISCSDocType objects.
     */
    public List getDocTypes();

    /**
     * Gets the content item that was converted.
     *
     * @return The content item, or null if none was returned.
     */
    public ISCSInfoContent getContent();

    /**
     * Gets the details of the converted content.
     *
     * @return The converted content.
     */
    public ISCSDynamicConvertedContent getConvertedContent();
}
