/*
 * Service cache policy that adds two subject lists to the common cache policy properties: the
 * subjects to cache and the subjects to notify. Each list is stored as one comma-separated string
 * property.
 */
package com.miredex.cis.client.api.common.administrative.cache.scs.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.common.util.StringTools;

import java.util.ResourceBundle;

public class SCSServiceCachePolicy extends SCSCachePolicy implements ISCSServiceCachePolicy
{

	protected static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.common.administrative.cache.scs.resources.commandcachepolicy" );
	public SCSServiceCachePolicy()
	{
		super();
	}
	

	public String[] getCacheSubjects()
	{
		String cacheSubjects = getStringProperty( "cacheSubjects" );
		// Returns null rather than an empty array when no subjects have been stored, so callers
		// must check for null.
		return cacheSubjects != null ? StringTools.getArrayFromCsvString( cacheSubjects ) : null;
	}
	
	public void setCacheSubjects( String[] cacheSubjects )
	{
		setStringProperty( "cacheSubjects", StringTools.toCsv( cacheSubjects ) );
	}

	public String[] getCacheNotify()
	{
		String cacheNotify = getStringProperty( "cacheNotify" );
		// Same null rule as getCacheSubjects: an unset property yields null, not an empty array.
		return cacheNotify != null ? StringTools.getArrayFromCsvString( cacheNotify ) : null;
	}

	public void setCacheNotify( String[] subjects )
	{
		// Overwrites the whole notify list with the given subjects joined into one string.
		setStringProperty( "cacheNotify", StringTools.toCsv( subjects ) );
	}

}
