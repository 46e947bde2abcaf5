package com.miredex.cis.client.api.common;

/**
 * A property of an API object: a value and its descriptor.
 */
public interface ICISProperty
{
    /**
     * Returns the value of the property.
     *
     * @return ICISPropertyValue    the value, or null
     */
    public ICISPropertyValue getValue();

    /**
     * Returns the descriptor of the property.
     *
     * @return ICISPropertyDescriptor    the descriptor
     */
    public ICISPropertyDescriptor getDescriptor();
}
