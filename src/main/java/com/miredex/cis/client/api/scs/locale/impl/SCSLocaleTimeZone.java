/*
 * Wraps one time-zone row whose name, description and configuration are read as string properties.
 * SCSLocaleGetDataResponse.getTimeZones asks for rows typed as ISCSLocaleTimeZone, which this
 * class implements.
 */
package com.miredex.cis.client.api.scs.locale.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleTimeZone;

import java.util.List;
import java.util.ResourceBundle;

public class SCSLocaleTimeZone
		extends SCSPropertiesObject
		implements ISCSLocaleTimeZone
{
	/**
	 * Loaded once at class initialisation; _getBundleList places it at index 0.
	 */
	public static final ResourceBundle	s_res	= ResourceBundle.getBundle("com.miredex.cis.client.api.scs.locale.resources.localetimezone");

	protected List	_getBundleList(List bundleList)
	{
		bundleList	= super._getBundleList(bundleList);
		bundleList.add(0, s_res);
		return bundleList;
	}
	
	public SCSLocaleTimeZone()
	{
		super();
	}

	public String getConfiguration()
	{
		return	getStringProperty("configuration");
	}

	public String getDescription()
	{
		return	getStringProperty("description");
	}

	public String getName()
	{
		return	getStringProperty("name");
	}
	
}
