package com.miredex.cis.client.api.scs;

/**
 * Identifies a folder by its path.
 */
public interface ISCSFolderPathID extends ISCSID
{
    /**
     * Returns the folder path.
     */
    public String getFolderPath();

    /**
     * Sets the folder path.
     */
    public void setFolderPath(String path);
}
