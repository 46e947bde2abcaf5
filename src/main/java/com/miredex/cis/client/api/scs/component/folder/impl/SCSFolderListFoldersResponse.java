/*
 * Wraps a folder-listing server response and exposes its "folders" result set as a list of folder
 * objects. The validation hook runs the superclass check first. When a data binder is present, it
 * then hands the folder rows and the "dCollectionPath" value to
 * SCSFolderResponseUtil.BuildCollectionPath. The folder interface is loaded by name on first use
 * and cached in a static field.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderListFoldersResponse;
import com.miredex.cis.client.api.scs.component.folder.util.SCSFolderResponseUtil;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The client-side implementation of the
 * {@link ISCSFolderListFoldersResponse} interface.
 */
public class SCSFolderListFoldersResponse extends SCSServerResponse implements ISCSFolderListFoldersResponse
{

	public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.folderlistfoldersresponse"); //$NON-NLS-1$
	

	protected List _getBundleList(List list)
	{
		list = super._getBundleList(list);
		
		// Inserting at index 0 places this bundle ahead of every bundle the superclass added.
		list.add(0, s_res);

		return list;
	}
	
	protected void _isValid() throws CreateAPIObjectException
	{
		super._isValid();
		// The path step runs only when a data binder exists.
		if(getDataBinder()!= null)
		{
			IDataResultSet dataFolders = getResultSetProperty("folders");
			String lastChildAPath = getStringProperty("dCollectionPath");
			SCSFolderResponseUtil.BuildCollectionPath(dataFolders, lastChildAPath);
		}
	}

    /**
     * Gets the Folders in the result.
     * The result contains objects of type
     * {@link com.miredex.cis.client.api.scs.component.folder.ISCSFolder}.
     *
     * @return The Folders in the response
     */
    public List getFolders()
    {
        // Loads the class on the first call and reuses the cached one afterward.
        return getResultSet("folders", folderClass == null ? (folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder")) : folderClass); //$NON-NLS-1$
    }

    /**
     * Class variables that are initialized lazily.
     */
    static Class folderClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            // Rethrows as an unchecked Error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
