package com.miredex.cis.client.api.common.impl;

import com.miredex.cis.client.api.common.ICISPropertyDescriptor;

/**
* Simple CIS property descriptor implementation.
* 
* @see ICISPropertyDescriptor
* 
*/
public class CISPropertyDescriptor
    implements ICISPropertyDescriptor
{
    /**
     * Name of the property.
     */
    protected String m_name = null;

    /**
     * Friendly name for the property.
     */
    protected String m_friendlyName = null;

    /**
     * Description of the property.
     */
    protected String m_description = null;

    /**
     * Flag indicating if property is multi-valued.
     */
    protected boolean m_multiValued = false;

    /**
     * Flag indicating if property is a system property.
     */
    protected boolean m_systemProperty = false;

    /**
     * Default constructor.
     */
    public CISPropertyDescriptor()
    {
    }

    /**
     * Construct a property descriptor with a name.
     * 
     * @param name property name
     */
    public CISPropertyDescriptor(String name)
    {
        // With this constructor there is no description, the friendly name falls back to the name,
        // and the property is single-valued and not a system property.
        m_name = name;
    }

    /**
     * Construct a property descriptor with a name and system property
     * indicator.
     * 
     * @param name           property name
     * @param systemProperty system property indicator
     */
    public CISPropertyDescriptor(String name,
                                 boolean systemProperty)
    {
        m_name = name;
        // The system flag is what filter option 2 in CISObject checks.
        m_systemProperty = systemProperty;
    }

    /**
     * Construct a property descriptor with a name and description.
     * 
     * @param name        property name
     * @param description property description
     */
    public CISPropertyDescriptor(String name,
                                 String description)
    {
        m_name = name;
        m_description = description;
    }

    /**
     * Construct a property descriptor with all fields
     * 
     * @param name           property name
     * @param description    property description
     * @param friendlyName   friendly name for property
     * @param multiValued    True if property contains multiple values.
     * @param systemProperty flag indicating if property is a system property
     */
    public CISPropertyDescriptor(String name,
                                 String description,
                                 String friendlyName,
                                 boolean multiValued,
                                 boolean systemProperty)
    {
        m_name = name;
        m_description = description;
        m_friendlyName = friendlyName;
        m_multiValued = multiValued;
        m_systemProperty = systemProperty;
    }

    /**
     * {@inheritDoc}
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * {@inheritDoc}
     */
    public String getFriendlyName()
    {
        // The friendly name falls back to the name. With the default constructor both are null.
        if (m_friendlyName == null)
            return getName();
        return m_friendlyName;
    }

    /**
     * {@inheritDoc}
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isMultiValued()
    {
        return m_multiValued;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSystemProperty()
    {
        return m_systemProperty;
    }
}
