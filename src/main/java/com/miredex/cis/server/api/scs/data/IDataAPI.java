/*
 * Creates the data objects the server API works with: new binders, wrappers around a native
 * binder, result sets and property maps.
 */
package com.miredex.cis.server.api.scs.data;

public abstract interface IDataAPI
{
  public abstract IDataBinder createDataBinder();
  
  public abstract IDataBinder wrapDataBinder(Object paramObject);
  
  public abstract IDataResultSet createResultSet();
  
  public abstract IDataObject createDataMap();
}
