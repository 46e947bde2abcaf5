package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response to deleting the content of a folder: the folder and its
 * remaining contents.
 */
public interface ISCSFolderDeleteContentResponse extends ISCSServerResponse
{
    /**
     * Returns the folder.
     */
    public ISCSFolder getFolder();

    /**
     * Returns the remaining contents of the folder (ISCSFolderContent
     * objects).
     */
    public List getContents();
}
