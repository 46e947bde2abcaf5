package com.miredex.cis.client.api.common.impl;

import com.miredex.cis.client.api.common.ICISObject;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.ICISPropertyDescriptor;
import com.miredex.cis.client.api.common.PropertyRetrievalException;
import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.support.spring.ResourceHelper;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Contains core initialization and property management methods which are shared
 * by most CIS API instances.
 */
public class CISCommonObject extends CISObject
{

	/**
	 * Contains scope-global (JVM) level property descriptor indices.  These are
	 * scoped by implementation class, and then by property name.
	 */
	protected static transient Map s_propertyDescriptors = Collections.synchronizedMap(new HashMap());

   /**
    * Contains scope-global (JVM) level field property names, from subclasses.
    */
   protected static transient Map s_fieldMap = Collections.synchronizedMap(new HashMap());
	protected transient boolean m_hasInitializedProperties = false;

	/**
	 * Adds the property names of the specified <code>classObject</code> and
	 * its super-interfaces to the current fields list, skipping duplicates.
	 */
	protected static void _addFields(Class classObject, List fieldList)
	{
		// Recursion stops at the base marker interfaces, so their properties are never listed.
		if ( classObject == ISCSObject.class || classObject == ICISObject.class )
			return;

		// use apache commons to get the property descriptors of the class
		PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(
				classObject);
		for (int i = 0; i < descriptors.length; i++)
		{
			PropertyDescriptor descriptor = descriptors[i];
			// List lookup keeps only the first occurrence of each name, in discovery order; cost
			// grows with the square of the property count.
			if ( !fieldList.contains(descriptor.getName()) )
         {
				fieldList.add(descriptor.getName());
			}
		}

		// recurse into the super-interfaces
		Class[] classes = classObject.getInterfaces();
		if ( classes != null )
		{
			for (int i = 0; i < classes.length; i++)
			{
				Class aClass = classes[i];
				_addFields(aClass, fieldList);
			}
		}
	}

	/**
	 * Builds the property descriptor for the property name, using the friendly
	 * name and description found in the resource bundles.
	 */
	protected  static ICISPropertyDescriptor _loadDescriptor(String propertyName,
			List resourceBundles)
	{
		String friendlyName = _getResourceValue(resourceBundles,
				new StringBuffer("property.").append(propertyName)
				.append(".friendlyName").toString());
		// Without a friendly name in any bundle, the raw property name is shown; the description
		// stays empty.
		if ( StringTools.isEmpty(friendlyName) )
			friendlyName = propertyName;
		String description = _getResourceValue(resourceBundles,
				new StringBuffer("property.")
				.append(propertyName).append(".description").toString());
		return new CISPropertyDescriptor(propertyName, description,
					friendlyName, false, false);
	}

	/**
	 * Iterates through the resource bundles in order and returns the first
	 * value found for the key, or an empty string if none has it.
	 */
	protected static String _getResourceValue(List resourceBundleList, String key)
	{
		String value = "";
		for (Iterator iterator = resourceBundleList.iterator();iterator.hasNext();)
		{
			ResourceBundle bundle = (ResourceBundle)iterator.next();
			try
			{
				// The first bundle that has the key wins; later bundles are only read when earlier
				// ones throw.
				value = bundle.getString(key);
			} catch (MissingResourceException exp) { continue; }
			break;
		}
		return value;
	}

	/**
	 * Initializes the class for field/descriptor caching.  This
	 * method should be invoked by the constructor using a reference to itself,
	 * to cache the fields and descriptors of its derived class at the JVM or
	 * scope-global level.
	 */
   protected static void initializeClass(Class classObject, ResourceBundle resourceBundle)
   {
      List bundleList = new ArrayList(1);
      bundleList.add(resourceBundle);
      initializeClass(classObject, bundleList);
   }

