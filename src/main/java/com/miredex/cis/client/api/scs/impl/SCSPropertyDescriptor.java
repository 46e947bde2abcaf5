package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.impl.CISPropertyDescriptor;
import com.miredex.cis.client.api.scs.ISCSPropertyDescriptor;

public class SCSPropertyDescriptor extends CISPropertyDescriptor implements ISCSPropertyDescriptor
{

	/**
	 * 
	 * The native (database) name of the property.
	 */
	protected String m_nativeName = "";
	/**
	 * 
	 * Indicator for whether a property filter should consider this property to
	 * be standard.
	 */
	protected boolean m_beanProperty = false;

	/**
	 * 
	 * The constructor for active properties. Sets the name of the descriptor
	 * and the native name too.
	 */
	public SCSPropertyDescriptor(String name, String nativeName)
	{
		super(name);
		// Stored as given, so passing null replaces the empty-string default and getNativeName
		// will then return null.
		this.m_nativeName = nativeName;
	}

	/**
	 * 
	 * The additonal constructor for active properties.
	 */
	public SCSPropertyDescriptor(String name, boolean isSystem,
			String nativeName)
	{
		super(name, isSystem);
		this.m_nativeName = nativeName;
	}

	/**
	 * 
	 * The additonal constructor for active properties.
	 */
	public SCSPropertyDescriptor(String propName, String description,
			String nativeName)
	{
		super(propName, description);
		this.m_nativeName = nativeName;
	}

	/**
	 * 
	 * The full constructor.
	 */
	public SCSPropertyDescriptor(String name, String description,
			String friendlyName, boolean multiValued, boolean system,
			String nativeName, boolean isBeanProp)
	{
		super(name, description, friendlyName, multiValued, system);
		m_nativeName = nativeName;
		// Only this constructor can set the bean flag. The other constructors leave it false.
		m_beanProperty = isBeanProp;

	}

	/**
	 * getNativeName
	 * 
	 * Accessor for the native name.
	 * 
	 * @return String - the native name of the property.
	 */
	public String getNativeName()
	{
		return m_nativeName;
	}

	/**
	 * isBeanProperty
	 * 
	 * @return boolean - flag TRUE if this property is considered to be a bean
	 *         property, FALSE otherwise.
	 */
	public boolean isBeanProperty()
	{
		return m_beanProperty;
	}

}
