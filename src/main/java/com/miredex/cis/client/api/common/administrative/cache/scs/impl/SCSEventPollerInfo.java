/*
 * Event poller settings for an adapter, kept in the inherited SCSCommonObject property store: the
 * adapter name, a sleep interval and an enabled flag. This class's resource bundle is placed ahead
 * of the superclass bundles.
 */
package com.miredex.cis.client.api.common.administrative.cache.scs.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo;
import com.miredex.cis.client.api.common.impl.SCSCommonObject;

import java.util.List;
import java.util.ResourceBundle;

public class SCSEventPollerInfo extends SCSCommonObject implements ISCSEventPollerInfo
{
	protected static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.common.administrative.cache.scs.resources.eventpoller" );

	protected List _getBundleList( List bundleList )
	{
		bundleList = super._getBundleList( bundleList );
		// Index 0 places this bundle before the bundles returned by the superclass.
		bundleList.add( 0, s_res );
		return bundleList;
	}

	public SCSEventPollerInfo()
	{
		super();
	}

	public String getAdapterName()
	{
		return getPropertyAsString("adapterName");
	}
	
	public long getSleepInterval()
	{
		// Falls back to 0 when no interval has been stored.
		return getLongProperty("sleepInterval", 0l);
	}
	
	public void setSleepInternal( long sleepInterval )
	{
		// Written as a decimal string under the same key that getSleepInterval reads.
		setProperty("sleepInterval", String.valueOf( sleepInterval ) );
	}
	
	public boolean isEnabled()
	{
		return getBooleanProperty( "enabled", false );
	}
	
	public void setEnabled( boolean enabled )
	{
		setBooleanProperty( "enabled", enabled );
	}
}
