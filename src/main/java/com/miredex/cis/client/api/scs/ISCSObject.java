package com.miredex.cis.client.api.scs;

import com.miredex.cis.client.api.common.ICISObject;
import com.miredex.cis.client.api.common.ICISProperty;

import java.util.Collection;

/**
 * Base interface of the active (content server) API objects. An active
 * object wraps a native data object and exposes its values both as bean
 * properties and by native name.
 */
public interface ISCSObject extends ICISObject
{
    /**
     * Returns the property of the given bean or native name, or null when
     * the object has no value for it.
     */
    public ICISProperty getProperty(String name);

    /**
     * Returns the string value of the given property, or null when it has
     * no value.
     */
    public String getPropertyAsString(String name);

    /**
     * Sets the given bean or native property.
     */
    public void setProperty(String name, Object value);

    /**
     * Returns the name of the adapter this object came from.
     */
    public String getSourceAdapter();

    /**
     * Returns the native data object wrapped by this object.
     */
    public Object getSourceObject();

    /**
     * Records the type (for example "date") of a native property.
     */
    public void setSourceObjectPropertyType(String propertyName, String type);

    /**
     * Returns the native property filter in use, or null when there is none.
     */
    public ISCSNativePropertyFilter getPropertyFilter();

    /**
     * Copies all the native properties of the given object into this one.
     */
    public void mergeObject(ISCSObject object);

    /**
     * Copies the named properties of the given object into this one.
     */
    public void mergeObject(ISCSObject object, Collection properties);

    /**
     * Returns a new object of the given type holding a copy of this
     * object's values.
     */
    public ISCSObject copyObject(Class type);

    /**
     * Returns an object of the given type sharing this object's data.
     */
    public ISCSObject castObject(Class type);
}
