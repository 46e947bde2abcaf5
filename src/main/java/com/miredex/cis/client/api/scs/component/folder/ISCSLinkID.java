package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSID;

/**
 * Identifies a folder link by its link ID.
 */
public interface ISCSLinkID extends ISCSID
{
    /**
     * Returns the link ID.
     */
    public String getLinkID();

    /**
     * Sets the link ID.
     */
    public void setLinkID(String linkId);
}
