package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.ISCSID;

import java.util.Date;

/**
 * A folder of the folders component, or a link to one.
 */
public interface ISCSFolder extends ISCSContent
{
    /**
     * Returns true if this folder entry is a link.
     */
    public boolean isLink();

    /**
     * Returns the link ID, or null when this is not a link.
     */
    public ISCSLinkID getLinkID();

    /**
     * Returns the date the link was created.
     */
    public Date getLinkCreatedDate();

    /**
     * Returns the ID of the folder holding the link, or null.
     */
    public ISCSFolderID getLinkFolderID();

    /**
     * Returns the name of the link.
     */
    public String getLinkName();

    /**
     * Returns the owner of the link.
     */
    public String getLinkOwner();

    /**
     * Returns the type of the link.
     */
    public int getLinkType();

    /**
     * Returns the ID of the item the link points at, or null.
     */
    public ISCSID getLinkItemID();

    /**
     * Returns the name of the folder.
     */
    public String getName();

    /**
     * Returns the name of the folder.
     */
    public String getFolderName();

    /**
     * Sets the name of the folder.
     */
    public void setFolderName(String folderName);

    /**
     * Returns the owner of the folder.
     */
    public String getFolderOwner();

    /**
     * Sets the owner of the folder.
     */
    public void setFolderOwner(String folderOwner);

    /**
     * Returns the collection mark of the folder.
     */
    public String getCollectionMark();

    /**
     * Returns true if the folder inherits its parent's metadata.
     */
    public boolean isInherit();

    /**
     * Returns true if the folder is enabled.
     */
    public boolean isEnabled();

    /**
     * Returns true if the folder is writable.
     */
    public boolean isWritable();

    /**
     * Returns true if the folder is readable.
     */
    public boolean isReadable();

    /**
     * Returns true if the folder can be deleted.
     */
    public boolean isCanDelete();

    /**
     * Returns the ID of the parent folder, or null.
     */
    public ISCSFolderID getParentID();

    /**
     * Sets the ID of the parent folder.
     */
    public void setParentID(ISCSFolderID parentID);

    /**
     * Returns the path of the folder, or null.
     */
    public ISCSFolderPathID getFolderPath();

    /**
     * Returns the date the folder was created.
     */
    public Date getCreatedDate();

    /**
     * Returns the date the folder was last modified.
     */
    public Date getLastModifiedDate();
}
