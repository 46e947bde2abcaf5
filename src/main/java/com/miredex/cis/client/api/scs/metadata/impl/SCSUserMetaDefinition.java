/*
 * Describes one user metadata field as a mutable, property-backed object. Each getter and setter
 * pair reads and writes the same key. Caption, name, type, option-list key and type, and the
 * override bit flag are strings. adminEdit, optionList and viewOnly are booleans that read as
 * false until set.
 */
package com.miredex.cis.client.api.scs.metadata.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.metadata.ISCSUserMetaDefinition;

import java.util.List;
import java.util.ResourceBundle;

public class SCSUserMetaDefinition
		extends SCSPropertiesObject
		implements ISCSUserMetaDefinition
{
	/**
	 * Loaded once at class initialisation and placed first in the bundle list.
	 */
	protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.metadata.resources.usermetadefinition");

	/**
	 * Inserts this class's bundle at index 0, ahead of those the superclass chain supplies.
	 */
	protected List	_getBundleList(List bundleList)
	{
		bundleList	= super._getBundleList(bundleList);
		bundleList.add(0, s_res);
		
		return bundleList;
	}

	public SCSUserMetaDefinition()
	{
		super();
	}

	public String getCaption()
	{
		return	getStringProperty("caption");
	}

	public void	setCaption(String caption)
	{
		setStringProperty("caption", caption);
	}
	
	public boolean isAdminEdit()
	{
		return	getBooleanProperty("adminEdit", false);
	}
	
	public void	setAdminEdit(boolean adminEdit)
	{
		setBooleanProperty("adminEdit", adminEdit);
	}
	
	/**
	 * Stored separately from optionListKey and optionListType, so setting one leaves the others
	 * unchanged.
	 */
	public boolean isOptionList()
	{
		return	getBooleanProperty("optionList", false);
	}
	
	public void	setOptionList(boolean optionList)
	{
		setBooleanProperty("optionList", optionList);
	}
	
	public boolean isViewOnly()
	{
		return	getBooleanProperty("viewOnly", false);
	}
	
	public void	setViewOnly(boolean viewOnly)
	{
		setBooleanProperty("viewOnly", viewOnly);
	}
	
	public String getName()
	{
		return	getStringProperty("name");
	}
	
	public void	setName(String name)
	{
		setStringProperty("name", name);
	}
	
	public String getOptionListKey()
	{
		return	getStringProperty("optionListKey");
	}
	
	public void	setOptionListKey(String optionListKey)
	{
		setStringProperty("optionListKey", optionListKey);
	}
	
	public String getOptionListType()
	{
		return	getStringProperty("optionListType");
	}
	
	public void	setOptionListType(String optionListType)
	{
		setStringProperty("optionListType", optionListType);
	}
	
	/**
	 * Stored and returned as a string; nothing here parses it as bits.
	 */
	public String getOverrideBitFlag()
	{
		return	getStringProperty("overrideBitFlag");
	}
	
	public void	setOverrideBitFlag(String overrideBitFlag)
	{
		setStringProperty("overrideBitFlag", overrideBitFlag);
	}
	
	public String getType()
	{
		return	getStringProperty("type");
	}
	
	public void	setType(String type)
	{
		setStringProperty("type", type);
	}
	
}
