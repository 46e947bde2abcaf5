package com.miredex.cis.client.api.scs;

/**
 * Identifies an item by its internal ID.
 */
public interface ISCSInternalID extends ISCSID
{
    /**
     * Returns the internal ID.
     */
    public String getInternalID();

    /**
     * Sets the internal ID.
     */
    public void setInternalID(String id);
}
