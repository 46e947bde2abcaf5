package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSNativePropertyFilter;
import com.miredex.cis.client.api.scs.ISCSObject;

import java.util.Collection;

/**
 * Simple native property filter. Allows read and write access
 * only to the given property names.
 */
public class SCSSimplePropertyFilter implements ISCSNativePropertyFilter
{
	/**
	 * Collection of allowed property names.
	 */
	protected Collection m_restrictedProperties = null;

  /**
    * Constructs the filter.
    *
    * @param restrictedProperties list of property names that are allowed to read and write.
    */
	public SCSSimplePropertyFilter(Collection restrictedProperties)
	{
		// The collection is kept by reference, so later changes to it change what the filter
		// allows.
		m_restrictedProperties = restrictedProperties;
	}

	public boolean isValidGetProperty(ISCSObject obj, String property)
	{
		// The object is ignored, and reads and writes follow the same name-only rule.
		return m_restrictedProperties.contains(property);
	}

	public boolean isValidSetProperty(ISCSObject obj, String property, Object value)
	{
		return m_restrictedProperties.contains(property);
	}
}
