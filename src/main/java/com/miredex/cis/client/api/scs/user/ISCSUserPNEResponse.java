package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response carrying the PNE data (saved searches and saved links) of a user.
 */
public interface ISCSUserPNEResponse extends ISCSServerResponse
{
    /**
     * Returns the saved searches.
     *
     * @return a list of ISCSSavedSearch objects
     */
    public List getSavedSearches();

    /**
     * Returns the saved links.
     *
     * @return a list of ISCSSavedLink objects
     */
    public List getSavedLinks();
}
