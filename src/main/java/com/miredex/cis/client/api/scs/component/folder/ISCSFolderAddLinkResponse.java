package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * Response to adding a link to a folder.
 */
public interface ISCSFolderAddLinkResponse extends ISCSServerResponse
{
    /**
     * Returns the name of the new link.
     */
    public String getLinkName();

    /**
     * Returns the type of the new link.
     */
    public String getLinkType();

    /**
     * Returns the ID of the folder holding the link, or null.
     */
    public ISCSFolderID getFolderID();
}
