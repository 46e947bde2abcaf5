package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolderSearchResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The client-side implementation of the
 * {@link ISCSFolderSearchResponse} interface.
 */
public class SCSFolderSearchResponse extends SCSServerResponse implements ISCSFolderSearchResponse
{

    /**
     * Bundle for this response type. It is inserted ahead of the superclass bundles.
     */
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.foldersearchresponse");

	protected List _getBundleList(List list)
	{
		// The superclass list is built first, and this bundle is placed at index 0 so it precedes
		// them.
		list = super._getBundleList(list);
		
		list.add(0, s_res);


		return list;
	}

    /**
     * Gets the Navigation Pages in the result.
     * The result contains objects of type
     * {@link com.miredex.cis.client.api.scs.search.ISCSSearchNavigationPage}.
     *
     * @return The Navigation Pages in the response
     */
    public List getNavigationPages()
    {
        // Navigation pages and results each use their own result set name and their own cached
        // element class.
        return getResultSet("navigationPages", navigationPageClass == null ? (navigationPageClass = loadClass("com.miredex.cis.client.api.scs.search.ISCSSearchNavigationPage")) : navigationPageClass); //$NON-NLS-1$
    }
    static Class navigationPageClass;

 
    /**
     * Gets the Folders in the result.
     * The result contains objects of type
     * {@link com.miredex.cis.client.api.scs.component.folder.ISCSFolder}.
     *
     * @return The Folders in the response
     */
    public List getResults()
    {
        return getResultSet("results", folderClass == null ? (folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder")) : folderClass); //$NON-NLS-1$
    }
    static Class folderClass;
 
    /**
     * Loads a class by name; used to initialize the class variables lazily.
     */
    static Class loadClass(String name) {
        // Converts the checked ClassNotFoundException into NoClassDefFoundError, so the getters
        // declare no checked exception.
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
