/*
 * SCSObject wraps an IDataObject, a store of string values under native names, and exposes its
 * entries as properties in two ways: as JavaBean getters and setters declared by the interfaces of
 * a subclass, reached through commons-beanutils, and as raw native names in the data object. Bean
 * names are turned into native names and back through a chain of resource bundles, built once per
 * instance. Every native read and write first passes an optional ISCSNativePropertyFilter; a
 * rejected read either throws or yields null or a default, depending on the suppress flag. A
 * factory must be in place before initialization, because a missing data object is created through
 * it. Merging, copying and casting move data between wrapped objects while honouring the filters
 * of both sides.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISObject;
import com.miredex.cis.client.api.common.ICISObjectInitializable;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.ICISPropertyDescriptor;
import com.miredex.cis.client.api.common.ICISPropertyValue;
import com.miredex.cis.client.api.common.PropertyRetrievalException;
import com.miredex.cis.client.api.common.PropertySetException;
import com.miredex.cis.client.api.common.impl.CISPropertyValue;
import com.miredex.cis.client.api.scs.ISCSDaoObject;
import com.miredex.cis.client.api.scs.ISCSFieldType;
import com.miredex.cis.client.api.scs.ISCSNativePropertyFilter;
import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.ISCSPropertyDescriptor;
import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.command.ICommandBeanContextAware;
import com.miredex.cis.support.spring.ResourceHelper;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Two instances are equal when they have the same concrete class and equal wrapped data objects,
 * and the hash code comes from the data object alone.
 */
public class SCSObject implements ISCSObject, ICISObjectInitializable.AdapterVersionAware, ICommandBeanContextAware, ISCSDaoObject
{
    /**
     * Set by intialize, setObjectFactory or setCommandBeanContext, whichever runs last; it creates
     * the default data object and the targets of copyObject and castObject.
     */
    private transient ICISAPIObjectFactory m_objectFactory = null;

    /**
     * Created lazily by getLog, so after deserialization the transient field is simply rebuilt on
     * first use.
     */
    private transient Log m_log = null;

    /**
     * The {@link IDataObject} being proxied.
     */
    private IDataObject m_object = null;

    /**
     * The name of the adapter that instantiated this object, if known or
     * <code>null</code> otherwise.
     */
    private String m_adapterName = null;

    /**
     * Holds the names as passed to the protected setters, not their native forms; a name written
     * twice is listed twice, since entries are added without a check.
     */
    private List m_modifiedProperties = null;

    /**
     * Starts as true, so a read rejected by the filter returns null or the caller's default
     * instead of throwing.
     */
    private boolean m_suppressPropertyExceptions = true;

    /**
     * Maps a native name to a type tag; only "date" is written and read in this class, and the map
     * stays null until the first setSourceObjectPropertyType call.
     */
    private Map m_propertyTypes = null;

    /**
     * Built once by getBundleList: the default bundle comes first and subclasses may extend the
     * list through _getBundleList.
     */
    private transient List m_bundleList = null;

    /**
     * The getter turns a null set through setAdapterVersion into an empty string.
     */
    protected String m_adapterVersion = "";

    private static ResourceBundle s_defaultRes;
    static
    {
        // Loaded when the class is initialized; ResourceBundle.getBundle throws
        // MissingResourceException if the bundle cannot be found, which fails class loading.
        s_defaultRes = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.resources.object");
    }

    /**
     * While this is null every get and set check passes.
     */
    private ISCSNativePropertyFilter m_nativePropertyFilter = null;


    public void setCommandBeanContext(ICommandBeanContext commandBeanContext)
    {
        // Looks the factory up by bean name and replaces any factory set before.
        m_objectFactory = (ICISAPIObjectFactory)commandBeanContext.getBean("SCSAPIObjectFactory", ICISAPIObjectFactory.class);
    }

    public void setAdapterVersion(String version)
    {
        m_adapterVersion = version;
    }

    public String getAdapterVersion()
    {
        return (m_adapterVersion !=null)?m_adapterVersion:"";
    }

