package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response to an operation on several folder items (move, copy, delete).
 */
public interface ISCSFolderMultiNodeResponse extends ISCSServerResponse
{
    /**
     * Returns the moved folders (ISCSFolderMovedFolder objects).
     */
    public List getMovedFolders();

    /**
     * Returns the moved contents (ISCSFolderMovedContent objects).
     */
    public List getMovedContents();
}
