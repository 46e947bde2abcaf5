package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response listing the contents of a folder.
 */
public interface ISCSFolderListContentsResponse extends ISCSServerResponse
{
    /**
     * Returns the contents of the folder (ISCSInfoContent objects).
     */
    public List getContents();
}
