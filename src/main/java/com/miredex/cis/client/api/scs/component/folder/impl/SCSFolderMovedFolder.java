package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolderMovedFolder;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The client-side implementation of the
 * {@link ISCSFolderMovedFolder} interface.
 */
public class SCSFolderMovedFolder extends SCSPropertiesObject implements ISCSFolderMovedFolder
{

    /**
     * Bundle for this object type. It is inserted ahead of the superclass bundles.
     */
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.foldermovedfolder");
    
	protected List _getBundleList(List list)
	{
		// The superclass list is built first, and this bundle is placed at index 0 so it precedes
		// them.
		list = super._getBundleList(list);
		
		list.add(0, s_res);

		return list;
	}

    /**
     * Gets a boolean indicating whether this object is a link.
     * 
     * @return A boolean indicating whether this object is a link
     */	 
	public boolean isLink()
	{
		// Returns false when the "link" property is absent, because false is passed as the
		// default.
		return getBooleanProperty("link", false);
	}
    
    /**
     * Gets the link id of the folder.
     * 
     * @return The link id of the object
     */	 
	public String getLinkID()
	{
		// Folder values are read from the "from"-prefixed properties: "fromCollectiondLinkID",
		// "fromdCollectionID" and "fromdCollectionPath".
		return getStringProperty("fromCollectiondLinkID");
	}
    
    /**
     * Gets the folder id of the folder.
     * 
     * @return The folder id of the object
     */	 
	public String getFolderID()
	{
		return getStringProperty("fromdCollectionID");
	}
    
    /**
     * Gets the server path of the folder.
     * 
     * @return The server path of the object
     */	 
	public String getPath()
	{
		return getStringProperty("fromdCollectionPath");
	}
}
