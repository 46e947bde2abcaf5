/*
 * Reads the server's reply after content is deleted from a folder. The folder comes from
 * copyObject with the ISCSFolder interface class. The listed contents come from the "contents"
 * result set, with each row typed as ISCSFolderContent. Both interface classes are looked up by
 * name on first use and cached in static fields.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderDeleteContentResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSFolderDeleteContentResponse extends SCSServerResponse implements ISCSFolderDeleteContentResponse {

    public static final ResourceBundle s_res =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.folderdeletecontentresponse");

    /**
     * Adds only this response's bundle, at the front of the inherited list.
     */
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderDeleteContentResponse#getFolder()
     */
    public ISCSFolder getFolder() {
        return (ISCSFolder)copyObject(folderClass == null ? folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder") : folderClass);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderDeleteContentResponse#getContents()
     */
    public List getContents() {
        // getResultSet is given the ISCSFolderContent interface class, not an implementation
        // class, to type each row of "contents".
        return getResultSet("contents", folderContentClass == null ? folderContentClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent") : folderContentClass);
    }
    static Class folderClass,
		 folderContentClass;
    /**
     * A missing class surfaces as NoClassDefFoundError rather than a checked exception.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
