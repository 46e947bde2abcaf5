/*
 * Exposes the server's localization reply. The system and user locale, date format and time zone
 * are read as plain string properties. Named result sets come back either as typed lists (time
 * zones, locale configs, ISO mappings) or flattened into maps. Each map is keyed by a row's
 * column-0 value, with the column-1 value as the entry.
 */
package com.miredex.cis.client.api.scs.locale.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleConfig;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleGetDataResponse;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleISOMapping;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleTimeZone;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class SCSLocaleGetDataResponse
		extends SCSServerResponse
		implements ISCSLocaleGetDataResponse
{
	/**
	 * Loaded once at class initialisation and put first in the bundle list by _getBundleList.
	 */
	public static final ResourceBundle	s_res	= ResourceBundle.getBundle("com.miredex.cis.client.api.scs.locale.resources.localegetdataresponse");

	protected List	_getBundleList(List bundleList)
	{
		bundleList	= super._getBundleList(bundleList);
		bundleList.add(0, s_res);
		return bundleList;
	}

	public SCSLocaleGetDataResponse()
	{
		super();
	}

	public String getSystemTimeZone()
	{
		return	getStringProperty("SystemTimeZone");
	}

	public String getSystemLocale()
	{
		return	getStringProperty("systemLocale");
	}

	public String getSystemDateFormat()
	{
		return getStringProperty("systemDateFormat");
	}
	
	public String getUserDateFormat()
	{
		return getStringProperty("userDateFormat");
	}
	
	public String getUserTimeZone()
	{
		return getStringProperty("userTimeZone");
	}
	
	public String getUserLocale()
	{
		return getStringProperty("userLocale");
	}
	
	public List getTimeZones()
	{
		return	getResultSet("timeZones",	ISCSLocaleTimeZone.class);
	}
	
	public Map getTimeZoneMap()
	{
		// Column 0 of each row becomes the key and column 1 the value.
		return	convertResultSetToMap("timeZoneMap", 0, 1);
	}
	
	public Map getLocaleStrings()
	{
		return	convertResultSetToMap("localeStrings", 0, 1);
	}
	
	public List getLocaleConfigs()
	{
		return	getResultSet("localeConfigs", ISCSLocaleConfig.class);
	}
	
	public List getISOMappings()
	{
		return	getResultSet("ISOMappings", ISCSLocaleISOMapping.class);
	}
	
	/**
	 * Looks up the key and value column names by position, then walks every row, mapping that
	 * row's key-column value to its value-column value. For example, columns [id, label] with rows
	 * (a, A) and (b, B) give {a=A, b=B}. Both positions must be below the column count, or get()
	 * throws IndexOutOfBoundsException.
	 */
	protected Map convertResultSetToMap(String name, int keyPosition, int valuePosition)
	{
  	IDataResultSet resultSet	= getResultSetProperty(name);
  	// Sized to the row count, so a typical result needs no rehash.
  	Map	resultMap	= new HashMap(resultSet.getItems().size());
  	
		String	keyName				= (String)resultSet.getColumnNames().get(keyPosition);
		// Despite its name, this holds the name of the value column, not a value.
		String	keyValue			= (String)resultSet.getColumnNames().get(valuePosition);
  	
  	Iterator	it	= resultSet.getItems().iterator();
  	while (it.hasNext())
  	{
  		IDataObject	properties	= (IDataObject)it.next();

			String	propName			= properties.getProperty(keyName);
			String	propValue			= properties.getProperty(keyValue);
			// When two rows share a key, the later row overwrites the earlier one in the map.
			resultMap.put(propName, propValue);
 		}
  	
		return	resultMap;	
	}
	

}
