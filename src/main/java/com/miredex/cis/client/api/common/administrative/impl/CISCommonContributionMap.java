/*
 * Contribution fields for one adapter and one native document type, split into fields named
 * natively and fields named by their common name. Common fields are resolved to a native name and
 * object class through the shared metadata map and this map's adapter, so those mappings must be
 * added to the metadata map before the field is added. Each field is stored as an entry that also
 * carries a default value, an override flag and whether it was added by common name.
 */
package com.miredex.cis.client.api.common.administrative.impl;

import com.miredex.cis.client.api.common.administrative.ICISCommonContributionMap;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.common.util.StringTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CISCommonContributionMap implements ICISCommonContributionMap
{
	/*----------------------------------------------------------------------
	 * MEMBER VARIABLES
	 *----------------------------------------------------------------------
	 */
	protected String m_adapter = null;
	protected String m_nativeType = null;
	protected ICISCommonMetadataMap m_metadataMap = null;
	/**
	 * Keyed by native name; adding the same name again replaces the earlier entry.
	 */
	protected Map m_nativeContributionFields = new HashMap();
	/**
	 * Keyed by common name, while each entry holds the native name looked up for it.
	 */
	protected Map m_commonContributionFields = new HashMap();

	public CISCommonContributionMap( String adapter, ICISCommonMetadataMap metadataMap, String nativeType )
	{
		super();
		m_adapter = adapter;
		m_metadataMap = metadataMap;
		m_nativeType = nativeType;
	}
	
	public String getNativeType()
	{
		return m_nativeType;
	}
	
	public ICISCommonMetadataMap getMetadataMap()
	{
		return m_metadataMap;
	}
	
	public Collection getContributionFields()
	{
		// Builds a new list so callers can change it without touching the maps: native fields
		// first, then common ones, each group in HashMap iteration order.
		List fields = new ArrayList();
		fields.addAll( m_nativeContributionFields.values() );
		fields.addAll( m_commonContributionFields.values() );
		return fields;
	}
	
	public Map getCommonContributionMap()
	{
		// Returns the live map, so changes the caller makes alter this object.
		return m_commonContributionFields;
	}
	
	public Map getNativeContributionMap()
	{
		return m_nativeContributionFields;
	}
	
	public void addNativeContributionField( String nativeName, String objectClass, String defaultValue, boolean isOverride )
	{
		m_nativeContributionFields.put( nativeName, new SCSContributionFieldEntryImpl( nativeName, objectClass, defaultValue, isOverride, false ) );
	}
	
	public void addCommonContributionField( String commonName, String defaultValue, boolean isOverride )
	{
		// With a CISCommonMetadataMap, a common name that has no mapping for this adapter gives
		// null for both lookups, and the entry is stored with a null native name and class.
		String nativeName = getMetadataMap().getNativeName( commonName, m_adapter );
		String objectClass = getMetadataMap().getObjectClassName( commonName, m_adapter );
        m_commonContributionFields.put( commonName, new SCSContributionFieldEntryImpl( nativeName, objectClass, defaultValue, isOverride, true ) );
	}

	/**
	 * Field entry that adds a default value, an override flag and a common-name flag to the native
	 * name and object class of a metadata field.
	 */
	public static class SCSContributionFieldEntryImpl extends CISCommonMetadataMap.FieldEntryImpl implements ISCSContributionFieldEntry
	{
		protected String m_defaultValue = null;
		protected boolean m_override = false;
		protected boolean m_isCommon = false;
		
		public SCSContributionFieldEntryImpl( String fieldName, String objectClass, String defaultValue, boolean isOverride, boolean isCommon )
		{
			super( fieldName, objectClass );
			m_defaultValue = defaultValue;
			m_override = isOverride;
			m_isCommon = isCommon;
		}
		
		public boolean isHasDefaultValue()
		{
			// The result comes from the stored default value through StringTools.isEmpty and is
			// not kept as a separate flag.
			return !StringTools.isEmpty( m_defaultValue );
		}
		
		public String getDefaultValue()
		{
			return m_defaultValue;
		}
		
		public boolean isOverride()
		{
			return m_override;
		}
		
		public boolean isCommon()
		{
			return m_isCommon;
		}
	}
}
