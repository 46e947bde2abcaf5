/*
 * A result table exposing column names, item rows and an emptiness check, filled through
 * initialize.
 */
package com.miredex.cis.server.api.scs.data;

import java.util.List;

public abstract interface IDataResultSet
{
  public abstract void initialize(List paramList1, List paramList2);
  
  public abstract List getColumnNames();
  
  public abstract List getItems();
  
  public abstract boolean isEmpty();
}
