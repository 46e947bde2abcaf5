/*
 * Presents one item listed inside a folder as typed getters over properties inherited from
 * SCSContent. The getters cover the item's web location and, for links, the link's details. The
 * link and folder ID interface classes are looked up by name on first use and cached in static
 * fields. The link ID comes from copyObject and the link item ID is the document ID, while the
 * link folder ID is built from a string through the object factory with this object's source
 * adapter.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSID;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent;
import com.miredex.cis.client.api.scs.component.folder.ISCSLinkID;
import com.miredex.cis.client.api.scs.impl.SCSContent;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public class SCSFolderContent extends SCSContent implements ISCSFolderContent {
    
    /**
     * Declared public, unlike SCSFolder's protected bundles of the same names, so code outside the
     * package can refer to them.
     */
    public static final ResourceBundle s_linkRes =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.activelink");
    public static final ResourceBundle s_res =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.activefoldercontent");

    /**
     * Same ordering as in SCSFolder: the content bundle first, the link bundle second, then the
     * inherited bundles.
     */
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        bundleList.add(1, s_linkRes);
        return bundleList;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getWebUrl()
     */
    public String getWebUrl() {
        return getStringProperty("webUrl");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getWebFileName()
     */
    public String getWebFileName() {
        return getStringProperty("webFileName");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#isLink()
     */
    public boolean isLink() {
        return getBooleanProperty("link", false);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getLinkID()
     */
    public ISCSLinkID getLinkID() {
        // Unlike SCSFolder.getLinkID, which builds the ID from the linkID string and returns null
        // when it is absent, this delegates to copyObject with the link ID interface class.
        return (ISCSLinkID)copyObject(linkIDClass == null ? linkIDClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSLinkID") : linkIDClass);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getLinkCreatedDate()
     */
    public Date getLinkCreatedDate() {
        return getDateProperty("linkCreatedDate");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getLinkFolderID()
     */
    public ISCSFolderID getLinkFolderID() {
        // Returns null when no linkFolderID string is present; otherwise it builds a folder ID
        // through the factory and sets it from that string.
        String linkFolderID = getStringProperty("linkFolderID");
        ISCSFolderID folderID = null;
        if (linkFolderID != null) {
            folderID = (ISCSFolderID)getObjectFactory().createObject(folderIDClass == null ? folderIDClass = loadClass("com.miredex.cis.client.api.scs.ISCSFolderID") : folderIDClass, null, getSourceAdapter());
            folderID.setFolderID(linkFolderID);
        }
        return folderID;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getLinkName()
     */
    public String getLinkName() {
        return getStringProperty("linkName");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getLinkOwner()
     */
    public String getLinkOwner() {
        return getStringProperty("linkOwner");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getLinkType()
     */
    public int getLinkType() {
        // Defaults to 0 when the property is absent.
        return getIntProperty("linkType", 0);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent#getLinkItemID()
     */
    public ISCSID getLinkItemID() {
        // Identifies the linked item by this content's document ID, not by a linkItemID property
        // as SCSFolder does.
        return getDocumentID();
    }
    /**
     * Lazily filled class caches shared across all instances.
     */
    static Class linkIDClass,
		 folderIDClass;
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the inline lookups need no try
     * block.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
