/*
 * Reads the reply that lists a folder's contents and returns the "contents" result set as a list.
 * Rows are typed by ISCSInfoContent from the document information package, not by the folder
 * package's ISCSFolderContent. That class is looked up by name on first use and cached in a static
 * field, and only this response's bundle is added ahead of the inherited ones.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolderListContentsResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSFolderListContentsResponse extends SCSServerResponse implements ISCSFolderListContentsResponse {

    public static final ResourceBundle s_res =
        ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.folderlistcontentsresponse");

    protected List _getBundleList(List bundleList) {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSFolderListContentsResponse#getContents()
     */
    public List getContents() {
        return getResultSet("contents", infoContentClass == null ? infoContentClass = loadClass("com.miredex.cis.client.api.scs.document.information.ISCSInfoContent") : infoContentClass);
    }
    static Class infoContentClass;
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so getContents can look the class up
     * inline.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
