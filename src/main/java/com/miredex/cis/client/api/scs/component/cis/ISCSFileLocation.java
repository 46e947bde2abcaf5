package com.miredex.cis.client.api.scs.component.cis;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The location of a file on the server: a root directory and a path
 * relative to it.
 */
public interface ISCSFileLocation extends ISCSObject
{
    /**
     * Returns the path of the file relative to its root.
     */
    public String getRelativePath();

    /**
     * Returns the server root directory.
     */
    public String getServerRoot();

    /**
     * Returns the MD5 checksum of the file.
     */
    public String getMD5();

    /**
     * Returns the weblayout root directory.
     */
    public String getWeblayoutRoot();

    /**
     * Returns the vault root directory.
     */
    public String getVaultRoot();

    /**
     * Returns the location type ("weblayout", "vault" or "root").
     */
    public String getLocationType();

    /**
     * Returns true if the file is in the weblayout directory.
     */
    public boolean isWeblayoutFile();

    /**
     * Returns true if the file is in the vault directory.
     */
    public boolean isVaultFile();

    /**
     * Returns true if the file is relative to the server root.
     */
    public boolean isRootFile();
}
