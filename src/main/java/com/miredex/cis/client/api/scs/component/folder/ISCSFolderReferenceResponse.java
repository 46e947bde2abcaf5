package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;

/**
 * Response resolving a folder reference to either a folder or a document.
 */
public interface ISCSFolderReferenceResponse extends ISCSServerResponse
{
    /**
     * Returns the folder, or null if there is none.
     */
    public ISCSFolder getFolder();

    /**
     * Returns the document node, or null if there is none.
     */
    public ISCSInfoContent getDocNode();

    /**
     * Returns true if the reference is a folder.
     */
    public boolean isFolder();

    /**
     * Returns true if the reference is a document.
     */
    public boolean isContent();
}
