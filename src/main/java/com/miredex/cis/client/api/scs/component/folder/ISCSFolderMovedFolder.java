package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A folder moved or copied by a folder operation.
 */
public interface ISCSFolderMovedFolder extends ISCSObject
{
    /**
     * Returns true if the folder is a link.
     */
    public boolean isLink();

    /**
     * Returns the link ID of the folder.
     */
    public String getLinkID();

    /**
     * Returns the folder ID of the folder.
     */
    public String getFolderID();

    /**
     * Returns the server path of the folder.
     */
    public String getPath();
}
