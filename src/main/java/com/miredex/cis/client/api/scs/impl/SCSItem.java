/*
 * Gives an item typed access to its content ID, document ID, security account, security group,
 * author and type. The plain values are kept as string properties of the base object. The ID
 * getters load the interface class once into a static field and ask copyObject for an object of
 * that type built from this item. They return null when that object carries no ID, while the ID
 * setters pass the given object to mergeObject instead. This class's resource bundle is placed
 * first in the bundle list.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSItem;
import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Class used to represent active items within other active objects.
 */
public class SCSItem extends SCSPropertiesObject implements ISCSItem
{
	public static ResourceBundle s_res = ResourceBundle
			.getBundle("com.miredex.cis.client.api.scs.resources.activenode");
	

	protected List _getBundleList(List bundleList)
	{
		bundleList = super._getBundleList(bundleList);
		// Index 0 puts this class's bundle ahead of the bundles the superclass added, so a search
		// that stops at the first match prefers it.
		bundleList.add(0, s_res);
		return bundleList;
	}

	

	protected void applyMergeFilterForDataBinder(ISCSObject destionationObject)
	{
		// The destination argument is not consulted, and the filter is always reset to the
		// standard one.
		setPropertyFilter(SCSAPIUtil.createStandardFilter());
	}
	
	public ISCSContentID  getContentID()
	{
		// The Class is loaded on the first call and then cached in the static field, which all
		// items share.
		ISCSContentID object = (ISCSContentID)copyObject( (this.contentIdClass == null ? this.contentIdClass = loadClass("com.miredex.cis.client.api.scs.ISCSContentID") : this.contentIdClass));
		
		// The copy is returned even when the item holds no content ID, so this check turns that
		// case into null.
		if(object.getContentID() == null )
			return null;
		
		return object;
	}

	public void setContentID(ISCSContentID contendID)
	{
		mergeObject( contendID );
	}
	
	static Class contentIdClass;
	static Class documentIdClass;
	
	public ISCSDocumentID  getDocumentID()
	{
		ISCSDocumentID object = (ISCSDocumentID)copyObject( (this.documentIdClass == null ? this.documentIdClass = loadClass("com.miredex.cis.client.api.scs.ISCSDocumentID") : this.documentIdClass));
		
		if(object.getDocumentID() == null )
			return null;
		
		return object;		
		
	}

	public void setDocumentID(ISCSDocumentID documentID)
	{
		mergeObject( documentID );
	}
	
	public String getSecurityAccount()
	{
		return getStringProperty("securityAccount");
	}

	/**
	 * setSecurityAccount
	 * 
	 * Mutator method for security account.
	 * 
	 * @return void
	 */
	public void setSecurityAccount(String secAccount)
	{
		setStringProperty("securityAccount", secAccount);
	}
	
		
	public String getSecurityGroup()
	{
		return getStringProperty("securityGroup");
	}

	/**
	 * setSecurityGroup
	 * 
	 * Mutator method for security group.
	 * 
	 * @return void
	 */
	public void setSecurityGroup(String secAccount)
	{
		setStringProperty("securityGroup", secAccount);
	}
	
	
	/**
	 * getAuthor
	 * 
	 * Accessor that returns the author who created the item.
	 * 
	 * @return String
	 */
	public String getAuthor()
	{
		return getStringProperty("author");
	}

	/**
	 * setAuthor
	 * 
	 * Mutator that sets the author who created the item.
	 * 
	 * @return void
	 */
	public void setAuthor(String author)
	{
		setStringProperty("author", author);
	}

	public String getType()
	{
		return getStringProperty("type");
	}

	public void setType(String type)
	{
		setStringProperty("type", type);
	}

	
	/**
	 * Turns the checked ClassNotFoundException into an Error, so the inline lazy-load expressions
	 * in the getters need no try block.
	 */
	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
