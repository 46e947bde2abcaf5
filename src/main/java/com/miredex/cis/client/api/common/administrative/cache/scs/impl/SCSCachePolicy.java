/*
 * Cache policy settings for a named service: whether caching is on, the cache type, a timeout and
 * a default flag. Each is held as a property of the inherited SCSCommonObject store. The file and
 * service cache policy subclasses add their own properties on top of these.
 */
package com.miredex.cis.client.api.common.administrative.cache.scs.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCachePolicy;
import com.miredex.cis.client.api.common.impl.SCSCommonObject;

import java.util.List;
import java.util.ResourceBundle;

public class SCSCachePolicy extends SCSCommonObject implements ISCSCachePolicy
{
	protected static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.common.administrative.cache.scs.resources.cachepolicy" );

	protected List _getBundleList( List bundleList )
	{
		bundleList = super._getBundleList( bundleList );
		// Inserting at index 0 puts this class's bundle ahead of the bundles the superclass added,
		// so it comes first in the list.
		bundleList.add( 0, s_res );
		return bundleList;
	}

	public SCSCachePolicy()
	{
		super();
	}
	
	public String getServiceName()
	{
		return getStringProperty("service");
	}
	
	public void setServiceName( String service )
	{
		setStringProperty("service", service);
	}
	
	public void setCacheType(int cacheType)
	{
		setStringProperty("cacheType", String.valueOf( cacheType ) );
	}

	public int getCacheType()
	{
		// Passes 2 as the fallback cache type when none has been stored.
		return getIntProperty("cacheType", 2 );
	}
	
	public boolean isCacheEnabled()
	{
		return getBooleanProperty("cacheEnabled", false);
	}
	
	public void setCacheEnabled(boolean enabled)
	{
		setBooleanProperty("cacheEnabled", enabled);
	}
	
	public long getCacheTimeout()
	{
		// The fallback is 1000 * 60 * 60 = 3,600,000, computed as an int and widened to long.
		return getLongProperty("cacheTimeout", 1000 * 60 * 60);
	}
	
	public void setCacheTimeout(long timeout)
	{
		// Stored as a decimal string, so getCacheTimeout reads it back through getLongProperty
		// under the same key.
		setStringProperty("cacheTimeout", String.valueOf(timeout));
	}
	
	public boolean isDefault()
	{
		return getBooleanProperty( "default", false );
	}
	
	public void setDefault( boolean isDefault )
	{
		setBooleanProperty( "default", isDefault );
	}
}
