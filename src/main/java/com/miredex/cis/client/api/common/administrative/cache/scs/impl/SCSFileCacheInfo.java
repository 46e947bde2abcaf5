/*
 * File cache report holding a count, a location and a size as properties of the inherited
 * SCSObject store. Numeric values are written as decimal strings and parsed back on read.
 */
package com.miredex.cis.client.api.common.administrative.cache.scs.impl;

import com.miredex.cis.client.api.common.ICISObjectInitializable;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCacheInfo;
import com.miredex.cis.client.api.scs.impl.SCSObject;

import java.util.ResourceBundle;

public class SCSFileCacheInfo extends SCSObject implements ISCSFileCacheInfo, ICISObjectInitializable
{
	protected static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.common.administrative.cache.scs.resources.filecacheinforesponse" );

	public SCSFileCacheInfo()
	{
		super();
	}
	
	public int getCount()
	{
		// Passes -1 as the fallback, so a count that was never set can be told apart from a real
		// count of 0.
		return getIntProperty( "count", -1 );
	}
	
	public void setCount(int count)
	{
		setStringProperty( "count", String.valueOf( count ) );
	}

	public String getLocation()
	{
		return getStringProperty( "location" );
	}
	
	public void setLocation(String location)
	{
		setStringProperty("location", location);
	}
	
	public long getSize()
	{
		// Uses the same -1 fallback as getCount, read as a long.
		return getLongProperty( "size", -1 );
	}
	
	public void setSize(long size)
	{
		setStringProperty("size", String.valueOf( size ) );
	}
}