	/**
	 * Initializes the class for field/descriptor caching.  This
	 * method should be invoked by the constructor using a reference to itself,
	 * to cache the fields and descriptors of its derived class at the JVM or
	 * scope-global level.
	 */
	protected static synchronized void initializeClass(Class classObject, List resourceBundles)
	{
		List fieldList = null;
		// Each cache is filled once per class; later calls with other bundles do not change
		// descriptors already built.
		if ( !s_fieldMap.containsKey(classObject) )
		{
			fieldList = new ArrayList();
			// Only interfaces are scanned, not superclasses, so properties come from the
			// implemented interfaces alone.
			Class[] classes = classObject.getInterfaces();
			if ( classes != null )
			{
				for (int i = 0; i < classes.length; i++)
				{
					Class aClass = classes[i];
					_addFields(aClass, fieldList);
				}
			}
			s_fieldMap.put(classObject, fieldList);
		}
		if ( !s_propertyDescriptors.containsKey(classObject) )
		{
			Map descriptors = new HashMap();
			// Present here because the block above guarantees an entry for this class.
			List fields = (List)s_fieldMap.get(classObject);
			String name;
			for (Iterator iterator = fields.iterator(); iterator.hasNext();)
			{
				name = (String)iterator.next();
				descriptors.put(name, _loadDescriptor(name, resourceBundles));
			}
			s_propertyDescriptors.put(classObject, descriptors);
		}
	}

	/**
	 * Gets the entire property descriptor map for the specified derived impl
	 * class.
	 *
	 * @param classObject a reference to type of derived class.
	 * @return a <code>Map</code> of property names mapped to
	 * <code>ICISPropertyDescriptor</code> objects, or null if the class has
	 * not been initialized.
	 */
	public static Map getPropertyDescriptors(Class classObject)
	{
		return (Map)s_propertyDescriptors.get(classObject);
	}

	/**
    * Overridden to always lazily load all properties.
	 */
	protected boolean isLazy()
	{
		return true;
	}

	/**
	 * Returns the entire collection of properties by lazily retrieving and caching
	 * the properties of this object, then delegating to the parent.
	 *
	 * @see CISObject#getProperties() for more information on property management.
	 * @see ICISHasProperties#getProperties() for more information on requirements
	 * for this method.
	 */
	public Collection getProperties()
	{
		// Loading runs once per instance.
		if ( !m_hasInitializedProperties )
		{
			try
			{
            List propertyNames = (List)s_fieldMap.get(this.getClass());
            // Reached when initializeClass was never called for the runtime class.
            if ( propertyNames == null )
            {
               // the class has not been initialized
               throw new PropertyRetrievalException(ResourceHelper.getMessageSource()
                     .getMessage("error.api.common.commonobject.unable-to-load-properties",
                           null, null));
            }
            String name;
				for (Iterator iterator = propertyNames.iterator(); iterator.hasNext();)
				{
               name = (String)iterator.next();
               getProperty(name);
				}
			} finally
			{
				// Set even on failure, so a later call skips loading and returns whatever
				// properties exist.
				m_hasInitializedProperties = true;
			}
		}
      return super.getProperties();
	}

	/**
	 * Creates the property descriptor from the supplied name, by checking
	 * the static cache.
	 */
	protected ICISPropertyDescriptor _createDescriptor(String name)
	{
		ICISPropertyDescriptor descriptor = null;
		Map descriptors = getPropertyDescriptors(this.getClass());
		if ( descriptors != null )
			descriptor = (ICISPropertyDescriptor)descriptors.get(name);
		// Names absent from the cache still get a plain descriptor, so this never returns null.
		if ( descriptor == null )
			descriptor = new CISPropertyDescriptor(name);
		return descriptor;
	}

	/**
	 * Stores the property created for the name and value in the internal map.
	 */
	protected void _setProperty(String name, Object value)
	{
		ICISProperty property = _createProperty(name, value);
		_getPropertyMap().put(name, property);
	}
}
