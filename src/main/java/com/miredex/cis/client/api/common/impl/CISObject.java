package com.miredex.cis.client.api.common.impl;

import com.miredex.cis.client.api.common.ICISObject;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.ICISPropertyDescriptor;
import com.miredex.cis.client.api.common.ICISPropertyValue;
import com.miredex.cis.client.api.common.PropertyRetrievalException;
import com.miredex.cis.client.api.common.PropertySetException;
import com.miredex.cis.support.spring.ResourceHelper;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* Provides an abstract CIS object that implements the {@link ICISObject} interface. Common behavior shared by all CIS objects is
* added to this class. Sub classes may override {@link #isLazy()} to decide if the properties are constructed lazily, or
* predefined at once.
*
* @see ICISObject
*
*/
public abstract class CISObject
implements ICISObject {
    /**
     * Underlying Apache Commons Logging instance.
     */
    private transient Log m_log = LogFactory.getLog(this.getClass());

    /**
     * Property map containing all properties.
     */
    protected Map m_propertyMap = null;

    /**
     * Gets named property. The property may not exist.
     *
     * @param name property name
     * @return property or null
     */
    public ICISProperty getProperty(final String name) {
        // Get property
        ICISProperty property = (ICISProperty) _getPropertyMap().get(name);

        // Check for other properties
        if (property == null && this.isLazy()) {
            // Create property on the fly
            property = _createProperty(name);
            // A miss is not cached, so a name with no bean getter is looked up again on every
            // call.
            if (property != null)
                _getPropertyMap().put(name, property);
        }
        // A non-lazy object returns null for any name not already in the map and never falls back
        // to a bean getter.
        return property;
    }

    /**
     * Gets named property. The property may not exist or its string value may be zero-length. The operation is identical to calling
     * {@link ICISPropertyValue#getStringValue()} on the {@link ICISProperty#getValue() value} of {@link #getProperty}.
     *
     * @param name property name
     * @return property value
     * @see #getProperty
     * @see ICISPropertyValue#getStringValue()
     */
    public String getPropertyAsString(final String name) {
        return getPropertyAsString(name, null);
    }

    /**
     * Gets named property. The property may not exist or its string value may be zero-length. The operation is identical to calling
     * {@link ICISPropertyValue#getStringValue()} on the {@link ICISProperty#getValue() value} of {@link #getProperty}.
     *
     * @param name          property name
     * @param defaultValue  default value to return if property does not exist or is null.
     * @return property value
     * @see #getProperty
     * @see ICISPropertyValue#getStringValue()
     */
    public String getPropertyAsString(final String name, final String defaultValue) {
        String value = null;

        // Get property
        final ICISProperty property = getProperty(name);
        // A missing property and a property whose value is null both fall through to the default.
        if (property != null && property.getValue() != null) {
            // Get value
            value = property.getValue().getStringValue();
        }
        // Only a null string is replaced by the default; an empty string is returned as it is.
        return value != null ? value : defaultValue;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasProperty(final String name) {
        // In lazy mode this can run the bean getter and cache the property as a side effect.
        return (!this.isLazy()) ? _getPropertyMap().containsKey(name) : getProperty(name) != null;
    }

    /**
     * Sets named property through the object's bean setter.
     *
     * @param name  property name
     * @param value value to set
     */
    public void setProperty(final String name, final Object value) {
        try {
            try {
                // PropertyUtils does no type conversion, so a value of the wrong type raises
                // IllegalArgumentException. That case is retried below through BeanUtils, which
                // converts the value.
                PropertyUtils.setProperty(this, name, value);
            }
            catch (NoSuchMethodException exp) {
                // 1 - no setter, 3 - no getter either
                int error = 1;
                try {
                    // An unknown name gives a null descriptor. The exception this causes is
                    // swallowed, so the code stays 1.
                    final PropertyDescriptor descriptor = PropertyUtils.getPropertyDescriptor(this, name);
                    if (descriptor.getReadMethod() == null) {
                        error = 3;
                    }
                }
                catch (Exception ignored) {
                    // throwing PropertySetException
                }
                throw new PropertySetException(exp, name, value, error);
            }
            catch (IllegalArgumentException exp) {
                // Retry with type conversion
                BeanUtils.setProperty(this, name, value);
            }
        }
        catch (Exception exp) {
            if (exp instanceof PropertySetException)
                throw (PropertySetException) exp;
            /*
             * Always wrap the exception in a property set failure. We don't really determine the location of the error, so we
             * define errors like so: 0 - The error was outside the property's setter method 1 - The error was within the
             * property's setter method
             */

            // Grab real exception
            Throwable reason = exp;
            int error = 0;
            // InvocationTargetException means the setter itself threw. The setter's own exception
            // is unwrapped and reported with code 1.
            if (exp instanceof InvocationTargetException) {
                error = 1;
                final Throwable t = ((InvocationTargetException) exp).getTargetException();
                if (t != null)
                    reason = t;
            }
            throw new PropertySetException(reason, name, value, error);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setProperty(final String name, final ICISPropertyValue value) {
        // Create property
        _getPropertyMap().put(name, _createProperty(name, value));
    }

    /**
     * {@inheritDoc}
     */
    public void setProperty(final String name, final ICISPropertyValue value, final ICISPropertyDescriptor descriptor) {
        // Create property
        _getPropertyMap().put(name, _createProperty(descriptor, value));
    }

    /**
     * {@inheritDoc}
     */
    public Collection getProperties() {
        // This is a read-only view of the live map, so properties set later show through it.
        return Collections.unmodifiableCollection(_getPropertyMap().values());
    }

    /**
     * Returns all properties supported by this object. The returned properties correspond to any public properties exposed by an
     * interface and implemented by this object. The returned properties are not required to exist and often have null values.
     *
     * @return property descriptors
     */
    public Collection getPropertyDescriptors() {
        // List
        final List properties = new ArrayList();

        // Collect property names from the implemented interfaces
        addFields(this.getClass(), properties);

        // Replace names with descriptors
        for (int i = 0; i < properties.size(); i++) {
            // Get name and override with descriptor
            final String name = (String) properties.get(i);
            // The list is reused in place, so descriptors keep the order in which the interfaces
            // were scanned.
            properties.set(i, _createDescriptor(name));
        }
        return properties;
    }

    /**
     * {@inheritDoc}
     */
    public Collection getPropertiesWithValue() {
        // Option 4 is used without the containing flag, so properties with a null value are
        // dropped and only those with a value remain.
        return getProperties(4);
    }

    /**
     * {@inheritDoc}
     */
    public Collection getProperties(final int filterOptions) {
        // With the flag false, each requested option excludes the properties that match it.
        return getProperties(filterOptions, false);
    }

    /**
     * {@inheritDoc}
     */
    public Collection getProperties(final int filterOptions,
                                    final boolean containingFilterOptions) {
        // Get properties
        final Collection properties = getProperties();
        final List propertyList = new ArrayList(properties.size());

        // Loop and filter properties out
        for (Iterator it = properties.iterator(); it.hasNext();) {
            // Property
            final ICISProperty property = (ICISProperty) it.next();

            // Determine if we include or exclude a property based on requested
            // filterOptions and the containingFilterOptions flag.
            boolean include = true;
            // Options are bits: 1 is read-only, 4 is a null value, 2 is a system property. With
            // containingFilterOptions true, a property must match every requested bit; with it
            // false, it must match none. For example, 5 with false keeps the writable properties
            // that have a value.
            if ((1 & filterOptions) == 1) {
                include = _hasProperty(property, 1);
                include = containingFilterOptions ? include : !include;
            }

            if (include && ((4 & filterOptions) == 4)) {
                include = _hasProperty(property, 4);
                include = containingFilterOptions ? include : !include;
            }

            if (include && ((2 & filterOptions) == 2)) {
                include = _hasProperty(property, 2);
                include = containingFilterOptions ? include : !include;
            }

            // Add property to list if necessary
            if (include)
                propertyList.add(property);
        }
        return propertyList;
    }

    /**
     * Adds the property names declared by the interfaces of a class to a list. {@link ICISObject} and its super interfaces are
     * not scanned.
     *
     * @param classObject class object
     * @param fieldListExclude list receiving the property names
     */
    protected void addFields(final Class classObject, final List fieldListExclude) {

        // Recursion stops at ICISObject, so its own getters and its super interfaces are never
        // listed. The class is loaded by name once and then kept in the static field.
        if (classObject == (icisObjectClass != null ? icisObjectClass : (icisObjectClass = loadClass("com.miredex.cis.client.api.common.ICISObject")))) {
            return;
        }

        // Scan through only declared fields of class interfaces
        if (classObject.isInterface()) {
            // Use bean utils to get all the property descriptors
            final PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(classObject);

            // Process descriptors
            for (int i = 0; i < descriptors.length; i++) {
                // Name
                final PropertyDescriptor descriptor = descriptors[i];
                // A name declared by several interfaces is listed once, at the position where it
                // was first seen.
                final String name = descriptor.getName();

                // Add the name if it is not already listed
                if (!(fieldListExclude.contains(name)))
                    fieldListExclude.add(name);
            }
        }

        // Iterate over interfaces
        final Class[] classes = classObject.getInterfaces();
        // Only directly declared interfaces are walked. An interface implemented only by a
        // superclass of the concrete class is not visited.
        if (classes != null) {
            for (int i = 0; i < classes.length; i++) {
                final Class aClass = classes[i];

                // Add parent fields
                addFields(aClass, fieldListExclude);
            }
        }
    }

    /**
     * Helper to determine condition based on filter options.
     *
     * @param property property to check
     * @param filterOption filter option to apply to the property
     * @return true if the property has the specified criteria; else, false
     */
    protected boolean _hasProperty(final ICISProperty property,
                                   final int filterOption) {
        // An option other than 1, 2 or 4, such as 3 or 8, matches nothing.
        boolean matchedFilter = false;
        switch (filterOption) {
            // The check uses this object's bean setters, not the descriptor. A name that exists
            // only in the map has no setter and so counts as read-only.
            case 1:
                // Read-only property
                matchedFilter = !PropertyUtils.isWriteable(this, property.getDescriptor().getName());
                break;
            case 4:
                // Property without value
                matchedFilter = (property.getValue() == null);
                break;
            case 2:
                // System property
                matchedFilter = property.getDescriptor().isSystemProperty();
                break;
        }

        return matchedFilter;
    }

    /**
     * Determines if properties are computed on demand for only requested properties or already defined during construction.
     * <p>
     * The default is to use a {@link #m_propertyMap} to store pre-defined properties.
     *
     * @return flag indicating if properties are calculated on demand
     */
    protected boolean isLazy() {
        return false;
    }

    /**
     * Gets the property map. Will construct the map if it does not exist.
     *
     * @return map
     */
    protected Map _getPropertyMap() {
        if (m_propertyMap == null)
            m_propertyMap = new HashMap();
        return m_propertyMap;
    }

    /**
     * Gets a log instance.
     *
     * @return log
     */
    protected Log getLog() {
        // m_log is transient, so it is null after deserialization and is rebuilt here on first
        // use.
        if (m_log == null)
            m_log = LogFactory.getLog(this.getClass());
        return m_log;
    }

    /**
     * Helper method to create a property. A property descriptor is inferred.
     *
     * @param name  property name
     * @param value underlying value
     * @return property
     * @see #_createDescriptor(String)
     * @see #_createPropertyValue(ICISPropertyDescriptor, Object)
     */
    protected ICISProperty _createProperty(final String name, final Object value) {
        // Check for existing property
        if (_getPropertyMap().containsKey(name)) {
            // The name is already mapped, so getProperty returns the stored entry without a bean
            // lookup. Its descriptor is reused, which keeps flags such as the system property when
            // a value is replaced.
            final ICISProperty property = getProperty(name);
            return _createProperty(property.getDescriptor(), value);
        }
        else {
            // Create descriptor
            final ICISPropertyDescriptor descriptor = _createDescriptor(name);
            return _createProperty(descriptor, value);
        }
    }

    /**
     * Helper method to create a property from a descriptor.
     *
     * @param descriptor property descriptor
     * @param value      underlying value
     * @return property
     */
    protected ICISProperty _createProperty(final ICISPropertyDescriptor descriptor, final Object value) {
        // A null value gives a property whose value is null, which filter option 4 treats as a
        // property without a value.
        return new CISProperty(_createPropertyValue(descriptor, value), descriptor);
    }

    /**
     * Helper method to create property. Used in {@link #isLazy} mode to lazily construct properties.
     *
     * @param name property name
     * @return property
     */
    protected ICISProperty _createProperty(final String name) {
        ICISProperty property = null;
        try {
            // Try to get the property if it has a public method
            final Object value = PropertyUtils.getProperty(this, name);

            // Reuse a property that is already in the map
            if (_getPropertyMap().containsKey(name)) {
                // An existing entry takes precedence; the value just read from the getter is not
                // used.
                property = (ICISProperty) _getPropertyMap().get(name);
            }
            else {
                // Create property
                property = _createProperty(name, value);
            }
        }
        catch (NoSuchMethodException exp) {
            // Don't attach a property if it doesn't exist
            property = null;
        }
        catch (final InvocationTargetException exp) {
            // Check if its a Property Retrieval Exception
            if (exp.getTargetException() instanceof PropertyRetrievalException) {
                // Unchecked exceptions from a getter reach the caller unwrapped. Only checked ones
                // are wrapped below, with code 0.
                throw (PropertyRetrievalException) exp.getTargetException();
            }
            // Throw runtime exceptions as is.
            else if (exp.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) exp.getTargetException();
            }
            else {
                // Wrap any other exception in a PropertyRetrievalException.
                throw new PropertyRetrievalException(ResourceHelper.getMessageSource()
                        .getMessage("error.api.common.error-retrieving-property", null, null), exp, name,
                        0);
            }
        }
        catch (final IllegalAccessException exp) {
            // Wrap the exception in a PropertyRetrievalException.
            throw new PropertyRetrievalException(ResourceHelper.getMessageSource()
                    .getMessage("error.api.common.error-retrieving-property", null, null), exp, name,
                    0);
        }

        return property;
    }

    /**
     * Helper method to create a simple descriptor.
     *
     * @param name property name
     * @return property descriptor
     * @see CISPropertyDescriptor
     */
    protected ICISPropertyDescriptor _createDescriptor(final String name) {
        return new CISPropertyDescriptor(name);
    }

    /**
     * Helper method to create a property value.
     *
     * @param descriptor descriptor
     * @param value      value
     * @return ICISPropertyValue
     * @see CISPropertyValue
     */
    protected ICISPropertyValue _createPropertyValue(final ICISPropertyDescriptor descriptor, final Object value) {
        // Null gives a null value rather than a wrapper around null.
        if (value == null)
            return null;

        // Determine if its a CIS Property Value object
        if (value instanceof ICISPropertyValue) {
            // An existing value object is returned as the same instance, not wrapped again.
            return (ICISPropertyValue) value;
        }
        else {
            // Wrap value object with simple implementation
            return new CISPropertyValue(value);
        }
    }

    /**
     * Helper method to load a Class, and wrap the ClassNotFoundException in a NoClassDefFoundError.
     *
     * @param className The fully qualified name of the class to load.
     * @return the loaded class
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (final ClassNotFoundException e) {
            // The checked exception becomes an Error, so callers need not declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cached {@link ICISObject} class, loaded on first use.
     */
    static Class icisObjectClass;
}
