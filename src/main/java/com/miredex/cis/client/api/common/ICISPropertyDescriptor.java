package com.miredex.cis.client.api.common;

/**
 * Describes a property of an API object.
 */
public interface ICISPropertyDescriptor
{
    /**
     * Returns the name of the property.
     *
     * @return String    the property name
     */
    public String getName();

    /**
     * Returns the display name of the property.
     *
     * @return String    the friendly name
     */
    public String getFriendlyName();

    /**
     * Returns the description of the property.
     *
     * @return String    the description
     */
    public String getDescription();

    /**
     * Returns true if the property holds several values.
     *
     * @return boolean    true if multi-valued
     */
    public boolean isMultiValued();

    /**
     * Returns true if the property is a system property.
     *
     * @return boolean    true if a system property
     */
    public boolean isSystemProperty();
}
