/*
 * Builds binders, result sets and property maps from one configured date pattern, time zone and
 * encoding. createDataBinder stamps those settings into each new binder as user properties, while
 * createResultSet attaches a single lazily built date format that every result set shares.
 * Defaults are read when each object is created, so setters affect only objects created afterward.
 */
package com.miredex.cis.server.api.scs.data.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.server.api.scs.data.IDataAPI;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import cyvanor.data.LWDataBinder;
import cyvanor.data.LWResultSet;

import zendatra.common.IdcDateFormat;
import zendatra.common.IdcTimeZone;
import zendatra.common.ParseStringException;

import java.util.HashMap;

/**
 * IDataAPI backed by the cyvanor LW classes. The default format, time zone and encoding below seed
 * every binder it creates.
 */
public class CyvaNorDataAPI
  implements IDataAPI
{
  protected String m_defaultDateFormat = "MM/dd/yyyy {h:mm[:ss] {aa}[zzz]}!mAM,PM!tUTC";
  protected String m_defaultTimeZone = "UTC";
  protected int m_defaultTimeZoneOffset = 0;
  protected String m_defaultEncoding = "UTF8";
  
  /**
   * Built on first use by getIdcDateFormat and then reused, so later changes to the default
   * pattern or time zone do not reach it; being transient, it is null after deserialization and
   * rebuilt on the next call.
   */
  protected transient IdcDateFormat m_idcDateFormat = null;
  
  public String getDefaultDateFormat()
  {
    return this.m_defaultDateFormat;
  }
  
  public void setDefaultDateFormat(String defaultDateFormat)
  {
    this.m_defaultDateFormat = defaultDateFormat;
  }
  
  public String getDefaultTimeZone()
  {
    return this.m_defaultTimeZone;
  }
  
  public void setDefaultTimeZone(String defaultTimeZone)
  {
    this.m_defaultTimeZone = defaultTimeZone;
  }
  
  public String getDefaultEncoding()
  {
    return this.m_defaultEncoding;
  }
  
  public void setDefaultEncoding(String defaultEncoding)
  {
    this.m_defaultEncoding = defaultEncoding;
  }
  
  public int getDefaultTimeZoneOffset()
  {
    return this.m_defaultTimeZoneOffset;
  }
  
  public void setDefaultTimeZoneOffset(int defaultTimeZoneOffset)
  {
    this.m_defaultTimeZoneOffset = defaultTimeZoneOffset;
  }
  
  public IdcDateFormat getIdcDateFormat()
  {
    if (this.m_idcDateFormat == null)
    {
      IdcDateFormat format = new IdcDateFormat();
      try
      {
        format.init(getDefaultDateFormat());
        format.setTimeZone(new IdcTimeZone(0, getDefaultTimeZone()));
        // Assigned only after init and setTimeZone succeed, so a bad pattern leaves the cache null
        // and each later call retries, throwing the unchecked CreateAPIObjectException again.
        this.m_idcDateFormat = format;
      }
      catch (ParseStringException exp)
      {
        throw new CreateAPIObjectException(exp);
      }
    }
    return this.m_idcDateFormat;
  }
  
  public IDataBinder createDataBinder()
  {
    CyvaNorDataBinder dataBinder = new CyvaNorDataBinder(getDefaultDateFormat());
    dataBinder.setProperty("UserDateFormat", getDefaultDateFormat());
    dataBinder.setProperty("UserLocale", "English-US");
    dataBinder.setProperty("UserTimeZone", getDefaultTimeZone());
    dataBinder.setProperty("ClientEncoding", getDefaultEncoding());
    // The constructor already ran initializeData before these properties existed; this second run
    // re-reads the binder's localization and rebuilds the date format with them present.
    dataBinder.initializeData();
    return dataBinder;
  }
  
  public IDataBinder wrapDataBinder(Object nativeObject)
  {
    // Throws ClassCastException unless given an LWDataBinder; with no pattern passed, the date
    // format comes from the binder's localization or the format's default.
    return new CyvaNorDataBinder((LWDataBinder)nativeObject);
  }
  
  public IDataResultSet createResultSet()
  {
    LWResultSet resultSet = new LWResultSet();
    resultSet.resetLocale();
    resultSet.setDateFormat(getIdcDateFormat());
    return new CyvaNorDataResultSet(resultSet);
  }
  
  public IDataObject createDataMap()
  {
    return new IdcDataMapObject(new HashMap(), getDefaultDateFormat());
  }
}
