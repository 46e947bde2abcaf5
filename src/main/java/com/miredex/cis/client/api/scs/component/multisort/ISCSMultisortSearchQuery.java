package com.miredex.cis.client.api.scs.component.multisort;

import com.miredex.cis.client.api.scs.search.ISCSSearchQuery;

/**
 * A search query sorted on several fields.
 */
public interface ISCSMultisortSearchQuery extends ISCSSearchQuery
{
    /**
     * Returns the multisort specification.
     */
    public String getMultisortSpec();

    /**
     * Sets the multisort specification.
     */
    public void setMultisortSpec(String multisortSpec);
}
