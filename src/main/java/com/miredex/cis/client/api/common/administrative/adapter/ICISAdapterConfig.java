package com.miredex.cis.client.api.common.administrative.adapter;

import com.miredex.cis.client.api.common.ICISObject;

import java.util.Collection;

/**
 * The configuration of an adapter, wrapping the server side adapter configuration.
 */
public interface ICISAdapterConfig extends ICISObject
{
    /**
     * Returns the underlying server side adapter configuration.
     *
     * @return Object    the source adapter configuration
     */
    public Object getSourceObject();

    /**
     * Returns the type of the adapter.
     *
     * @return String    the adapter type
     */
    public String getType();

    /**
     * Returns true if the adapter is a fixed (SIS) adapter.
     *
     * @return boolean    true if fixed
     */
    public boolean isFixed();

    /**
     * Returns true if the adapter is an active adapter, that is, not a fixed one.
     *
     * @return boolean    true if active
     */
    public boolean isActive();

    /**
     * Returns the name of the adapter.
     *
     * @return String    the adapter name
     */
    public String getName();

    /**
     * Sets the name of the adapter.
     *
     * @param name the adapter name
     */
    public void setName(String name);

    /**
     * Returns the connection information of the adapter, for display.
     *
     * @return String    the display connection URL
     */
    public String getDisplayConnectionUrl();

    /**
     * Returns true if the adapter is the default adapter of its type.
     *
     * @return boolean    true if default
     */
    public boolean isDefault();

    /**
     * Sets whether the adapter is the default adapter of its type.
     *
     * @param isDefault true if default
     */
    public void setDefault(boolean isDefault);

    /**
     * Returns a property of the adapter.
     *
     * @param name the property name
     * @return String    the property value
     */
    public String getAdapterProperty(String name);

    /**
     * Returns the bean services XML of the adapter.
     *
     * @return String    the bean services XML
     */
    public String getBeanServicesXml();

    /**
     * Sets the bean services XML of the adapter.
     *
     * @param xml the bean services XML
     */
    public void setBeanServicesXml(String xml);

    /**
     * Returns the names of the bean definitions of the adapter.
     *
     * @return Collection    the bean definition names
     */
    public Collection getBeanDefinitionNames();
}
