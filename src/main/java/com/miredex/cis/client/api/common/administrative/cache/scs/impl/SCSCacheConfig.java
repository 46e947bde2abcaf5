/*
 * Cache configuration object whose capacity is kept as a string property in the inherited
 * SCSCommonObject property store and read back as an int.
 */
package com.miredex.cis.client.api.common.administrative.cache.scs.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCacheConfig;
import com.miredex.cis.client.api.common.impl.SCSCommonObject;

public class SCSCacheConfig extends SCSCommonObject implements ISCSCacheConfig
{
	public SCSCacheConfig()
	{
		super();
	}
	
	public int getCacheCapacity()
	{
		// Passes 1000 to getIntProperty as the fallback capacity for when none has been stored.
		return getIntProperty("cacheCapacity", 1000);
	}
	
	public void setCacheCapacity(int value)
	{
		// Stored as a decimal string under the same key the getter reads.
		setStringProperty("cacheCapacity", String.valueOf(value));
	}


}
