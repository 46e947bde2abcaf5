package com.miredex.cis.client.api.common.impl;

import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.ICISPropertyDescriptor;
import com.miredex.cis.client.api.common.ICISPropertyValue;

/**
* Simple CIS property implementation.
* 
* @see ICISProperty
* 
*/
public class CISProperty
    implements ICISProperty
{
    /**
     * Underlying property value.
     */
    protected ICISPropertyValue m_value = null;

    /**
     * Property descriptor.
     */
    protected ICISPropertyDescriptor m_descriptor = null;

    /**
     * Constructs a property using a value and property descriptor.
     * 
     * @param value      property value
     * @param descriptor property descriptor
     */
    public CISProperty(ICISPropertyValue value,
          ICISPropertyDescriptor descriptor)
    {
        // The value may be null, and then getValue returns null.
        m_value = value;
        m_descriptor = descriptor;
    }

    /**
     * {@inheritDoc}
     */
    public ICISPropertyValue getValue()
    {
        return m_value;
    }

    /**
     * {@inheritDoc}
     */
    public ICISPropertyDescriptor getDescriptor()
    {
        return m_descriptor;
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        // When the value is null, this falls back to Object's identity string instead of returning
        // null.
        return (m_value != null ? m_value.toString() : super.toString());
    }
}
