package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSID;

import java.util.Date;

/**
 * One content entry of a folder, either a document or a link to one.
 */
public interface ISCSFolderContent extends ISCSContent
{
    /**
     * Returns the web URL of the content.
     */
    public String getWebUrl();

    /**
     * Returns the web file name of the content.
     */
    public String getWebFileName();

    /**
     * Returns true if this entry is a link.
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
}
