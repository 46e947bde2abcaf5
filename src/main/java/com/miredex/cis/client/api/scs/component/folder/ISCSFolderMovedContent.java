package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A content item moved or copied by a folder operation.
 */
public interface ISCSFolderMovedContent extends ISCSObject
{
    /**
     * Returns true if the item is a link.
     */
    public boolean isLink();

    /**
     * Returns the link ID of the item.
     */
    public String getLinkID();

    /**
     * Returns the content ID of the item.
     */
    public String getContentID();
}