    /**
     * A null object is accepted and leads to a default data object; any other object must
     * implement IDataObject, otherwise the two looked-up messages are joined with ": " into a
     * CreateAPIObjectException.
     */
    public void intialize(ICISAPIObjectFactory factory, Object object, String adapterName) throws CreateAPIObjectException
    {
        if (object!=null)
        {
            if (!(object instanceof IDataObject))
            {
                String msg1 = ResourceHelper.getMessageSource().getMessage("error.scs.interaction.read-server-response",
                        new Object[] { object.getClass().getName() }, null);
                String msg2 = ResourceHelper.getMessageSource().getMessage("error.api.scs.cannot-initialize-class",
                        new Object[] { getClass().getName(), object.getClass().getName() }, null);
                throw new CreateAPIObjectException(msg1 + ": " + msg2);
            }
        }
        // The factory is assigned before _isValid runs, because createDefaultObject needs it when
        // the object passed in was null.
        m_objectFactory = factory;
        m_object = (IDataObject)object;
        m_adapterName = adapterName;

        _isValid();
    }

    public ISCSNativePropertyFilter getPropertyFilter()
    {
        return m_nativePropertyFilter;
    }

    public void setPropertyFilter(ISCSNativePropertyFilter nativePropertyFilter)
    {
        m_nativePropertyFilter = nativePropertyFilter;
    }

    /**
     * Restricts access to the native names of the bean properties declared
     * by this object's interfaces.
     */
    public void setRestrictedPropertyFilter()
    {
        // addFields is run with nativeFormat true, so the filter is built from the native forms of
        // the declared bean names, and it replaces any filter already set.
        List restrictedProperties = new ArrayList();

        addFields(getClass(), restrictedProperties, true);

        setPropertyFilter(new SCSSimplePropertyFilter(restrictedProperties));
    }

    public void clearPropertyFilter()
    {
        m_nativePropertyFilter = null;
    }

    public Collection getProperties()
    {
        List properties = new ArrayList();
        // The caller's setting is kept so the finally block can put it back, even if a date parse
        // error escapes from getProperty.
        boolean priorSuppress = isSuppressPropertyExceptions();

        try
        {
            // Suppression is switched on so that filtered-out names simply drop out of the result.
            // The finally block restores its prior value.
            setSuppressPropertyExceptions(true);

            // Records the native name of each declared property that was found, so the second pass
            // does not list it again under its raw name. For example, a bean property "title"
            // mapped to native "xTitle" is added once, and "xTitle" is skipped later.
            Set propertyNames = new HashSet();
            {
                Collection propertyDescriptors = getPropertyDescriptors();
                Iterator it = propertyDescriptors.iterator();
                while (it.hasNext())
                {
                    ISCSPropertyDescriptor descriptor = (ISCSPropertyDescriptor)it.next();
                    // getProperty returns null for absent values and for names the filter rejects,
                    // and those are left out.
                    ICISProperty property = getProperty(descriptor.getName());
                    if (property != null)
                    {
                        if (!StringTools.isEmpty(descriptor.getNativeName()))
                        {
                            propertyNames.add(descriptor.getNativeName());
                        }
                        else
                        {
                            propertyNames.add(descriptor.getName());
                        }
                        properties.add(property);
                    }
                }
            }

            // Second pass: adds every raw native name in the data object that was not already
            // covered by a declared bean property.
            Iterator it = getDataObject().getPropertyNames().iterator();
            while (it.hasNext())
            {
                String property = (String)it.next();
                if (!propertyNames.contains(property))
                {
                    ICISProperty value = getProperty(property);
                    if (value != null)
                    {
                        properties.add(value);
                    }
                }
            }
        }
        finally
        {
            setSuppressPropertyExceptions(priorSuppress);
        }

        return properties;
    }

    public String getPropertyAsString(String name, String defaultValue)
    {
        // The default is kept when there is no property or its value is null.
        String result = defaultValue;
        ICISProperty property = getProperty(name);
        if (property != null)
        {
            ICISPropertyValue value = property.getValue();
            if (value != null)
            {
                result = value.getStringValue();
            }
        }

        return result;
    }

