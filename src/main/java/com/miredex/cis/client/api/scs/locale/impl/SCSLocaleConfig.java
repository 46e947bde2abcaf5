/*
 * Gives a read-only view of one locale configuration record. Each getter reads a fixed key from
 * the inherited property store. Formats, IDs, encoding and time zone are read as strings.
 * "enabled" is read as a boolean that is false when unset.
 */
package com.miredex.cis.client.api.scs.locale.impl;

import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleConfig;

import java.util.List;
import java.util.ResourceBundle;

public class SCSLocaleConfig
		extends SCSPropertiesObject
		implements ISCSLocaleConfig
{
	/**
	 * Loaded once, when the class is initialised; if the bundle is missing,
	 * ResourceBundle.getBundle throws MissingResourceException at that point.
	 */
	public static final ResourceBundle	s_res	= ResourceBundle.getBundle("com.miredex.cis.client.api.scs.locale.resources.localeconfig");

	/**
	 * Takes the list the superclass chain builds and inserts this class's bundle at index 0, ahead
	 * of the inherited bundles.
	 */
	protected List	_getBundleList(List bundleList)
	{
		bundleList	= super._getBundleList(bundleList);
		bundleList.add(0, s_res);
		return bundleList;
	}
	
	public SCSLocaleConfig()
	{
		super();
	}

	public String getDisplayDateFormat()
	{
		return	getStringProperty("displayDateFormat");
	}

	public String getLocaleID()
	{
		return	getStringProperty("localeID");
	}

	public String getDateTimeFormat()
	{
		return	getStringProperty("dateTimeFormat");
	}
	
	public String getCurrencyFormat()
	{
		return	getStringProperty("currencyFormat");
	}
	
	public String getIsoEncoding()
	{
		return	getStringProperty("isoEncoding");
	}
	
	public String getAlternateDateTimeFormat()
	{
		return	getStringProperty("alternateDateTimeFormat");
	}
	
	public String getNumberFormat()
	{
		return	getStringProperty("numberFormat");
	}
	
	public boolean isEnabled()
	{
		// An unset "enabled" property yields false, so a config counts as disabled unless it says
		// otherwise.
		return	getBooleanProperty("enabled", false);
	}
	
	public String getLanguageID()
	{
		return	getStringProperty("languageID");
	}
	
	public String getTimeZone()
	{
		return	getStringProperty("timeZone");
	}
}
