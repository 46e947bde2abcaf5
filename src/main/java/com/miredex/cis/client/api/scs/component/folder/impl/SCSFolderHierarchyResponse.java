/*
 * Reads a folder hierarchy reply and returns its "folders" result set as a list typed by the
 * ISCSFolder interface. That class is looked up by name on first use and cached in a static field,
 * and this response's bundle goes ahead of the inherited ones.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolderHierarchyResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSFolderHierarchyResponse  extends SCSServerResponse implements ISCSFolderHierarchyResponse {
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.folderhierarchyresponse");
    
    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderHierarchyResponse#getFolders()
     */
    public List getFolders() {
        // Unlike SCSFolderInfoResponse.getFolders, this adds no computed dCollectionPath to the
        // rows.
        return getResultSet("folders", folderClass == null ? folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder") : folderClass);
    }
    static Class folderClass;
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