    public ICISProperty getProperty(String name)
    {
        Object value = null;

        try
        {
            // A bean getter on this object is tried first; any exception, such as a missing
            // getter, is swallowed, and a getter that returns null also falls through to the
            // native lookup.
            value = PropertyUtils.getProperty(this, name);
        }
        catch (Exception ignored)
        {
        }

        if (value == null)
        {
            String nativeName = _translatePropertyToNative(name);
            // With suppression off, a filter rejection throws here; with it on, the value stays
            // null and the method returns null.
            if (isDataObjectGetValid(nativeName, isSuppressPropertyExceptions()))
            {
                String type = getSourceObjectPropertyType(nativeName);
                // A native name tagged "date", which setProperty does for Date values, is read
                // back parsed as a Date rather than as its raw string.
                if ("date".equals(type))
                {
                    try
                    {
                        value = getDataObject().getDateProperty(nativeName);
                    }
                    catch (ParseException exp)
                    {
                        // A parse failure throws whatever the suppress flag is, unlike
                        // getDateProperty, which logs it and returns null.
                        throw new PropertyRetrievalException(ResourceHelper.getMessageSource().getMessage("error.api.scs.unable-to-parse-date",
                                null, null), exp, nativeName, 2);
                    }
                }
                else
                {
                    value = getDataObject().getProperty(nativeName);
                }
            }
        }

        if (value != null)
        {
            // The descriptor is built from the name the caller passed, so a caller using a bean
            // name gets a bean descriptor.
            return new SCSProperty(createPropertyValue(value), createDescriptor(name));
        }
        else
        {
            return null;
        }
    }

    public void setProperty(String name, Object value)
    {
        boolean didSet = false;

        try
        {
            // getPropertyDescriptor returns null when no bean property has this name, and then the
            // value goes to the native store.
            PropertyDescriptor descriptor = PropertyUtils.getPropertyDescriptor(this, name);
            if (descriptor != null)
            {
                Class type = descriptor.getPropertyType();
                // For a primitive property the value is handed to PropertyUtils unchecked. A null
                // value for a primitive property fails inside this try block, which is swallowed,
                // so the native path below runs instead.
                if (type.isPrimitive() || value == null || type.isAssignableFrom(value.getClass()))
                {
                    PropertyUtils.setProperty(this, name, value);
                    didSet = true;
                }
            }
        }
        catch (Exception ignored)
        {
        }

        // Reached when there is no bean property, the value's type does not match it, or the
        // setter failed.
        if (!didSet)
        {
            String propertyName = _translatePropertyToNative(name);
            if (isDataObjectSetValid(propertyName, value, isSuppressPropertyExceptions()))
            {
                if (value instanceof Date)
                {
                    // Tagging the native name as "date" makes later getProperty calls parse the
                    // stored value back into a Date.
                    setDateProperty(propertyName, (Date)value);
                    setSourceObjectPropertyType(propertyName, "date");
                }
                else
                {
                    // A null value that reaches this point is stored as null.
                    setStringProperty(propertyName, (value != null) ? value.toString() : null);
                }
            }
        }
    }

    public void setProperty(String name, ICISPropertyValue value, ICISPropertyDescriptor descriptor)
    {
        // The descriptor argument is ignored; only the raw value of the property value is stored.
        setProperty(name, value);
    }

    public void setProperty(String name, ICISPropertyValue value)
    {
        // value must not be null, since its raw object is unwrapped before delegating.
        setProperty(name, value.getValue());
    }

    public String getPropertyAsString(String name)
    {
        ICISProperty property = getProperty(name);
        // Returns null when no property exists; unlike the two-argument overload there is no
        // default.
        return (property != null) ? property.getValue().getStringValue() : null;
    }

    public boolean hasProperty(String name)
    {
        // A property whose value is null, or that the filter hides while suppression is on, counts
        // as absent.
        return getProperty(name) != null;
    }

    public Collection getPropertiesWithValue()
    {
        List properties = new ArrayList();

        // getProperties already switches suppression on, so filtered names are left out here too.
        Iterator it = getProperties().iterator();
        while (it.hasNext())
        {
            ICISProperty property = (ICISProperty)it.next();
            if (property.getValue() != null)
            {
                properties.add(property);
            }
        }

        return properties;
    }

