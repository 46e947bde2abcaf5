/*
 * Typed result returned by the folder API's getFolderHierarchy calls, exposing the hierarchy as an
 * untyped list.
 */
package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

public interface ISCSFolderHierarchyResponse extends ISCSServerResponse
{
    /**
     * Returns the folders (ISCSFolder objects).
     */
    public List getFolders();
}
