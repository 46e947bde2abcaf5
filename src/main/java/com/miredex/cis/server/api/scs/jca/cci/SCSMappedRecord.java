package com.miredex.cis.server.api.scs.jca.cci;

import com.miredex.cis.server.api.scs.data.IDataBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.resource.cci.MappedRecord;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This JCA compliant Mapped Record holds a DataBinder object. 
 * In other words, it wraps 'something'.
 * 
 */
public class SCSMappedRecord implements MappedRecord
{
	/**
	 * The logger is transient and built lazily by getLog(), so a record that has been deserialized
	 * gets a fresh one on first use.
	 */
	private transient Log log = null;
	private String recordName = null;
	private String recordShortDescription = null;
	private IDataBinder m_dataBinder = null;
	private Object m_result = null;

	public SCSMappedRecord(String recordName)
	{
		this.recordName = recordName;		
		getLog().debug("Created a new MappedRecord [" + recordName + "]");
	}

	private Log getLog()
	{
		if (log == null)
		{
			log = LogFactory.getLog(this.getClass());
		}
		return log;
	}

	/**
	 * Takes its record name from the binder's "IdcService" property, so the record is named after
	 * the service the binder carries.
	 */
	public SCSMappedRecord(IDataBinder dataBinder)
	{
		// A null dataBinder throws NullPointerException here, before any field is set.
		this(dataBinder.getProperty("IdcService"));
		this.m_dataBinder = dataBinder;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#clear()
	 */
	public void clear()
	{
		if (m_dataBinder != null)
		{
			//TODO Clear the Databinder
		}
		getLog().debug("Cleared the record [" + recordName + "]");
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#containsKey(java.lang.Object)
	 */
	public boolean containsKey(Object key)
	{
		// Keys that are not Strings are never present; a key counts as present only when the
		// binder returns a non-null value for it.
		String keyString;
		if (key instanceof String)
		{
			keyString = (String) key;
			String value = getDataBinder().getProperty(keyString);
			return (value != null);
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#containsValue(java.lang.Object)
	 */
	public boolean containsValue(Object value)
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#entrySet()
	 */
	public Set entrySet()
	{		
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#get(java.lang.Object)
	 */
	public Object get(Object key)
	{
		String keyString;
		// Non-String keys yield null, the same result as a String key the binder does not hold.
		if (key instanceof String)
		{
			keyString = (String) key;			
			return getDataBinder().getProperty(keyString);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#getRecordName()
	 */
	public String getRecordName()
	{
		return recordName;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#getRecordShortDescription()
	 */
	public String getRecordShortDescription()
	{
		return recordShortDescription;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#isEmpty()
	 */
	public boolean isEmpty()
	{
		// TODO Non empty
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#keySet()
	 */
	public Set keySet()
	{
		// Copies the names into a new HashSet, so callers can change the returned set without
		// touching the binder, and duplicate names collapse to one.
		Set set = new HashSet();
		set.addAll(getDataBinder().getPropertyNames());
		return set;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#put(java.lang.Object, java.lang.Object)
	 */
	public Object put(Object key, Object value)
	{		
		// Both key and value must be Strings, or a ClassCastException is thrown. The value
		// returned is the new value, not the one it replaced.
		getDataBinder().setProperty((String) key, (String) value);
		return value;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#putAll(java.util.Map)
	 */
	public void putAll(Map map)
	{		
		String key;
		String value;
		// Every key and value must be a String. A bad entry throws partway through, leaving the
		// earlier entries already written to the binder.
		Iterator it = map.keySet().iterator();
		while (it.hasNext())
		{
			key = (String)it.next();
			value = (String)map.get(key);
			getDataBinder().setProperty(key,value);
		}

	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#remove(java.lang.Object)
	 */
	public Object remove(Object key)
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#setRecordName(java.lang.String)
	 */
	public void setRecordName(String recordName)
	{
		this.recordName = recordName;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#setRecordShortDescription(java.lang.String)
	 */
	public void setRecordShortDescription(String desc)
	{
		this.recordShortDescription = desc;
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#size()
	 */
	public int size()
	{
		return keySet().size();
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#values()
	 */
	public Collection values()
	{
		List values = new ArrayList();
		// Each element of getPropertyNames() is a property name, the same elements keySet() adds
		// as keys; its value is read from the binder.
		Iterator it = getDataBinder().getPropertyNames().iterator();
		while (it.hasNext())
		{
			values.add(getDataBinder().getProperty((String) it.next()));
		}
		return values;		
	}

	/* (non-Javadoc)
	 * @see javax.resource.cci.MappedRecord#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * @return Returns the m_dataBinder.
	 */
	public IDataBinder getDataBinder()
	{
		return m_dataBinder;
	}

	/**
	 * @param binder The m_dataBinder to set.
	 */
	public void setDataBinder(IDataBinder binder)
	{ 
		m_dataBinder = binder;
	}

	public String toString()
	{	
		// A null description appears as the text "null". getDataBinder() must be set, or toString
		// throws.
		String str = (getRecordName() + ": " + getRecordShortDescription()
				+ "\n");
		str += getDataBinder().toString();
		return str;
	}

	/**
	 * @return Returns the m_result.
	 */
	public Object getResult()
	{
		return m_result;
	}

	/**
	 * @param result The m_result to set.
	 */
	public void setResult(Object result)
	{
		m_result = result;
	}

}