    public String getSourceAdapter()
    {
        return m_adapterName;
    }

    public Object getSourceObject()
    {
        return m_object;
    }

    public String getSourceObjectPropertyType(String propertyName)
    {
        // Returns null when no type was ever recorded for the name.
        return m_propertyTypes!=null ? (String)m_propertyTypes.get(propertyName) : null;
    }

    protected Map getPropertyTypes()
    {
        if (m_propertyTypes != null)
        {
            // Returns a shallow copy so callers cannot change the internal map; the cast holds
            // because the map is only ever created as a HashMap.
            return (Map)((HashMap)m_propertyTypes).clone();
        }
        return null;
    }

    public void setSourceObjectPropertyType(String propertyName, String type)
    {
        // The map is created on the first call, even when that call only removes an entry.
        if (m_propertyTypes == null)
        {
            m_propertyTypes = new HashMap();
        }

        if (type == null)
        {
            m_propertyTypes.remove(propertyName);
        }
        else
        {
            m_propertyTypes.put(propertyName, type);
        }
    }

    public void setFieldType(ISCSFieldType fieldType)
    {
    }

    public ICISPropertyValue removeProperty(String name)
    {
        // Null is returned both when the filter rejects the removal and when nothing was stored.
        String value = removeStringProperty(name);
        return (value != null) ? createPropertyValue(value) : null;
    }

    public ICISAPIObjectFactory getObjectFactory()
    {
        return m_objectFactory;
    }

    public void setObjectFactory(ICISAPIObjectFactory objectFactory)
    {
        m_objectFactory = objectFactory;
    }

    public void mergeObject(ISCSObject object)
    {
        IDataObject sourceDataObject = (IDataObject)object.getSourceObject();
        // Identity check: objects that share one data object are not merged with themselves. Every
        // native name of the source is copied.
        if (sourceDataObject != getDataObject())
        {
            mergeNativeData(object, sourceDataObject.getPropertyNames());
        }
    }

    public void mergeObject(ISCSObject object, Collection properties)
    {
        IDataObject sourceDataObject = (IDataObject)object.getSourceObject();
        if (sourceDataObject != getDataObject())
        {
            // Each caller name is a bean name of the source object and is translated into a native
            // name with the source's own bundles.
            List propertyNames = new ArrayList();
            Iterator it = properties.iterator();
            while (it.hasNext())
            {
                String property = (String)it.next();
                // Caller names are bean names of the source object and must be translated with
                // its bundles, because mergeNativeData works only on native names.
                property = ((SCSObject)object)._translatePropertyToNative(property);
                propertyNames.add(property);
            }

            mergeNativeData(object, propertyNames);
        }
    }

    public ISCSObject copyObject(Class type)
    {
        // type must implement ISCSObject, otherwise a CreateAPIObjectException is thrown.
        if (!ISCSObject.class.isAssignableFrom(type))
        {
            String msg = ResourceHelper.getMessageSource().getMessage("error.api.scs.invalid-type-must-implement",
                    new Object[] { type.getName(), ISCSObject.class.getName() }, null);
            throw new CreateAPIObjectException(msg);
        }

        // The factory is given no data object, and the new object is then filled by merging this
        // object's native values into it.
        ISCSObject object = (ISCSObject)getObjectFactory().createObject(type, null, getSourceAdapter());
        object.mergeObject(this);

        return object;
    }

    public ISCSObject castObject(Class type)
    {
        if (!ISCSObject.class.isAssignableFrom(type))
        {
            String msg = ResourceHelper.getMessageSource().getMessage("error.api.scs.invalid-type-must-implement",
                    new Object[] { type.getName(), ISCSObject.class.getName() }, null);
            throw new CreateAPIObjectException(msg);
        }

        // Unlike copyObject, this passes this object's own data object to the factory, so the
        // result wraps the same store.
        return (ISCSObject)getObjectFactory().createObject(type, getDataObject(), getSourceAdapter());
    }

