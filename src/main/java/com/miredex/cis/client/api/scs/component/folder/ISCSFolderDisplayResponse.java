package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response to displaying a folder: its subfolders, its items and the
 * folder itself.
 */
public interface ISCSFolderDisplayResponse extends ISCSServerResponse
{
    /**
     * Returns the subfolders (ISCSFolder objects).
     */
    public List getFolders();

    /**
     * Returns the items of the folder (ISCSFolderContent objects).
     */
    public List getItems();

    /**
     * Returns the folder being displayed.
     */
    public ISCSFolder getCurrentFolder();
}
