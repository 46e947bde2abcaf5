/*
 * Reads the server's reply for displaying a folder: its subfolder rows, its content items and the
 * current folder. During validation it passes the "folders" result set and the response's
 * dCollectionPath string to SCSFolderResponseUtil.BuildCollectionPath. That step therefore runs
 * once, when the response is validated, not on each getFolders call. The folder and content
 * interface classes are looked up by name once and cached.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse;
import com.miredex.cis.client.api.scs.component.folder.util.SCSFolderResponseUtil;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import java.util.List;
import java.util.ResourceBundle;

public class SCSFolderDisplayResponse extends SCSServerResponse implements ISCSFolderDisplayResponse {

    protected static final ResourceBundle s_res =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.folderdisplayresponse");

    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    /**
     * Runs the superclass check first, so if it throws CreateAPIObjectException the path step
     * never runs.
     */
    protected void _isValid() throws CreateAPIObjectException {
        super._isValid();
        // When getDataBinder returns null, the path step is skipped and validation ends after the
        // superclass check.
        if (getDataBinder() != null) {
            IDataResultSet resultSet = getResultSetProperty("folders");
            String collectionPath = getStringProperty("dCollectionPath");
            SCSFolderResponseUtil.BuildCollectionPath(resultSet, collectionPath);
        }
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse#getFolders()
     */
    public List getFolders() {
        return getResultSet("folders", folderClass == null ? folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder") : folderClass);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse#getItems()
     */
    public List getItems() {
        return getResultSet("items", folderContentClass == null ? folderContentClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent") : folderContentClass);
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse#getCurrentFolder()
     */
    public ISCSFolder getCurrentFolder() {
        // Prefers the single row of the "currentFolder" result set; a null result sends control to
        // the fallback below.
        ISCSFolder currentFolder = (ISCSFolder)getResultSetSingleRow("currentFolder", folderClass == null ? folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder") : folderClass);
        if (currentFolder != null) {
            return currentFolder;
        }
        // Fallback is copyObject with the folder interface class, the same route
        // SCSFolderDeleteContentResponse.getFolder always takes.
        return (ISCSFolder)copyObject(folderClass == null ? folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder") : folderClass);
    }
    static Class folderClass,
		 folderContentClass;
    /**
     * A missing class surfaces as NoClassDefFoundError, so the getters above need no try block.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