    public Collection getPropertyDescriptors()
    {
        List properties = new ArrayList();
        // Collects bean names from the class's interfaces, then replaces each entry with its
        // descriptor in place.
        addFields(getClass(), properties, false);

        for (int i = 0; i < properties.size(); i++)
        {
            String name = (String)properties.get(i);
            properties.set(i, createDescriptor(name));
        }

        return properties;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        SCSObject scsObject = (SCSObject)o;

        if (!m_object.equals(scsObject.m_object))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        return m_object.hashCode();
    }

    /**
     * Creates a mapping of properties to native properties from the supplied
     * set of property names.
     * 
     * @param properties
     * @return The mapping of properties.
     */
    protected Map createPropertyMapping(String[] properties)
    {
        // Keys are the names as given and values their native forms; a name given twice leaves a
        // single entry.
        Map propertyMap = new HashMap();

        for (int i = 0; i < properties.length; i++)
        {
            String property = properties[i];

            propertyMap.put(property, _translatePropertyToNative(property));
        }

        return propertyMap;
    }

    protected final List getBundleList()
    {
        // The default bundle is always first; the subclass hook may add to the list or return
        // another one, and its result is cached for the life of the instance.
        if (m_bundleList == null)
        {
            m_bundleList = new ArrayList();
            m_bundleList.add(s_defaultRes);

            m_bundleList = _getBundleList(m_bundleList);
        }

        return m_bundleList;
    }

    protected List _getBundleList(List bundleList)
    {
        // The base hook returns the list unchanged.
        return bundleList;
    }

    protected String _translatePropertyFromNative(String activeName)
    {
        // Maps a native name to a bean name by way of the bundle chain.
        return SCSResourceBundleHelper.translatePropertyFromNative(getBundleList(), activeName);
    }

    protected String _translatePropertyToNative(String name)
    {
        // Maps a bean name to a native name by way of the bundle chain; many methods here call it
        // before touching the data object.
        return SCSResourceBundleHelper.translatePropertyToNative(getBundleList(), name);
    }

    /**
     * Returns the internal data object being proxied.
     * 
     * @return The internal data object.
     */
    protected IDataObject getDataObject()
    {
        return m_object;
    }

    protected void setDataObject(IDataObject dataObject)
    {
        m_object = dataObject;
    }

    /**
     * Copies the named native properties from the source object's data object,
     * honouring the property filters of both objects.
     */
    protected void mergeNativeData(ISCSObject object, Collection propertyNames)
    {
        // The filter may be replaced by applyMergeFilter during the merge, so the current one is
        // saved and restored in the finally block.
        IDataObject sourceDataObject = (IDataObject)object.getSourceObject();
        ISCSNativePropertyFilter originalFilter = getPropertyFilter();
        try
        {
            applyMergeFilter(object);

            Iterator it = propertyNames.iterator();
            while (it.hasNext())
            {
                String name = (String)it.next();

                // A name is copied only if the source filter allows the read and this object's
                // filter allows the write of that value.
                if (object.getPropertyFilter() == null
                        || object.getPropertyFilter().isValidGetProperty(object, name))
                {
                    String value = sourceDataObject.getProperty(name);

                    if (getPropertyFilter() == null
                            || getPropertyFilter().isValidSetProperty(this, name, value))
                    {
                        // Values are written straight to the data object, so merged names are not
                        // recorded in the modified-properties list.
                        getDataObject().setProperty(name, value);
                    }
                }
            }
        }
        finally
        {
            setPropertyFilter(originalFilter);
        }
    }

    protected void applyMergeFilter(ISCSObject sourceObject)
    {
        // Acts only when no filter is set: a data binder source limits the merge to this object's
        // declared properties, and for any other source the filter stays null.
        if (getPropertyFilter() == null)
        {
            if (sourceObject.getSourceObject() instanceof IDataBinder)
            {
                applyMergeFilterForDataBinder(sourceObject);
            }
            else
            {
                setPropertyFilter(null);
            }
        }
    }

    protected void applyMergeFilterForDataBinder(ISCSObject sourceObject)
    {
        // Hook for subclasses; the base version installs the restricted filter from the declared
        // interfaces.
        setRestrictedPropertyFilter();
    }

