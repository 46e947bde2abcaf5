/*
 * Adapts an LWResultSet to the IDataResultSet interface and converts in both directions between
 * its rows of string values and IDataObject items. initialize fills the wrapped result set from a
 * list of column names and data objects. getItems reads the rows back as IdcDataMapObject
 * instances, builds them once and then keeps them in m_rows.
 */
package com.miredex.cis.server.api.scs.data.impl;

import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import cyvanor.data.LWFieldInfo;
import cyvanor.data.LWResultSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class CyvaNorDataResultSet implements IDataResultSet
{
  protected LWResultSet m_resultSet = null;
  protected List m_rows = null;

  public CyvaNorDataResultSet(LWResultSet resultSet)
  {
    setResultSet(resultSet);
  }

  public LWResultSet getResultSet()
  {
    return m_resultSet;
  }

  public void setResultSet(LWResultSet resultSet)
  {
    m_resultSet = resultSet;
    // The result set must not be null, because first() is called on it straight away to move to
    // its first row.
    m_resultSet.first();
  }

  /**
   * Writes one field per column name and one row per data object, each row holding that object's
   * property values in column order; for columns [a, b] and an object with a=1 and no b, the row
   * is [1, ""].
   */
  public void initialize(List columnNames, List values)
  {
    // set the fields
	  Vector fields = new Vector(columnNames.size());
    for (int i=0; i<columnNames.size(); i++)
    {
      String name = (String)columnNames.get(i);
      LWFieldInfo fieldInfo = new LWFieldInfo();
      fieldInfo.m_name = name;
      fieldInfo.m_index = 0;
      fields.add(fieldInfo);
    }

    Vector resultSetValues = new Vector( values.size() );
    for (Iterator it = values.iterator(); it.hasNext();)
    {
        IDataObject dataObject = (IDataObject)it.next();
        Vector currentValues = new Vector(columnNames.size());
        for (Iterator propIt = columnNames.iterator(); propIt.hasNext();)
        {
          String name = (String)propIt.next();
          String value = dataObject.getProperty( name );
          // Absent properties become empty strings, so every row keeps exactly one entry per
          // column.
          if ( value == null )
          {
              value = "";
          }
          currentValues.add( value );
        }
        resultSetValues.add(currentValues);
    }
    getResultSet().init( fields, resultSetValues );
  }

  public List getColumnNames()
  {
    List columns = new ArrayList(getResultSet().getNumFields());
    for (int i=0; i<getResultSet().getNumFields(); i++)
    {
      columns.add(getResultSet().getFieldName(i));
    }
    return columns;
  }

  public List getItems()
  {
    // Rows are built on the first call, and every later call returns the same list.
    if (m_rows == null)
    {
      m_rows = new ArrayList();
      Vector values = getResultSet().getAllValues();
      for (int index = 0; index < values.size(); index++)
      {
        Vector currentRow = (Vector)values.get(index);
        Properties properties = new Properties();
        for (int i=0; i<getResultSet().getNumFields(); i++)
        {
          String key = getResultSet().getFieldName(i);
          String value = (String)currentRow.get(i);
          properties.put(key, value);
        }
        // Each item receives the result set's date format as a pattern string.
        m_rows.add(new IdcDataMapObject(properties, m_resultSet.getDateFormat().toPattern(true)));
      }
    }
    return m_rows;
  }

  public boolean isEmpty()
  {
      return m_resultSet.isEmpty();
  }
}
