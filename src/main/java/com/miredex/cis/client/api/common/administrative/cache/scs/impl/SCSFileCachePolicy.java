/*
 * File cache policy that adds primary and secondary key lists and a security service name to the
 * common cache policy properties. Each key collection is flattened into one comma-separated string
 * property and split back into a list on read.
 */
package com.miredex.cis.client.api.common.administrative.cache.scs.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.common.util.StringTools;

import java.util.Collection;
import java.util.ResourceBundle;

public class SCSFileCachePolicy extends SCSCachePolicy implements ISCSFileCachePolicy
{
	protected static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.common.administrative.cache.scs.resources.filecachepolicy" );

	public SCSFileCachePolicy()
	{
		super();
	}

	public Collection getPrimaryKeys()
	{
		// The list is rebuilt from the stored text, so changes to the returned collection are not
		// written back; call setPrimaryKeys to store new keys.
		return StringTools.getListFromCsv(getStringProperty( "primaryKeys" ) );
	}
	
	public void setPrimaryKeys(Collection primaryKeys)
	{
		// Replaces the whole key list. All keys share one property, so single keys cannot be added
		// or removed in place.
		setStringProperty("primaryKeys", StringTools.getCsvFromCollection(primaryKeys) );
	}

	public Collection getSecondaryKeys()
	{
		// Same rule as getPrimaryKeys: the result is parsed from text, and editing it stores
		// nothing.
		return StringTools.getListFromCsv(getStringProperty( "secondaryKeys" ) );
	}

	public void setSecondaryKeys(Collection secondaryKeys)
	{
		setStringProperty("secondaryKeys", StringTools.getCsvFromCollection(secondaryKeys) );
	}
	
	public String getSecurityService()
	{
		return getStringProperty("securityService");
	}
	
	public void setSecurityService( String service )
	{
		setStringProperty("securityService", service);
	}

}
