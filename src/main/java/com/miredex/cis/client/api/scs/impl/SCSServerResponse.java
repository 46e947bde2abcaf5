package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSFieldType;
import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.ISCSOptionList;
import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * The server response class. Gives access to result sets, option lists,
 * changed monitors and other information about a service response.
 */
public class SCSServerResponse extends SCSServerBinder implements ISCSServerResponse
{
	/**
	 * String resources for this class
	 */
	protected static ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.resources.activeserverresponse"); //$NON-NLS-1$

	/**
	 * The ResourceBundles for this class
	 * @param bundleList list of ResourceBundles for this class
	 * @return the result List of bundles
	 */
	protected List _getBundleList( List bundleList )
	{
		bundleList = super._getBundleList(bundleList);
		// Appended after the superclass list, so bundles added by SCSServerBinder are looked up
		// before this one.
		bundleList.add(s_res);

		return bundleList;
	}

	/**
	 * Copies the object and applies the field types.
	 */
	public ISCSObject copyObject(Class type)
	{
		// The copy gets the date field types unless the copy is itself a server response.
		return setTheFieldTypes(super.copyObject(type));
	}


	/**
	 * Gets the type of a property, falling back to the field types.
	 */
	public String getSourceObjectPropertyType(String name)
	{
		String type = super.getSourceObjectPropertyType(name);

		if (type == null)
		{
			//we did not find the type in our descriptor, look in our field types.
			List types = getFieldTypes();
			if(types != null)
			{
				Iterator it = types.iterator();
				while(it.hasNext())
				{
					ISCSFieldType propType = (ISCSFieldType)it.next();
					if(name.equals(propType.getName()))
					{
						type = propType.getType();
						break;
					}
				}
			}
		}

		return type;
	}


	public String getMessage()
	{
		return getStringProperty("message");
	}

	/**
	 * Indicates whether the result is cached.
	 *
	 * @return an indication that the result is cached
	 */
	public boolean isCachedResponse()
	{
		// Defaults to false when the property is absent.
		return getBooleanProperty("cis.filter.serviceCache.cached", false);
	}

	public String getUser()
	{
		return getStringProperty("user");
	}

	/**
	 * Gets the option lists, or an empty list if there are none.
	 */
	public List getOptionLists()
	{
		List optionObjects = null;

		Collection names = getDataBinder().getOptionListNames();
		// With no option lists, the result is an immutable empty list.
		if(names != null && !names.isEmpty())
		{
			optionObjects = new ArrayList();
			Iterator it = names.iterator();
			while(it.hasNext())
			{
				String name = (String)it.next();
				List options = getDataBinder().getOptionList(name);
				ISCSOptionList optionList = (ISCSOptionList)getObjectFactory().createObject(
											(iSCSOptionListClass == null ? (iSCSOptionListClass = classForName("com.miredex.cis.client.api.scs.ISCSOptionList")): iSCSOptionListClass), null,
											 getSourceAdapter());
				optionList.setName(name);
				optionList.setOptions(options);
				optionObjects.add(optionList);
			}
		}
		else
		{
			optionObjects = Collections.EMPTY_LIST;
		}

		return optionObjects;
	}

	/**
	 * Gets an option list by name, or <code>null</code> if it was not found.
	 */
	public ISCSOptionList getOptionList(String name)
	{
		ISCSOptionList optionObject = null;
		// All option lists are rebuilt on every lookup, and a null name throws once any list
		// exists.
		Iterator it = getOptionLists().iterator();
		while(it.hasNext())
		{
			ISCSOptionList optionList = (ISCSOptionList)it.next();
			if(name.equals(optionList.getName()))
			{
				optionObject = optionList;
				break;
			}
		}

		return optionObject;
	}

	/**
	 * Returns the list of changed topics.
	 *
	 * @return	List of ISCSChangedMonitor objects.
	 */
	public List getChangedTopics()
	{
		return getChangeMonitors("changedTopics");
	}

	/**
	 * Returns the list of changed subjects.
	 *
	 * @return	List of ISCSChangedMonitor objects.
	 */
	public List getChangedSubjects()
	{
		return getChangeMonitors("changedSubjects");
	}

	/**
	 * Returns the list of refresh subjects.
	 *
	 * @return	List of ISCSChangedMonitor objects.
	 */
	public List getRefreshSubjects()
	{
		return getChangeMonitors("refreshSubjects");
	}


	/**
	 * Gets the class by name for loading on demand
	 *
	 * @param className class name to load
	 *
	 * @return the Class object
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    static Class iSCSOptionListClass;
}
