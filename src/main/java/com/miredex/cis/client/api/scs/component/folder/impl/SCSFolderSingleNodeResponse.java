package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderSingleNodeResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The client-side implementation of the
 * {@link ISCSFolderSingleNodeResponse} interface.
 */
public class SCSFolderSingleNodeResponse extends SCSServerResponse implements ISCSFolderSingleNodeResponse
{

	protected transient ISCSFolder m_folder = null;
    /**
     * Bundle for this response type. It is inserted ahead of the superclass bundles.
     */
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.foldersinglenoderesponse");

	protected List _getBundleList(List list)
	{
		// The superclass list is built first, and this bundle is placed at index 0 so it precedes
		// them.
		list = super._getBundleList(list);
		
		list.add(0, s_res);


		return list;
	}

    /**
     * Gets the Folder from this object. 
     *
     * @return The Folder
     */
    public ISCSFolder getFolder()
    {
		// Unlike the reference response, no check is made first: copyObject runs on every call.
		// The folder class is loaded once and cached in a static field.
		return (ISCSFolder)copyObject(folderClass == null ? (folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder")) : folderClass); //$NON-NLS-1$
    }
    static Class folderClass;
 

    /**
     * Loads a class by name; used to initialize the class variables lazily.
     */
    static Class loadClass(String name) {
        // Converts the checked ClassNotFoundException into NoClassDefFoundError, so getFolder
        // declares no checked exception.
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
