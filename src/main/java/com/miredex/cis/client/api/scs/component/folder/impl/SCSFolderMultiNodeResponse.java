package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The client-side implementation of the
 * {@link ISCSFolderMultiNodeResponse} interface.
 */
public class SCSFolderMultiNodeResponse extends SCSServerResponse implements ISCSFolderMultiNodeResponse
{

    /**
     * Bundle for this response type. It is inserted ahead of the superclass bundles.
     */
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.foldermultinoderesponse");

	protected List _getBundleList(List list)
	{
		// The superclass list is built first, and this bundle is placed at index 0 so it precedes
		// them.
		list = super._getBundleList(list);
		
		list.add(0, s_res);

		return list;
	}

    /**
     * Gets the Moved Folders list.
     * The result contains objects of type
     * {@link com.miredex.cis.client.api.scs.component.folder.ISCSFolderMovedFolder}.
     *
     * @return The moved Folders list
     */
    public List getMovedFolders()
    {
   		// Each getter caches its own element class in a separate static field. The class is loaded
   		// on the first call and reused afterwards.
   		return getResultSet("movedFolders", movedFolderClass == null ? (movedFolderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolderMovedFolder")) : movedFolderClass); //$NON-NLS-1$
    }
    static Class movedFolderClass;
 

    /**
     * Gets the Moved Contents list in this response.
     * The result contains objects of type
     * {@link com.miredex.cis.client.api.scs.component.folder.ISCSFolderMovedContent}.
     *
     * @return The moved Contents list
     */
    public List getMovedContents()
    {
   		return getResultSet("movedContents", movedContentClass == null ? (movedContentClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolderMovedContent")) : movedContentClass); //$NON-NLS-1$
    }
    static Class movedContentClass;
 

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
