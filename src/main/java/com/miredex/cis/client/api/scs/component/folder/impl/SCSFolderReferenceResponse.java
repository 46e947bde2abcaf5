package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderReferenceResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.common.util.StringTools;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The client-side implementation of the
 * {@link ISCSFolderReferenceResponse} interface.
 */
public class SCSFolderReferenceResponse extends SCSServerResponse implements ISCSFolderReferenceResponse
{

    /**
     * Bundle for this response type. It is inserted ahead of the superclass bundles.
     */
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.folderreferenceresponse");
    
	protected List _getBundleList(List list)
	{
		// The superclass list is built first, and this bundle is placed at index 0 so it precedes
		// them.
		list = super._getBundleList(list);
		
		list.add(0, s_res);

		return list;
	}

    /**
     * Gets the Folder from this object, if any.
     *
     * @return The Folder or null if none is found.
     */
    public ISCSFolder getFolder()
    {
        ISCSFolder folder = null;
        // A folder is copied out only when isFolder is true. Otherwise the method returns null and
        // no class is loaded.
        if(isFolder())
        {   
    		folder = (ISCSFolder)copyObject(folderClass == null ? (folderClass = loadClass("com.miredex.cis.client.api.scs.component.folder.ISCSFolder")) : folderClass); //$NON-NLS-1$
        }
        return(folder);
    }
    static Class folderClass;
 

    /**
     * Gets the Doc Node from this object, if any.
     *
     * @return The Doc Node or null if none is found.
     */
    public ISCSInfoContent getDocNode()
    {
        ISCSInfoContent contentInfo = null;
        // Content is copied only when isContent is true. The two checks are independent, so one
        // response could satisfy both.
        if(isContent())
        {
    		contentInfo = (ISCSInfoContent)copyObject(infoContentClass == null ? (infoContentClass = loadClass("com.miredex.cis.client.api.scs.document.information.ISCSInfoContent")) : infoContentClass); //$NON-NLS-1$
        }
        return(contentInfo);
    }
    static Class infoContentClass;
 

    /**
     * Determines if the object is a folder.
     *
     * @return true if a folder, false otherwise
     */
    public boolean isFolder()
    {
        boolean result = false;
        // A folder is recognised by a non-empty "folderName". An empty name counts as not a
        // folder.
        String folderName = getPropertyAsString("folderName"); //$NON-NLS-1$
        if(!StringTools.isEmpty(folderName))
        {
            result = true;
        }

        return (result);
    }

    /**
     * Determines if the object is a document node.
     *
     * @return true if a document node, false otherwise
     */
    public boolean isContent()
    {
        boolean result = false;
        // Content is recognised by a non-empty "contentID". An empty ID counts as no content.
        String contentID = getPropertyAsString("contentID"); //$NON-NLS-1$
        if(!StringTools.isEmpty(contentID))
        {
            result = true;
        }

        return (result);
    }

    /**
     * Loads a class by name; used to initialize the class variables lazily.
     */
    static Class loadClass(String name) {
        // Converts the checked ClassNotFoundException into NoClassDefFoundError, so getFolder and
        // getDocNode declare no checked exception.
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
