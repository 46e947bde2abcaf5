/*
 * Reads the server's reply to adding a link. The link name and type come back as plain strings.
 * The folder ID comes from copyObject, given the ISCSFolderID interface class, which is looked up
 * by name once and cached in a static field. The bundle list has this response's bundle first and
 * reuses SCSFolder's folder-node bundle second.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSFolderAddLinkResponse extends SCSServerResponse implements ISCSFolderAddLinkResponse {

    protected static final ResourceBundle s_res =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.folderaddlinkresponse");

    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        // Reuses SCSFolder's folder-node bundle instead of loading a second copy.
        bundleList.add(1, SCSFolder.s_res);
        return bundleList;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse#getLinkName()
     */
    public String getLinkName() {
        return getStringProperty("linkName");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse#getLinkType()
     */
    public String getLinkType() {
        // Unlike SCSFolder.getLinkType, this returns the raw string, with no int conversion and no
        // default.
        return getStringProperty("linkType");
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse#getFolderID()
     */
    public ISCSFolderID getFolderID() {
    	return  (ISCSFolderID)copyObject(folderIDClass == null ? folderIDClass = loadClass("com.miredex.cis.client.api.scs.ISCSFolderID") : folderIDClass);
    }

    static Class folderIDClass;
    /**
     * A missing class becomes NoClassDefFoundError, so the inline lookup in getFolderID needs no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