    /**
     * Creates a data object that will keep internal properties mapped to external ones.
     * 
     * @param type
     * @param propertyMapping The mapping of properties to native properties.
     * 
     * @return The wrapped {@link IDataObject} implementation.
     */
    protected IDataObject createDataObjectWithMapping(Class type, Map propertyMapping)
    {
        // The proxy implements the interfaces declared directly by the data object's class, and
        // every call goes through MappedDataObjectProxy with the given mapping.
        return (IDataObject)Proxy.newProxyInstance(getClass().getClassLoader(),
                getDataObject().getClass().getInterfaces(), new MappedDataObjectProxy(getDataObject(),
                        propertyMapping));
    }

    protected Log getLog()
    {
        // Created on first use and kept for later calls.
        if (m_log == null)
        {
            m_log = LogFactory.getLog("cis.api.scs");
        }

        return m_log;
    }

    /**
     * Builds a descriptor for the given bean or native property name, reading
     * the friendly name, native name and description from the resource bundles.
     */
    protected ISCSPropertyDescriptor createDescriptor(String name)
    {
        String friendlyName = name;
        String description = "";
        String nativeName = "";

        boolean loadResources = true; 
        // A name counts as native only if the data object currently holds it; anything else is
        // treated as a bean name.
        boolean nativeFormat = isNativeFormat(name);
        boolean beanProperty = !nativeFormat;

        if (!beanProperty)
        {
            try
            {
                PropertyUtils.getPropertyDescriptor(this, name);
            }
            catch (Exception ignored)
            {
            }
        }

        if (nativeFormat)
        {
            // A native name with a bean translation is replaced by that bean name and described
            // from the bundles. Without a translation the native name stands as is, and no bundle
            // keys are read.
            String propertyName = _translatePropertyFromNative(name);
            if (!StringTools.isEmpty(propertyName))
            {
                name = propertyName;
            }
            else
            {
                loadResources = false;
                nativeName = name;
            }
        }

        if (loadResources)
        {
            // Keys have the form "property.<name>.friendlyName", ".native" and ".description",
            // looked up across the bundle chain.
            friendlyName = SCSResourceBundleHelper.getResourceValue(getBundleList(), "property."
                    + name + ".friendlyName");
            nativeName = SCSResourceBundleHelper.getResourceValue(getBundleList(), "property."
                    + name + ".native");
            description = SCSResourceBundleHelper.getResourceValue(getBundleList(), "property."
                    + name + ".description");
        }

        // Falls back to the name itself when no friendly name is configured.
        if (StringTools.isEmpty(friendlyName))
        {
            friendlyName = name;
        }

        // A native name that does not begin with "x" marks the property as a system property; for
        // example "xNote" gives false.
        boolean isSystemProperty = !nativeName.startsWith("x");

        return new SCSPropertyDescriptor(name, description, friendlyName, false, isSystemProperty,
                nativeName, beanProperty);
    }

    protected ICISPropertyValue createPropertyValue(Object value)
    {
        // Wraps the raw value without conversion.
        return new CISPropertyValue(value);
    }

    protected void _isValid() throws CreateAPIObjectException
    {
        // Creates a default data object through the factory when none is set, so the factory must
        // already be set.
        if (getDataObject() == null)
        {
            setDataObject(createDefaultObject());
        }
    }

    protected IDataObject createDefaultObject()
    {
        return (IDataObject)getObjectFactory().createDataObject(IDataObject.class);
    }

    protected void setStringProperty(String name, String value)
    {
        String nativeName = _translatePropertyToNative(name);
        // The filter is checked against the native name, and the caller's name, not the native
        // one, is recorded as modified.
        if (isDataObjectSetValid(nativeName, value, isSuppressPropertyExceptions()))
        {
            getDataObject().setProperty(nativeName, value);
            getModifiedProperties().add(name);
        }
    }

    protected void setDateProperty(String name, Date date)
    {
        String nativeName = _translatePropertyToNative(name);
        if (isDataObjectSetValid(nativeName, date, isSuppressPropertyExceptions()))
        {
            // A null date is stored as an empty string instead of removing the entry.
            if (date != null)
            {
                getDataObject().setDateProperty(nativeName, date);
            }
            else
            {
                getDataObject().setProperty(nativeName, "");
            }
            getModifiedProperties().add(name);
        }
    }

