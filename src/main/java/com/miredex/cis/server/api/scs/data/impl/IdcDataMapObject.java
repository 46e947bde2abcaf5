/*
 * Exposes a Map as an IDataObject, so every property read, write and removal goes straight to that
 * map, which is held by reference rather than copied. Equality and hashing depend on the map's
 * contents alone, and the date format pattern is handed to the superclass.
 */
package com.miredex.cis.server.api.scs.data.impl;

import com.miredex.cis.server.api.scs.data.IDataObject;

import java.util.Collection;
import java.util.Map;

public class IdcDataMapObject extends CyvaNorDataObject implements IDataObject
{
  protected Map m_dataMap = null;

  /**
   * Construct the class from the given collection of String properties
   * @param dataMap the infomation map
   * @param dateFormatPattern the string representation of the date format pattern
   */
  public IdcDataMapObject( Map dataMap, String dateFormatPattern )
  {
    super(dateFormatPattern);
    m_dataMap = dataMap;
  }

  public Map getDataMap()
  {
    return m_dataMap;
  }

  public boolean containsProperty( String name )
  {
      return getDataMap().containsKey( name );
  }

  public Collection getPropertyNames()
  {
    return getDataMap().keySet();
  }

  /**
   * A null value removes the property instead of storing it, so getProperty then returns null for
   * that name.
   */
  public void setProperty( String name, String value )
  {
    if ( value != null )
    {
        getDataMap().put( name, value );
    }
    else
    {
        getDataMap().remove( name );
    }
  }

  public String removeProperty( String name )
  {
      // Returns the removed value, or null if the name was absent.
      return (String)getDataMap().remove(name);
  }

  public String getProperty( String name )
  {
      return (String)getDataMap().get( name );
  }

  public String toString()
  {
      return m_dataMap !=null ?  m_dataMap.toString() : String.valueOf(null);
  }

  public boolean equals( Object o )
  {
      if (this == o)
      {
          return true;
      }

      // Comparing exact classes means a subclass instance is never equal to this class.
      if (o == null || getClass() != o.getClass())
      {
          return false;
      }

      final IdcDataMapObject that = (IdcDataMapObject)o;

      // Only the maps are compared, so the date format pattern plays no part in equality.
      if (!m_dataMap.equals(that.m_dataMap))
      {
          return false;
      }

      return true;
  }

  public int hashCode()
  {
      return m_dataMap.hashCode();
  }
}
