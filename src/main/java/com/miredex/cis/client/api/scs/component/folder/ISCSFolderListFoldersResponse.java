package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response listing the subfolders of a folder.
 */
public interface ISCSFolderListFoldersResponse extends ISCSServerResponse
{
    /**
     * Returns the folders (ISCSFolder objects).
     */
    public List getFolders();
}
