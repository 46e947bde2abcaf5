/*
 * Reads a folder info reply whose "folders" rows run along a path. getFolders stamps each row with
 * the cumulative collection path, and getFolder takes the last row. When there are no rows,
 * getFolder falls back to copyObject. The folder interface class is looked up by name once and
 * cached.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderInfoResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class SCSFolderInfoResponse extends SCSServerResponse implements ISCSFolderInfoResponse {
    protected transient ISCSFolder m_folder = null;

    protected static final ResourceBundle s_res =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.folderinforesponse");

    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    // --------------------------------------------
    // Convenience Methods
    // --------------------------------------------

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderInfoResponse#getFolder()
     */
    public ISCSFolder getFolder() {
        // Each call goes through getFolders, so the list and its paths are rebuilt every time.
        List folders = getFolders();
        if (!folders.isEmpty()) {
            // The last row carries the longest cumulative path, and that row is returned as the
            // folder.
            return (ISCSFolder)folders.get(folders.size() - 1);
        } else {
            return (ISCSFolder)copyObject(folderClass == null ? folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder") : folderClass);
        }
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderInfoResponse#getFolders()
     */
    public List getFolders() {
        // Calls super.getResultSet directly, then decorates the rows it returns.
        List rows = super.getResultSet("folders", folderClass == null ? folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder") : folderClass);

        // give each row the cumulative path of collection names up to it

        StringBuffer path = new StringBuffer("/");
        // The builder is local and starts at "/", so repeated calls give the same paths; rows
        // named "a" then "b" get "/a/" and then "/a/b/".
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            ISCSObject row = (ISCSObject)it.next();

            path.append(row.getProperty("dCollectionName"));
            path.append("/");

            // Each row gets the path as it stands after its own name is appended, so each path
            // includes every earlier row's name.
            row.setProperty("dCollectionPath", path.toString());
        }

        return rows;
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
