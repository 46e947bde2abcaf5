/*
 * Implements the typed and merge parts of IDataObject on top of the property accessors that
 * subclasses provide. Dates are parsed and formatted through an IdcDateFormat built from a stored
 * pattern, kept transient and rebuilt lazily or on deserialization. Booleans are stored as the
 * strings true and false.
 */
package com.miredex.cis.server.api.scs.data.impl;

import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.DataApiException;
import com.miredex.cis.server.api.scs.data.IDataObject;

import cyvanor.data.LWStringUtils;

import zendatra.common.IdcDateFormat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

public abstract class CyvaNorDataObject
  implements IDataObject
{
  private String m_idcDatePattern = null;
  /**
   * Null after construction; initDateObject fills it on first use or in readObject.
   */
  private transient IdcDateFormat m_idcDateFormat = null;
  
  public CyvaNorDataObject(String idcDatePattern)
  {
    this.m_idcDatePattern = idcDatePattern;
  }
  
  protected IdcDateFormat getIdcDateFormat()
  {
    if (this.m_idcDateFormat == null) {
      initDateObject();
    }
    return this.m_idcDateFormat;
  }
  
  protected String getIdcDatePattern()
  {
    return this.m_idcDatePattern;
  }
  
  protected void setIdcDatePattern(String idcDatePattern)
  {
    this.m_idcDatePattern = idcDatePattern;
  }
  
  protected void initDateObject()
  {
    this.m_idcDateFormat = new IdcDateFormat();
    // A null pattern selects the format's own default; any failure parsing the pattern is wrapped
    // in the unchecked DataApiException.
    if (getIdcDatePattern() != null) {
      try
      {
        this.m_idcDateFormat.init(getIdcDatePattern());
      }
      catch (Exception exp)
      {
        throw new DataApiException(exp);
      }
    } else {
      this.m_idcDateFormat.initDefault();
    }
  }
  
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.defaultWriteObject();
  }
  
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    initDateObject();
  }
  
  public Date getDateProperty(String name)
    throws ParseException
  {
    Date date = null;
    String value = getProperty(name);
    // A missing or empty value yields null rather than an exception; otherwise the parsed time is
    // wrapped in an IdcDate together with the original string.
    if (!StringTools.isEmpty(value)) {
      date = new IdcDate(getIdcDateFormat().parseDate(value, null, null).getTime(), value);
    }
    return date;
  }
  
  public void setDateProperty(String name, Date date)
  {
    String value = getIdcDateFormat().format(date);
    setProperty(name, value);
  }
  
  public boolean getBooleanProperty(String name, boolean defaultValue)
  {
    boolean value = defaultValue;
    String propertyValue = getProperty(name);
    if (!StringTools.isEmpty(propertyValue)) {
      // Only exactly "true" or "1" give true, so "TRUE" or "yes" give false; only a missing or
      // empty value returns the default.
      value = ("true".equals(propertyValue)) || ("1".equals(propertyValue));
    }
    return value;
  }
  
  public void setBooleanProperty(String name, boolean value)
  {
    // Stores "true" or "false", which getBooleanProperty reads back unchanged.
    setProperty(name, String.valueOf(value));
  }
  
  public void mergeData(IDataObject dataObject, boolean override)
  {
    mergeData(dataObject, dataObject.getPropertyNames(), override);
  }
  
  public void mergeData(IDataObject dataObject, Collection propertyNames, boolean override)
  {
    Iterator it = propertyNames.iterator();
    while (it.hasNext())
    {
      String name = (String)it.next();
      // Copies when override is set or the name is absent here, and skips null source values.
      if ((override) || (!containsProperty(name)))
      {
        Object value = dataObject.getProperty(name);
        if (value != null) {
          setProperty(name, dataObject.getProperty(name));
        }
      }
    }
  }
  
  public String createUrlString()
  {
    Properties properties = new Properties();
    Iterator it = getPropertyNames().iterator();
    while (it.hasNext())
    {
      String name = (String)it.next();
      String value = getProperty(name);
      properties.setProperty(name, value);
    }
    // Every property is copied into a Properties table, rendered by LWStringUtils and ended with
    // CRLF.
    return LWStringUtils.propsToString(properties) + "\r\n";
  }
}
