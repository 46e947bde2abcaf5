/*
 * Maps common field names to native field names and object classes for each adapter, and keeps the
 * contribution maps created for each adapter and document type. getPropertyMap creates an empty
 * entry on demand, so an adapter enters the adapter map the first time any mapping or lookup names
 * it. The cross-adapter queries count how many adapters carry each name and keep only the names
 * counted in enough adapters.
 */
package com.miredex.cis.client.api.common.administrative.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.administrative.ICISCommonContributionMap;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CISCommonMetadataMap implements ICISCommonMetadataMap
{
	/*----------------------------------------------------------------------
	 * MEMBER VARIABLES
	 *----------------------------------------------------------------------
	 */
	protected Map m_adapterMap = new HashMap();
	/**
	 * Adapter name to a map of document type to contribution map; a null type is stored under the
	 * empty string.
	 */
	protected Map m_contributionMap = new HashMap();

	public CISCommonMetadataMap()
	{
		super();
	}
	
	public void addMapping( String commonName, String nativeName, String adapterName )
	{
		// Adding the same common name twice for one adapter replaces the earlier entry; this form
		// leaves the object class null.
		getPropertyMap(adapterName).put( commonName, new FieldEntryImpl( nativeName ) );		
	}
	
	public void addMapping( String commonName, String objectClass, String nativeName, String adapterName )
	{
		getPropertyMap(adapterName).put( commonName, new FieldEntryImpl( nativeName, objectClass ) );
	}

	public Map getMapByAdapter( String adapterName )
	{
		// Returns the live inner map and creates an empty one for an unknown adapter, so even a
		// read registers the adapter.
		return getPropertyMap( adapterName );
	}
	
	public ICISCommonContributionMap _createContributionMap(String adapterName, String commonType, String nativeType)
	{
		// The new map is stored before it is returned, so a second call with the same adapter and
		// type replaces the first.
		ICISCommonContributionMap contributionMap = new CISCommonContributionMap( adapterName, this, nativeType );
		Map typeMap = (Map)m_contributionMap.get( adapterName );
		if ( typeMap == null )
		{
			typeMap = new HashMap();
			m_contributionMap.put( adapterName, typeMap );
		}
		// Null becomes the empty-string key, which getContributionMap also uses for a null type.
		if (commonType == null)
			commonType = "";
		typeMap.put( commonType, contributionMap );
		return contributionMap;
	}
	
	public ICISCommonContributionMap getContributionMap( String adapterName, String documentType)
	{
		// A null type is looked up as the empty string, the key _createContributionMap stores it
		// under.
		if (documentType == null)
			documentType = "";
		ICISCommonContributionMap contributionMap = null;
		Map typeMap = (Map)m_contributionMap.get(adapterName);
		if (typeMap != null)
			contributionMap = (ICISCommonContributionMap)typeMap.get(documentType);
		return contributionMap;
	}
	
	public Collection getDocumentTypes( String adapter )
	{
		// The key set returned for a known adapter is live and includes the empty-string key for a
		// type created with null.
		Map typeMap = (Map)m_contributionMap.get( adapter );
		if ( typeMap != null )
			return typeMap.keySet();
		// An unknown adapter yields an immutable empty list, not null.
		return Collections.EMPTY_LIST;
	}
	
	public String getDocumentType( String adapter, String commonName )
	{
		// Looks up the contribution map stored under the given name for the adapter and returns
		// its native type, or null if there is none.
		Map typeMap = (Map)m_contributionMap.get( adapter );
		if ( typeMap != null && typeMap.get( commonName ) != null )
			return ((ICISCommonContributionMap)typeMap.get( commonName )).getNativeType();
		return null;		
	}

	public Collection getCommonDocumentTypes()
	{
		Map names = new HashMap();
		// Starts at the number of adapters that have field mappings; adapters known only through
		// contribution maps are not visited.
		int total = m_adapterMap.size();
		for (Iterator it = m_adapterMap.keySet().iterator(); it.hasNext();)
		{
			String adapter = (String)it.next();
			Collection adapterDocumentTypes = getDocumentTypes( adapter );
			for ( Iterator nameIterator = adapterDocumentTypes.iterator();
				  nameIterator.hasNext(); )
			{
				String name = (String)nameIterator.next();
				if ("".equals( name ))
				{
					// Each empty-string type lowers by one the count a name needs to be kept.
					total--;
					continue;
	    		}
				else if ( !names.containsKey( name ) )
					names.put( name, new Integer( 1 ) );
				else
				{
					Integer count = (Integer)names.get( name );
					names.put( name, new Integer( count.intValue() + 1) );
				}
	    	}
		}

		// Strip out any common types that do not match the number of adapters
		for ( Iterator it = names.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry)it.next();
			int count = ((Integer)entry.getValue()).intValue();
			// Example: adapters A and B, where A has the types order and the empty string and B
			// has order. total drops from 2 to 1, order counts 2 and is kept.
			if ( count < total )
				it.remove();
		}
		// The key set belongs to a local map, so it does not change with this object's later
		// state.
		return names.keySet();
	}

	public Collection getCommonNames()
	{
		Map names = new HashMap();
		// With no adapters, total is 0 and nothing is counted, so the result is empty.
		int total = m_adapterMap.size();
		for (Iterator it = m_adapterMap.keySet().iterator(); it.hasNext();)
		{
			String adapter = (String)it.next();
			Collection adapterCommonNames = getCommonNames( adapter );
			for ( Iterator nameIterator = adapterCommonNames.iterator();
			      nameIterator.hasNext(); )
			{
				// Just count how many instances of each common name exist.
				String name = (String)nameIterator.next();
				if ( !names.containsKey( name ) )
					names.put( name, new Integer( 1 ) );
				else
				{
					Integer count = (Integer)names.get( name );
					names.put( name, new Integer( count.intValue() + 1) );
				}
			}
		}
		
		// Strip out any common names that do not match the number of adapters
		for ( Iterator it = names.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry)it.next();
			int count = ((Integer)entry.getValue()).intValue();
			// Example: adapter A maps id and name, adapter B maps id. total is 2, id counts 2 and
			// stays, name counts 1 and is removed, so the result is {id}.
			if ( count < total )
				it.remove();
		}
		return names.keySet();
	}

	public Collection getAdapterNames()
	{
		// Live key set that also holds adapters created empty by lookups.
		return m_adapterMap.keySet();
	}

	public Collection getCommonNames( String adapterName )
	{
		// Creates an empty entry for an unknown adapter. That adapter then counts toward total in
		// getCommonNames, and the no-argument result becomes empty.
		return getPropertyMap(adapterName).keySet();
	}

	public String getNativeName( String commonName, String adapterName )
	{
		String nativeName = null;
		// Null when the common name has no mapping for this adapter, and the lookup still
		// registers the adapter.
		FieldEntryImpl fieldEntry = (FieldEntryImpl)getPropertyMap(adapterName).get( commonName );
		if (fieldEntry != null)
			nativeName = fieldEntry.getNativeName();
		return nativeName;
	}

	public String getObjectClassName( String commonName, String adapterName )
	{
		String objectClass = null;
		// Null when the name is unmapped, or when it was added through the three-argument
		// addMapping without an object class.
		FieldEntryImpl fieldEntry = (FieldEntryImpl)getPropertyMap( adapterName ).get( commonName );
		if (fieldEntry != null)
			objectClass = fieldEntry.getObjectClass();
		return objectClass;
	}

	protected Map getPropertyMap( String adapterName )
	{
		// Creates and stores an empty map on first use, so every caller gets a non-null map and
		// the adapter stays registered afterwards.
		Map propertyMap = (Map)m_adapterMap.get( adapterName );
		if ( propertyMap == null )
		{
			propertyMap = new HashMap();
			m_adapterMap.put(adapterName, propertyMap);
		}
		return propertyMap;
	}
	
	/**
	 * Native name and optional object class of one mapped field; the one-argument constructor
	 * leaves the class null.
	 */
	public static class FieldEntryImpl implements FieldEntry
	{
		protected String m_nativeName = null;
		protected String m_objectClass = null;

		public FieldEntryImpl( String fieldName )
		{
			m_nativeName = fieldName;
		}
		
		public FieldEntryImpl( String fieldName, String objectClass )
		{
			m_nativeName = fieldName;
			m_objectClass = objectClass;
		}
		public String getNativeName()
		{
			return m_nativeName;
		}

		public String getObjectClass()
		{
			return m_objectClass;
		}
	}

	public void intialize(ICISAPIObjectFactory factory, Object object, String adapterName) throws CreateAPIObjectException
	{
		// Nothing to initialize.
	}
}
