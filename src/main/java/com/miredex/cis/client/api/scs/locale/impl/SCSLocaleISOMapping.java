/*
 * Holds one row pairing an ISO name with a Java name, both read as string properties. Its resource
 * bundle is placed first in the inherited bundle list.
 */
package com.miredex.cis.client.api.scs.locale.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleISOMapping;

import java.util.List;
import java.util.ResourceBundle;

public class SCSLocaleISOMapping
		extends SCSPropertiesObject
		implements ISCSLocaleISOMapping
{
	public static final ResourceBundle	s_res	= ResourceBundle.getBundle("com.miredex.cis.client.api.scs.locale.resources.localeisomapping");

	/**
	 * Inserts this class's bundle at index 0, before those the superclass chain returns.
	 */
	protected List	_getBundleList(List bundleList)
	{
		bundleList	= super._getBundleList(bundleList);
		bundleList.add(0, s_res);
		return bundleList;
	}
	
	public SCSLocaleISOMapping()
	{
		super();
	}

	public String getIsoName()
	{
		return	getStringProperty("isoName");
	}

	public String getJavaName()
	{
		return	getStringProperty("javaName");
	}
	
}
