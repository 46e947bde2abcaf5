package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

/**
 * Response to an operation on one folder (create, delete).
 */
public interface ISCSFolderSingleNodeResponse extends ISCSServerResponse
{
    /**
     * Returns the folder.
     */
    public ISCSFolder getFolder();
}
