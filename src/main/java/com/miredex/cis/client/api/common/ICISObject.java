package com.miredex.cis.client.api.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * Base of the data objects of the client API: an object with named properties. Objects are
 * passed as command properties and returned as results, so they travel with remote commands.
 */
public interface ICISObject extends Serializable
{
    /**
     * Returns all properties of this object.
     *
     * @return Collection    the <code>ICISProperty</code> objects
     */
    public Collection getProperties();

    /**
     * Returns the properties of this object that have a value.
     *
     * @return Collection    the <code>ICISProperty</code> objects with a value
     */
    public Collection getPropertiesWithValue();

    /**
     * Returns true if this object has the named property.
     *
     * @param name property name
     * @return boolean    true if the property exists
     */
    public boolean hasProperty(String name);

    /**
     * Sets the named property to a value.
     *
     * @param name property name
     * @param value property value
     */
    public void setProperty(String name, ICISPropertyValue value);

    /**
     * Sets the named property to a value, with a descriptor.
     *
     * @param name property name
     * @param value property value
     * @param descriptor property descriptor
     */
    public void setProperty(String name, ICISPropertyValue value, ICISPropertyDescriptor descriptor);
}
