package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.scs.ISCSChangedMonitor;
import com.miredex.cis.client.api.scs.ISCSFieldType;
import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataFile;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server-side data binder.
 */
public class SCSServerBinder extends SCSObject implements ISCSServerBinder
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

		// add this classes resources FIRST
		bundleList.add(0, s_res);

		return bundleList;
	}

   /**
    * Initializes the object. A String or Reader source is first received into
    * a new data binder.
    *
    * @param objFactory for creating sub-objects
    * @param sourceObj  if this was constructed from another object.
    *                   Used for creating another representation of the same Object
    * @param adapter  the name of the source adapter
    * @exception      CreateAPIObjectException - on construction of objects
    */
	public void intialize(ICISAPIObjectFactory objFactory, Object sourceObj, String adapter) throws CreateAPIObjectException
	{
      try
      {
         //if source object is a string, initialize as a data binder
         if(sourceObj instanceof String)
         {
			    // The Class is looked up once and cached in a static field. Concurrent first calls
			    // can each look it up, and they get the same Class.
			    IDataBinder dataBinder = (IDataBinder)objFactory.createDataObject(iDataBinderClass == null ? (iDataBinderClass = classForName("com.miredex.cis.server.api.scs.data.IDataBinder")): iDataBinderClass);
			    dataBinder.receive((String)sourceObj);
			    // The parsed binder replaces the source so that the superclass initializes from a
			    // data binder. Any other source type is passed through unchanged.
			    sourceObj = dataBinder;
         }
         else if(sourceObj instanceof Reader)
         {
			    IDataBinder dataBinder = (IDataBinder)objFactory.createDataObject(iDataBinderClass == null ? (iDataBinderClass = classForName("com.miredex.cis.server.api.scs.data.IDataBinder")): iDataBinderClass);
			    dataBinder.receive((Reader)sourceObj);
			    sourceObj = dataBinder;
         }
      }
      catch(Exception exp)
      {
         // Any failure while parsing the source surfaces as a construction failure.
         throw new CreateAPIObjectException(exp);
      }

      super.intialize(objFactory, sourceObj, adapter);
	}


	/**
	 * Gets a property, falling back to a result set of the same name.
	 */
	public ICISProperty getProperty(String name)
	{
		ICISProperty value = super.getProperty(name);
		if(value == null)
		{
			List rs = getResultSet(name, iSCSObjectClass == null ? (iSCSObjectClass = classForName("com.miredex.cis.client.api.scs.ISCSObject")): iSCSObjectClass);

			if(rs != null)
			{
				// With no plain property, a result set of the same name is returned as a property
				// whose value is its rows. If neither exists, the result is null.
				value = new SCSProperty(createPropertyValue(rs), createDescriptor(name));
			}
		}

		return value;
	}


	/**
	 * Gets the properties, including the untranslated result sets.
	 */
	public Collection getProperties()
	{
		List propList = (List)super.getProperties();
		if(propList == null)
		{
			propList = new ArrayList();
		}

		//NOTE setSuppressPropertyExceptions is used to avoid a failure and stack trace when
		//     the result set can not be retrieved.
		boolean priorSuppress = isSuppressPropertyExceptions();
		try
		{
			setSuppressPropertyExceptions(true);

			//retrieve result sets and add properties
			Iterator it = getResultSetNames().iterator();
			while(it.hasNext())
			{
				String name = (String)it.next();
				String propName = _translatePropertyFromNative(name);
				// Result sets that translate to a property name are skipped here; only
				// untranslated names are added, through the result-set fallback in getProperty.
				if(StringTools.isEmpty(propName))
				{
					ICISProperty prop = getProperty(name);
					if(prop != null)
					{
						propList.add(prop);
					}
				}
			}
		}
		finally
		{
			// Suppression is restored to the setting in effect before the call.
			setSuppressPropertyExceptions(priorSuppress);
		}

		return propList;
	}


	/**
	 * Sets the date field types on the given object. Server responses are left unchanged.
	 * @param obj	object to set the types on.
	 * @return the result of the object, same object that is passed in.
	 */
	protected ISCSObject setTheFieldTypes(ISCSObject obj)
	{
		// Only date types are pushed down, and server responses keep their own types.
		if(obj != null && !(obj instanceof ISCSServerResponse))
		{
			List types = getFieldTypes();
			if(types != null)
			{
				Iterator it = types.iterator();
				while(it.hasNext())
				{
					ISCSFieldType type = (ISCSFieldType)it.next();
					if(type.isDateType())
					{
						obj.setSourceObjectPropertyType(type.getName(), type.getType());
					}
				}
			}
		}

		return obj;
	}


	/**
	 * Performs object merge operation. This is called by methods that merge
	 * an incoming ISCSObject into this serverbinder. Updates the inner object whenever
	 * necessary to avoid conversions.
	 */
	public void mergeObject(ISCSObject object)
	{
		//if the source is a data binder, update the data binder
		if(object.getSourceObject() instanceof IDataBinder)
		{
			// Binder sources are merged at the data level, which avoids converting them through
			// properties.
			getDataBinder().mergeData((IDataBinder)object.getSourceObject());
		}
		else
		{
			super.mergeObject(object);
		}
	}


	/**
	 * Gets the field types as a list of ISCSFieldType objects.
	 */
	public List getFieldTypes()
	{
		// build a composite list of field types from multiple sources:
		// 1) fieldTypes property in the response
		// 2) property types assigned by the application

		List fieldTypeList = null;

		// list which holds our return field type objects
		List list = new ArrayList();
		HashMap fieldTypeMap = new HashMap();

		String value = null;

		// extract any specified field types in the response
		value = getStringProperty("fieldTypes"); //$NON-NLS-1$
		if(!StringTools.isEmpty(value))
		{
			fieldTypeList = StringTools.getListFromCsv(value);
			String prop = null;
			String type = null;
			int loc = 0;

			// separate out the properties and types
			for (Iterator i = fieldTypeList.iterator(); i.hasNext(); )
			{
				prop = (String)i.next();
				loc = prop.indexOf(" "); //$NON-NLS-1$
				if(loc > 0)
				{
					String propName = prop.substring(0, loc);
					if(loc + 1 < prop.length())
					{
						type = prop.substring(loc+1);
						// Each entry has the form "name type" and is split at the first space, so
						// "dInDate date" maps dInDate to date. Entries with no space, a leading
						// space, or nothing after the space are skipped.
						fieldTypeMap.put(propName, type);
					}
				}
			}
		}

		Map propTypes = getPropertyTypes();

		// fill in any property types assigned by the application
		if(propTypes != null)
		{
			Set keySet = propTypes.keySet();
			String prop = null;
			String type = null;
			for (Iterator i = keySet.iterator(); i.hasNext(); )
			{
				prop = (String)i.next();
				type = (String)propTypes.get(prop);

				// place property types into our hashmap
				fieldTypeMap.put(prop, type);
			}
		}

		// create a field type object for every collected type
		String attr = null;
		// Built from a HashMap, so the returned list has no defined order. A new ISCSFieldType is
		// created for each entry on every call.
		Set keySet = fieldTypeMap.keySet();
		for(Iterator i = keySet.iterator(); i.hasNext();)
		{
			attr = (String)i.next();
			String type = (String)fieldTypeMap.get(attr);
			ISCSFieldType fieldType = (ISCSFieldType)getObjectFactory().createObject(
				(iSCSFieldTypeClass == null ? (iSCSFieldTypeClass = classForName("com.miredex.cis.client.api.scs.ISCSFieldType")): iSCSFieldTypeClass),
				null, getSourceAdapter()
			);
			fieldType.setName(attr);
			fieldType.setType(type);
			list.add(fieldType);
		}

		return list;
	}

	/**
	 * Validates that the data object is a data binder.
	 */
	protected void _isValid() throws CreateAPIObjectException
	{
		super._isValid();

		if(!(getDataObject() instanceof IDataBinder))
		{
			throw new CreateAPIObjectException(ResourceHelper.getMessageSource().getMessage("error.api.scs.cannot-initialize-class", new Object [] { this.getClass().getName(), getDataObject().getClass().getName() }, null)); //$NON-NLS-1$
		}
	}


	/**
	 * Creates an empty data binder.
	 */
	protected IDataObject createDefaultObject()
	{
		return (IDataBinder)getObjectFactory().createDataObject(iDataBinderClass == null ? (iDataBinderClass = classForName("com.miredex.cis.server.api.scs.data.IDataBinder")): iDataBinderClass);
	}



	/**
	 * Checks if the property is native
	 *
	 * @param name the name of the property to check for nativeness
	 * @return an indication that the property is native
	 */
	protected boolean isNativeFormat(String name)
	{
		boolean isNative = super.isNativeFormat(name);
		if(!isNative)
		{
			// Result set names count as native, in addition to the names the superclass accepts.
			isNative = getDataBinder().getResultSetNames().contains(name);
		}
		return isNative;
	}



	/**
	 * Gets a result set.  The result set can also be retrieved via getProperty().
	 * Result sets are automatically bound to a <code>List</code> of 
	 * <code>SCSPropertiesObject</code>s.
	 *
	 * @param name name of the result set
	 *
	 * @return the result set, or <code>null</code> if the result set was not found
	 */
	public List getResultSet(String name)
	{
		// Rows default to SCSPropertiesObject when no type is given.
		return getResultSet(name, scsPropertiesObjectClass == null ? (scsPropertiesObjectClass = classForName("com.miredex.cis.client.api.scs.impl.SCSPropertiesObject")): scsPropertiesObjectClass);
	}

	/**
	 * Gets the first row of a result set. The result set can also be 
	 * retrieved via getProperty().
	 *
	 * @param name - name of the result set
	 *
	 * @return the first row of a result set, or <code>null</code> if 
	 * result set was not found
	 */
	public ISCSObject getResultSetSingleRow(String name)
	{
		return getResultSetSingleRow(name, (iSCSObjectClass == null ? (iSCSObjectClass = classForName("com.miredex.cis.client.api.scs.ISCSObject")): iSCSObjectClass));
	}

	/**
	 * Gets the first row of a result set. The result set can also be 
	 * retrieved via getProperty().
	 *
	 * @param name - name of the result set
	 * @param type  - the type of the result set object
	 *
	 * @return the first row of a result set, or <code>null</code> if result set was not found
	 */
	public ISCSObject getResultSetSingleRow(String name, Class type)
	{
		ISCSObject obj = null;
		List resultSet = getResultSet(name, type);
		// A missing result set and an empty result set both give null.
		if(resultSet != null && resultSet.size() > 0)
		{
			obj = (ISCSObject)resultSet.get(0);
		}

		return obj;
	}

	/**
	 * Gets a result set.  The result set can also be retrieved via getProperty().
	 * Result sets are automatically bound to a <code>List</code> of the desired
	 * objects.
	 *
	 * @param name name of the result set
	 * @param type  the type of the result set object
	 *
	 * @return the result set, or <code>null</code> if the result set was not found
	 * @see SCSPropertiesObject
	 */
	public List getResultSet(String name, Class type)
	{
		// Translate the name to the native result set name
		IDataResultSet rowSet = getResultSetProperty(name);

		// The name is translated first, so a mapped name that has no native result set returns
		// null.
		if(rowSet == null)
		{
			return null;
		}

		List rowList = rowSet.getItems();

		List scsRowSet = new ArrayList(rowList.size());

		Iterator it = rowList.iterator();
		IDataObject dataObj = null;
		ISCSObject scsObj = null;
		while(it.hasNext())
		{
			dataObj = (IDataObject)it.next();
			// Each row is wrapped in a new object of the requested type, bound to that row's data
			// object, with the binder's date field types applied.
			scsObj = (ISCSObject) getObjectFactory().createObject(type, dataObj, getSourceAdapter());
			setTheFieldTypes(scsObj);
			scsRowSet.add(scsObj);
		}

		return scsRowSet;
	}

	/**
	 * Gets the names of the result sets in the binder.
	 */
	public Collection getResultSetNames()
	{
		return getDataBinder().getResultSetNames();

	}

	/**
	 * Gets the column names of a result set, or <code>null</code> if it was not found.
	 */
	public List getResultSetColumnNames(String name)
	{
		IDataResultSet rs = getResultSetProperty(name);
		if(rs == null)
		{
			return null;
		}

		return rs.getColumnNames();
	}

	/**
	 * Adds a result set built from a list of ISCSObjects.
	 */
	public void addResultSet(String rsName, List dataObjects) 
	{
		IDataResultSet rs = (IDataResultSet)getObjectFactory().createDataObject(iDataResultSetClass == null ? (iDataResultSetClass = classForName("com.miredex.cis.server.api.scs.data.IDataResultSet")): iDataResultSetClass);
		List items = new ArrayList();
		List keys = new ArrayList();
		ISCSObject obj;
		IDataObject dataObj;
		String attr;

		// The columns are the union of property names across all rows, in first-seen order. Each
		// object's source must be an IDataObject, and an empty list gives no columns and no rows.
		for (Iterator i = dataObjects.iterator(); i.hasNext(); )
		{
			obj = (ISCSObject)i.next();
			dataObj = (IDataObject)obj.getSourceObject();
			Collection props = dataObj.getPropertyNames();
			// collect field names
			for (Iterator j = props.iterator(); j.hasNext(); )
			{
				attr = (String)j.next();
				if(!keys.contains(attr))
				{
					keys.add(attr);
				}
			}
			items.add(dataObj);
		}

		rs.initialize(keys, items);

		getDataBinder().setResultSet(rsName, rs);
	}

	/**
	 * Adds an input stream to an adapter.  The associated ICISTransferStream
	 * may contain content if streaming out content
	 *
	 * @param name alias of the added stream
	 * @param ts transfer stream with optional content
	 */
	public void addStream(String name, ICISTransferStream ts) throws IOException
	{
		getDataBinder().addFile(new TransferStreamDataFile(name, ts));
	}

	/**
	 * Removes any argument streams
	 */
	public void clearStreams()
    {
		getDataBinder().removeFiles();
	}

	/**
	 * Retrieves a list of all the streams. Elements are of type String.
	 *
	 * @return a list of all the streams, or <code>null</code> if
	 * there are no streams found
	 */
	public List getStreamNames()
    {
		List list = null;
		Collection files = getDataBinder().getFiles();
		String name = null;
		if(files != null)
		{
			list = new ArrayList();
			Iterator it = files.iterator();
			while(it.hasNext())
			{
				// Every file in the binder is cast to TransferStreamDataFile, so this assumes all
				// files were added through addStream; any other IDataFile type throws
				// ClassCastException.
				TransferStreamDataFile dFile = (TransferStreamDataFile)it.next();
				name = dFile.getKey();

				// Streams without a name are left out. The result is null only when the binder
				// reports no file collection.
				if(name != null)
				{
					list.add(name);
				}
			}
		}

		return list;
	}

	/**
	 * Retrieves a stream by name.  Provides access to update the actual ICISTransferStream
	 * if applicable.
	 *
	 * @param name alias of the file stream
	 *
	 * @return a stream, or <code>null</code> if
	 * there are no streams found
	 */
	public ICISTransferStream getStream(String name)
    {
		ICISTransferStream ts = null;
		Collection files = getDataBinder().getFiles();
		if(files != null)
		{
			Iterator it = files.iterator();
			TransferStreamDataFile dFile = null;
			while(it.hasNext())
			{
				dFile = (TransferStreamDataFile)it.next();
				// The name must be non-null, and the first file with a matching key wins.
				if(name.equals(dFile.getKey()))
				{
					ts = dFile.getTransferStream();
					break;
				}
			}
		}

		return ts;
	}

	/**
	 * Creates a proxied IDataObject that maps property names using the given mapping.
	 * For ISCSServerBinder representations the full data binder is wrapped,
	 * otherwise its local data.
	 *
	 * @param representationClass  class of object requested for use as a data source
	 * @param context mapping of property names
	 *
	 * @return the data object
	 */
	protected IDataObject createDataObjectWithMapping(Class representationClass, Map context)
	{
		IDataObject data = null;
		// ISCSServerBinder representations wrap the whole binder, result sets included. Every
		// other representation sees only the local data.
		if((iSCSServerBinderClass == null ? (iSCSServerBinderClass = classForName("com.miredex.cis.client.api.scs.ISCSServerBinder")): iSCSServerBinderClass).isAssignableFrom(representationClass))
		{
			data = getDataBinder();
		}
		else
		{
			data = getDataBinder().getLocalData();
		}

		//return the specified/generic data object
		return (IDataObject)Proxy.newProxyInstance(this.getClass().getClassLoader(),
														data.getClass().getInterfaces(),
														new MappedDataObjectProxy(data, context));
	}


	/**
	 * Sets the list of query subjects.
	 *
	 * @param list	List of ISCSChangedMonitor objects
	 */
	public void setQuerySubjects(List list)
	{
		setChangeMonitors("querySubjects", list);
	}

	/**
	 * Gets the list of query subjects.
	 *
	 * @return	List of ISCSChangedMonitor objects
	 */
	public List getQuerySubjects()
	{
		return getChangeMonitors("querySubjects");
	}

	/**
	 * Sets the list of ISCSChangedMonitor objects for the specified property.
	 *
	 * @param propName	the name of the property in the binder
	 * @param list	List of ISCSChangedMonitor objects
	 */
	public void setChangeMonitors(String propName, List list)
	{
		// Stored as a flat name,time list, so monitors a at 100 and b at 200 become "a,100,b,200".
		// An empty list stores an empty string.
		StringBuffer strMonitors = new StringBuffer();
		ISCSChangedMonitor monitor = null;
		for(Iterator it = list.iterator(); it.hasNext(); )
		{
			monitor = (ISCSChangedMonitor)it.next();
			strMonitors.append(monitor.getName());
			strMonitors.append(",");
			strMonitors.append(monitor.getTime());
			if(it.hasNext())
			{
				strMonitors.append(",");
			}
		}

		setStringProperty(propName, strMonitors.toString());
	}

	/**
	 * Gets the list of ISCSChangedMonitor objects for the specified property.
	 *
	 * @param propName	the name of the property in the binder
	 * @return	List of ISCSChangedMonitor objects
	 */
	public List getChangeMonitors(String propName)
	{
		List results = null;

		String strCts = getStringProperty(propName, false);
		if(strCts != null)
		{
			results = new ArrayList();
			List monitorArray = StringTools.getListFromCsv(strCts);
			String name = null;
			long time =  0;
			ISCSChangedMonitor monitor = null;
			for(Iterator it = monitorArray.iterator(); it.hasNext(); )
			{
				name = (String)it.next();
				// Entries are read in name,time pairs, so an odd entry count throws
				// NoSuchElementException and a non-numeric time throws NumberFormatException.
				time = Long.parseLong((String)it.next());
				monitor = (ISCSChangedMonitor)getObjectFactory().createObject(
									(iSCSChangedMonitorClass == null ? (iSCSChangedMonitorClass = classForName("com.miredex.cis.client.api.scs.ISCSChangedMonitor")): iSCSChangedMonitorClass),
									null, getSourceAdapter());
				monitor.setName(name);
				monitor.setTime(time);
				results.add(monitor);
			}
		}

		if(results == null)
		{
			// A missing property gives an immutable empty list, so callers cannot add to the
			// result.
			results = Collections.EMPTY_LIST;
		}

		return results;
	}


	public String getService()
	{
		return getStringProperty("service"); //$NON-NLS-1$
	}

	public void setService(String val)
	{
		setStringProperty("service", val); //$NON-NLS-1$
	}


	public String getDateFormat()
	{
		return getStringProperty("dateFormat"); //$NON-NLS-1$
	}

	/**
	 * Extracts the time zone from the date format, or returns <code>null</code>.
	 */
	public String getTimeZoneFromDateFormat()
	{
		// A null date format makes the matcher throw, and that case is caught and returns null.
		try
		{
			String dateFormat = getDateFormat();
			// Takes the text after "!t" up to the next "!" or the end of the string, so both
			// "yyyy-MM-dd!tUTC" and "yyyy-MM-dd!tUTC!x" yield "UTC".
			Pattern pattern = Pattern.compile("!t([^!]+)!?");
			Matcher matcher = pattern.matcher(dateFormat);
			if (!matcher.find())
			    return null;
			return matcher.group(1);
		}
		catch (Exception e)
		{
			if (getLog().isDebugEnabled())
				getLog().debug("Error parsing time zone from date format", e);
		}

		return null;
	}


  /**
    * Serialize the contents of this ISCSServerBinder to the specified Writer
    * in HDA form.
    *
    * @param writer  writer to where the serialized string form is to be written
    *
    * @throws IOException if a io error occurs
    *
    * @see #deserializeBinderFromHDA(java.io.Reader)
    */
	public void serializeBinderAsHDA(Writer writer) throws IOException
	{
		getDataBinder().serializeBinderAsHDA(writer);
	}


  /**
    * Deserialize the specified Reader (containing HDA data) into
    * this binder.
    *
    * @param reader  reader containing the serialized string form
    *
    * @throws IOException if a io error occurs
    *
    * @see #serializeBinderAsHDA(java.io.Writer)
    */
	public void deserializeBinderFromHDA(Reader reader) throws IOException
	{
		getDataBinder().receive(reader);
	}


	//
	// convenience methods.
	//

	protected IDataBinder getDataBinder()
	{
		return (IDataBinder)getDataObject();
	}


	protected IDataResultSet getResultSetProperty(String name)
	{
		// Remap the result set to allow for the mapped names
		String propName =  _translatePropertyToNative(name);

		return getDataBinder().getResultSet(propName);
	}


    static Class iDataBinderClass;

    static Class iSCSObjectClass;

    static Class iSCSFieldTypeClass;

    static Class scsPropertiesObjectClass;

    static Class iDataResultSetClass;

    static Class iSCSServerBinderClass;

    static Class iSCSChangedMonitorClass;

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			// Failing to load a class raises an Error, so the Exception handler in intialize does
			// not catch it.
			throw new NoClassDefFoundError(e.getMessage());
		}

	}


	/**
	 *  Proxy that encapsulates a transfer stream as a data file
	 */
	public static class TransferStreamDataFile implements IDataFile
	{
		protected String m_name = null;
		protected ICISTransferStream m_ts = null;

		/**
		 * Wraps a TransferStream with a IDataFile interface
		 *
		 * @param name the name of the content file
		 * @param ts the transfer stream
		 */
		public TransferStreamDataFile(String name, ICISTransferStream ts)
		{
			m_name = name;
			m_ts = ts;
		}

		public ICISTransferStream getTransferStream()
		{
			return m_ts;
		}

		public String getKey()
		{
			return m_name;
		}

		public InputStream getInputStream() throws IOException
		{
			return m_ts.getInputStream();
		}

		public String getFileName()
		{
			// The file name comes from the transfer stream, while the key is the alias given to
			// addStream.
			return m_ts.getFileName();
		}

		public long getLength()
		{
			return m_ts.getContentLength();
		}
	}
}