    protected void setBooleanProperty(String name, boolean value)
    {
        String nativeName = _translatePropertyToNative(name);
        if (isDataObjectSetValid(name, value, isSuppressPropertyExceptions()))
        {
            // The data object's own boolean setter decides how the value is stored.
            getDataObject().setBooleanProperty(nativeName, value);
            getModifiedProperties().add(name);
        }
    }

    protected void setBooleanIntProperty(String name, boolean value)
    {
        String nativeName = _translatePropertyToNative(name);
        if (isDataObjectSetValid(name, value, isSuppressPropertyExceptions()))
        {
            // Stores the flag as the strings "1" or "0".
            getDataObject().setProperty(nativeName, value ? "1" : "0");
            getModifiedProperties().add(name);
        }
    }

    protected String getStringProperty(String name, boolean existCheck)
    {
        String nativeName = _translatePropertyToNative(name);

        String value = null;
        if (isDataObjectGetValid(nativeName, isSuppressPropertyExceptions()))
        {
            value = getDataObject().getProperty(nativeName);
            // With existCheck a missing value throws even when suppression is on; a filter
            // rejection under suppression still returns null without that check.
            if (existCheck && value == null)
            {
                throw new PropertyRetrievalException(ResourceHelper.getMessageSource().getMessage("error.api.scs.property-not-available",
                        null, null), name, 1);
            }
        }

        return value;
    }

    protected String removeStringProperty(String name)
    {
        String nativeName = _translatePropertyToNative(name);
        // Removal is checked with the filter as a write of a null value.
        if (isDataObjectSetValid(nativeName, null, isSuppressPropertyExceptions()))
        {
            return getDataObject().removeProperty(nativeName);
        }
        else
        {
            return null;
        }
    }

    protected boolean isNativeFormat(String name)
    {
        // Only names currently stored count as native, so a native name not yet written is treated
        // as a bean name.
        return getDataObject().containsProperty(name);
    }

    /**
     * Collects the bean property names declared by the interfaces of the given
     * class, stopping at the base API types.
     */
    protected void addFields(Class classObject, List fieldList, boolean nativeFormat)
    {
        // The walk stops at the base API types so their own bean properties are not listed as
        // fields of a subclass.
        if (classObject == ISCSObject.class)
        {
            return;
        }
        else if (classObject == ICISObject.class)
        {
            return;
        }
        else if (classObject == SCSObject.class)
        {
            return;
        }
        else if (classObject == SCSServerBinder.class)
        {
            return;
        }

        // Only interfaces contribute names; a class contributes nothing itself, but its directly
        // implemented interfaces are walked.
        if (classObject.isInterface())
        {
            PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(classObject);

            for (int i = 0; i < descriptors.length; i++)
            {
                PropertyDescriptor descriptor = descriptors[i];

                String name = descriptor.getName();
                if (nativeFormat)
                {
                    name = _translatePropertyToNative(name);
                }

                // A name declared by several interfaces, for example both a child and its parent
                // interface, is listed only once.
                if (!fieldList.contains(name))
                {
                    fieldList.add(name);
                }
            }
        }

        Class[] classes = classObject.getInterfaces();
        if (classes != null)
        {
            for (int i = 0; i < classes.length; i++)
            {
                Class aClass = classes[i];
                // Recursion follows interface inheritance until it reaches a stop type or an
                // interface with no parents.
                addFields(aClass, fieldList, nativeFormat);
            }
        }
    }

    protected List getModifiedProperties()
    {
        // Created on the first recorded change.
        if (m_modifiedProperties == null)
        {
            m_modifiedProperties = new ArrayList();
        }

        return m_modifiedProperties;
    }

    /**
     * Sets whether property retrieval exceptions should be suppressed
     * or not.
     * 
     * @param suppress <code>true</code> if exceptions should be suppressed,
     * <code>false</code> otherwise.
     */
    protected void setSuppressPropertyExceptions(boolean suppress)
    {
        m_suppressPropertyExceptions = suppress;
    }

