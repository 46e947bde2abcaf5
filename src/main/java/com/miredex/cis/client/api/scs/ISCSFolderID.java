package com.miredex.cis.client.api.scs;

/**
 * Identifies a folder by its folder ID.
 */
public interface ISCSFolderID extends ISCSID
{
    /**
     * Returns the folder ID.
     */
    public String getFolderID();

    /**
     * Sets the folder ID.
     */
    public void setFolderID(String id);
}
