package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSFolderMovedContent;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The client-side implementation of the
 * {@link ISCSFolderMovedContent} interface.
 */
public class SCSFolderMovedContent extends SCSPropertiesObject implements ISCSFolderMovedContent
{

    /**
     * Bundle for this object type. It is inserted ahead of the superclass bundles.
     */
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.component.folder.resources.foldermovedcontent");
    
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
     * Gets the link ID of the content item.
     * 
     * @return The link ID of the object
     */	 
	public String getLinkID()
	{
		// The moved content's identifiers are read from the "linkID" and "contentID" properties.
		return getStringProperty("linkID");
	}
    
    /**
     * Gets the content ID of the content item.
     * 
     * @return The content ID of the object
     */	 
	public String getContentID()
	{
		return getStringProperty("contentID");
	}
}