    /**
     * Returns whether property retrieval exceptions are supressed or not.
     * 
     * @return <code>true</code> if property exceptions are suppressed,
     * <code>false</code> otherwise.
     */
    protected boolean isSuppressPropertyExceptions()
    {
        return m_suppressPropertyExceptions;
    }

    protected boolean isDataObjectSetValid(String property, Object value, boolean throwException)
    {
        boolean valid = true;

        // Without a filter every write is allowed.
        if (getPropertyFilter() != null)
        {
            valid = getPropertyFilter().isValidSetProperty(this, property, value);
        }

        if (!valid && throwException)
        {
            // A rejected write throws PropertySetException only when throwException is true;
            // otherwise the caller gets false.
            throw new PropertySetException(ResourceHelper.getMessageSource().getMessage("error.api.scs.unable-to-retrieve-property",
                    null, null), property, value, 0);
        }

        return valid;
    }

    protected boolean isDataObjectGetValid(String property, boolean hideException)
    {
        boolean valid = true;

        if (getPropertyFilter() != null)
        {
            // Without a filter every read is allowed.
            valid = getPropertyFilter().isValidGetProperty(this, property);
        }

        if (!valid && !hideException)
        {
            // A rejected read throws only when hideException is false.
            throw new PropertyRetrievalException(ResourceHelper.getMessageSource().getMessage("error.api.scs.unable-to-retrieve-property",
                    null, null), property, 0);
        }

        return valid;
    }

    public Collection getPropertyNames()
    {
        // Returns the raw native names, with no translation or filtering.
        return getDataObject().getPropertyNames();
    }

    public boolean containsPropertyName(String name)
    {
        // Checks the name as a native name, without translation.
        return getDataObject().containsProperty(name);
    }

    public Date getDateProperty(String name)
    {
        String nativeName = _translatePropertyToNative(name);

        if (isDataObjectGetValid(nativeName, isSuppressPropertyExceptions()))
        {
            try
            {
                return getDataObject().getDateProperty(nativeName);
            }
            catch (ParseException exp)
            {
                // A parse failure is only logged at debug level and gives null.
                getLog().debug("Unable to parse date, returning null", exp);
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    public int getIntProperty(String name, int defaultValue)
    {
        int value = defaultValue;

        // Goes through getStringProperty, so the name is translated and filtered before parsing.
        String stringValue = getStringProperty(name);
        if (!StringTools.isEmpty(stringValue))
        {
            try
            {
                // A missing, empty or unparsable value keeps the default; for example "12" gives
                // 12, while "12.5" or "3000000000" give the default.
                value = Integer.parseInt(stringValue);
            }
            catch (NumberFormatException exp)
            {
                ;
            }
        }

        return value;
    }

    public String getStringProperty(String name)
    {
        return getStringProperty(name, false);
    }

    public boolean getBooleanProperty(String name, boolean defaultValue)
    {
        String nativeName = _translatePropertyToNative(name);

        if (isDataObjectGetValid(nativeName, isSuppressPropertyExceptions()))
        {
            // The data object decides how the stored string maps to true or false and when the
            // default applies.
            return getDataObject().getBooleanProperty(nativeName, defaultValue);
        }
        else
        {
            return defaultValue;
        }
    }

    public long getLongProperty(String name, long defaultValue)
    {
        long value = defaultValue;

        String stringValue = getStringProperty(name);
        if (!StringTools.isEmpty(stringValue))
        {
            try
            {
                // Values beyond the long range fail to parse and keep the default.
                value = Long.parseLong(stringValue);
            }
            catch (NumberFormatException exp)
            {
                ;
            }
        }

        return value;
    }

    public float getFloatProperty(String name, float defaultValue)
    {
        float value = defaultValue;

        String stringValue = getStringProperty(name);
        if (!StringTools.isEmpty(stringValue))
        {
            try
            {
                // Float.parseFloat also accepts forms such as "1e3", giving 1000.0, and ignores
                // surrounding whitespace.
                value = Float.parseFloat(stringValue);
            }
            catch (NumberFormatException exp)
            {
                ;
            }
        }

        return value;
    }
}
