/*
 * Wraps a folder record from the content server as typed getters and setters over named properties
 * inherited from SCSContent. Plain values come straight from string, boolean, int and date
 * properties, with fixed defaults for the boolean and int ones. ID-valued properties are read as
 * strings and turned into ID objects through the object factory, which receives this folder's own
 * source adapter. The ID interface classes are looked up by name on first use and kept in static
 * fields shared by all instances. _getBundleList puts this class's two resource bundles ahead of
 * those gathered by the superclass.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.ISCSID;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.client.api.scs.component.folder.ISCSLinkID;
import com.miredex.cis.client.api.scs.impl.SCSContent;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

public class SCSFolder extends SCSContent implements ISCSFolder {
    
    /**
     * Bundle for the link-related properties; SCSFolderContent loads a bundle of the same name.
     */
    protected static final ResourceBundle s_linkRes =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.activelink");
    /**
     * Folder-node bundle, also reused by SCSFolderAddLinkResponse in its own bundle list.
     */
    protected static final ResourceBundle s_res =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.foldernode");

    /**
     * Lets the superclass fill the list first, then inserts at positions 0 and 1, so the result
     * runs folder-node bundle, link bundle, then the inherited bundles.
     */
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        bundleList.add(1, s_linkRes);
        return bundleList;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#isLink()
     */
    public boolean isLink() {
        // A missing flag reads as false, the same default every boolean getter in this class uses.
        return getBooleanProperty("link", false);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getLinkID()
     */
    public ISCSLinkID getLinkID() {
        // Returns null when the linkID property is absent; otherwise it creates a new link ID
        // object and loads it with the raw string.
        String linkIDStr = getStringProperty("linkID");
        ISCSLinkID linkID = null;
        if (linkIDStr != null) {
            // The interface class is looked up once and cached in linkIDClass; the factory gets
            // the class, a null second argument and this folder's source adapter.
            linkID = (ISCSLinkID)getObjectFactory().createObject(linkIDClass == null ? linkIDClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSLinkID") : linkIDClass, null, getSourceAdapter());
            linkID.setLinkID(linkIDStr);
        }
        return linkID;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getLinkCreatedDate()
     */
    public Date getLinkCreatedDate() {
        return getDateProperty("linkCreatedDate");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getLinkFolderID()
     */
    public ISCSFolderID getLinkFolderID() {
        // Same null-or-build pattern as getLinkID, but it uses the shared folderIDClass cache,
        // which getLinkItemID and getParentID also fill.
        String linkFolderIDStr = getStringProperty("linkFolderID");
        ISCSFolderID folderID = null;
        if (linkFolderIDStr != null) {
            folderID = (ISCSFolderID)getObjectFactory().createObject(folderIDClass == null ? folderIDClass = loadClass("com.miredex.cis.client.api.scs.ISCSFolderID") : folderIDClass, null, getSourceAdapter());
            folderID.setFolderID(linkFolderIDStr);
        }
        return folderID;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getLinkName()
     */
    public String getLinkName() {
        return getStringProperty("linkName");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getLinkOwner()
     */
    public String getLinkOwner() {
        return getStringProperty("linkOwner");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getLinkType()
     */
    public int getLinkType() {
        // An absent link type yields 0.
        return getIntProperty("linkType", 0);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getLinkItemID()
     */
    public ISCSID getLinkItemID() {
        // Builds an ISCSFolderID from the linkItemID string and returns it as the wider ISCSID;
        // the result is null when the property is absent.
        String linkItemIDStr = getStringProperty("linkItemID");
        ISCSFolderID id = null;
        if (linkItemIDStr != null) {
            id = (ISCSFolderID)getObjectFactory().createObject(folderIDClass == null ? folderIDClass = loadClass("com.miredex.cis.client.api.scs.ISCSFolderID") : folderIDClass, null, getSourceAdapter());
            id.setFolderID(linkItemIDStr);
        }
        return id;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getName()
     */
    public String getName() {
        // getName and getFolderName read the same folderName property, so setFolderName changes
        // what both return.
        return getFolderName();
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getFolderName()
     */
    public String getFolderName() {
        return getStringProperty("folderName");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#setFolderName(java.lang.String)
     */
    public void setFolderName(String folderName) {
        setStringProperty("folderName", folderName);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getFolderOwner()
     */
    public String getFolderOwner() {
        return getStringProperty("folderOwner");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getCollectionMark()
     */
    public String getCollectionMark() {
        return getStringProperty("collectionMark");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#isInherit()
     */
    public boolean isInherit() {
        return getBooleanProperty("inherit", false);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#isEnabled()
     */
    public boolean isEnabled() {
        return getBooleanProperty("enabled", false);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#isWritable()
     */
    public boolean isWritable() {
        return getBooleanProperty("writable", false);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#isReadable()
     */
    public boolean isReadable() {
        return getBooleanProperty("readable", false);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#isCanDelete()
     */
    public boolean isCanDelete() {
        return getBooleanProperty("canDelete", false);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#setFolderOwner(java.lang.String)
     */
    public void setFolderOwner(String folderOwner) {
        setStringProperty("folderOwner", folderOwner);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getParentID()
     */
    public ISCSFolderID getParentID() {
        // Returns null when there is no parentID string; otherwise it returns a new folder ID set
        // from that string.
        String parentID = getStringProperty("parentID");
        ISCSFolderID folderID = null;
        if (parentID != null) {
            folderID = (ISCSFolderID)getObjectFactory().createObject(folderIDClass == null ? folderIDClass = loadClass("com.miredex.cis.client.api.scs.ISCSFolderID") : folderIDClass, null, getSourceAdapter());
            folderID.setFolderID(parentID);
        }
        return folderID;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#setParentID(com.miredex.cis.client.api.scs.ISCSFolderID)
     */
    public void setParentID(ISCSFolderID parentID) {
        // Only the string form of the ID is stored, through getFolderID; a null argument throws
        // NullPointerException before anything is written.
        setStringProperty("parentID", parentID.getFolderID());
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolder#getFolderPath()
     */
    public ISCSFolderPathID getFolderPath() {
        // Builds a folder path object, not a folder ID, using its own cached class and
        // setFolderPath; the result is null when folderPath is absent.
        String folderPath = getStringProperty("folderPath");
        ISCSFolderPathID folderPathID = null;
        if (folderPath != null) {
            folderPathID = (ISCSFolderPathID)getObjectFactory().createObject(folderPathIDClass == null ? folderPathIDClass = loadClass("com.miredex.cis.client.api.scs.ISCSFolderPathID") : folderPathIDClass, null, getSourceAdapter());
            folderPathID.setFolderPath(folderPath);
        }
        return folderPathID;
    }

    public Date getCreatedDate() {
        return getDateProperty("createdDate");
    }

    public Date getLastModifiedDate() {
        return getDateProperty("lastModifiedDate");
    }

    /**
     * Shared by all instances and filled lazily by the getters above; each stays null until the
     * first getter that needs that class runs.
     */
    static Class linkIDClass,
		 folderIDClass,
		 folderPathIDClass;
    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so the getters can call
     * this inline without a try block.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
