package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response of a folder search.
 */
public interface ISCSFolderSearchResponse extends ISCSServerResponse
{
    /**
     * Returns the navigation pages (ISCSSearchNavigationPage objects).
     */
    public List getNavigationPages();

    /**
     * Returns the results of the search (ISCSFolder objects).
     */
    public List getResults();
}
