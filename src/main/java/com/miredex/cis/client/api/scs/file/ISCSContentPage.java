package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.common.ICISContentPage;
import com.miredex.cis.client.api.common.ICISObject;

/**
 * One page (rendition) of a content item: primary, web viewable, alternate or
 * dynamically converted.
 */
public interface ISCSContentPage extends ICISObject, ICISContentPage
{
    /**
     * Gets the description of the page.
     *
     * @return The description.
     */
    public String getDescription();

    /**
     * Gets the file information used to retrieve the page.
     *
     * @return The file information.
     */
    public ISCSFileInfo getFileInfo();

    /**
     * Tells whether the page is produced by dynamic conversion, that is
     * whether its file information is an ISCSConvertedFileInfo.
     *
     * @return True if dynamically converted.
     */
    public boolean isDynamicConvertedPage();
}
