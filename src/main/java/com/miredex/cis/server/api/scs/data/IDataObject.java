/*
 * A serializable map of string properties keyed by name, with date and boolean values stored as
 * strings, merging from another object and rendering to a URL string.
 */
package com.miredex.cis.server.api.scs.data;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;

public abstract interface IDataObject
  extends Serializable
{
  public abstract boolean containsProperty(String paramString);
  
  public abstract Collection getPropertyNames();
  
  public abstract void setProperty(String paramString1, String paramString2);
  
  public abstract String removeProperty(String paramString);
  
  public abstract String getProperty(String paramString);
  
  public abstract Date getDateProperty(String paramString)
    throws ParseException;
  
  public abstract void setDateProperty(String paramString, Date paramDate);
  
  /**
   * The boolean argument is the fallback; in CyvaNorDataObject it is returned when the value is
   * missing or empty.
   */
  public abstract boolean getBooleanProperty(String paramString, boolean paramBoolean);
  
  public abstract void setBooleanProperty(String paramString, boolean paramBoolean);
  
  public abstract void mergeData(IDataObject paramIDataObject, boolean paramBoolean);
  
  public abstract void mergeData(IDataObject paramIDataObject, Collection paramCollection, boolean paramBoolean);
  
  public abstract String createUrlString();
}
