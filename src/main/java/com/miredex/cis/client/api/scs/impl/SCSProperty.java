package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.ICISPropertyValue;
import com.miredex.cis.client.api.common.impl.CISProperty;
import com.miredex.cis.client.api.scs.ISCSProperty;
import com.miredex.cis.client.api.scs.ISCSPropertyDescriptor;

public class SCSProperty extends CISProperty implements ISCSProperty
{
	/**
	 * The constructor.
	 * 
	 * @param propertyValue
	 * @param descriptor
	 */
	public SCSProperty(ICISPropertyValue propertyValue, ISCSPropertyDescriptor descriptor)
	{
		super(propertyValue, descriptor);
	}

	/**
	 * getActiveDescriptor
	 * 
	 * Returns the descriptor for the property as an active property descriptor. This is a convenience
	 * method for the classes that know they are working with active property descriptors. It returns
	 * the same object as getDescriptor.
	 * 
	 * @return ISCSPropertyDescriptor - the descriptor for the property as an active property descriptor interface.
	 */
	public ISCSPropertyDescriptor getActiveDescriptor()
	{
		// The constructor only accepts an ISCSPropertyDescriptor, and this cast relies on that. It
		// returns the same object as getDescriptor, only typed more narrowly.
		return (ISCSPropertyDescriptor) getDescriptor();
	}
}
