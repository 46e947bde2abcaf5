/*
 * Service cache report holding a global cache size, a user count and a per-user cache size as
 * properties of the inherited SCSCommonObject store. Each value is written as a decimal string and
 * read back as an int. This class's resource bundle is searched before the superclass bundles.
 */
package com.miredex.cis.client.api.common.administrative.cache.scs.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCacheInfo;
import com.miredex.cis.client.api.common.impl.SCSCommonObject;

import java.util.List;
import java.util.ResourceBundle;

public class SCSServiceCacheInfo extends SCSCommonObject implements ISCSServiceCacheInfo
{
	protected static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.common.administrative.cache.scs.resources.cacheinforesponse" );

	protected List _getBundleList( List bundleList )
	{
		bundleList = super._getBundleList( bundleList );
		// Index 0 puts this bundle at the head of the list built by the superclass.
		bundleList.add( 0, s_res );
		return bundleList;
	}
	
	public SCSServiceCacheInfo()
	{
		super();
	}
	
	public int getGlobalCacheSize()
	{
		// Returns 0 when the size has not been set, the same fallback the other two getters use.
		return getIntProperty("globalCacheSize", 0);
	}
	
	public void setGlobalCacheSize(int globalSize)
	{
		setStringProperty("globalCacheSize", String.valueOf( globalSize ) );
	}
	
	public int getUserCount()
	{
		return getIntProperty("userCount", 0);
	}
	
	public void setUserCount(int count)
	{
		setStringProperty("userCount", String.valueOf( count ) );
	}
	
	public int getUserCacheSize()
	{
		return getIntProperty("userCacheSize", 0);
	}
	
	public void setUserCacheSize(int cacheSize)
	{
		setStringProperty("userCacheSize", String.valueOf( cacheSize ) );
	}
}
