package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response describing one folder together with its ancestors.
 */
public interface ISCSFolderInfoResponse extends ISCSServerResponse
{
    /**
     * Returns the folder.
     */
    public ISCSFolder getFolder();

    /**
     * Returns the folders of the ancestor chain (ISCSFolder objects).
     */
    public List getFolders();
}
