/*
 * Holds the parameters of one search as string properties: query text, result count, start row,
 * sort field and order, query format and search engine. Numeric setters store decimal strings,
 * which the int getters read back with defaults of 20 results and start row 1. Validation fills in
 * an empty query text when none is set.
 */
package com.miredex.cis.client.api.scs.search.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.scs.impl.SCSObject;
import com.miredex.cis.client.api.scs.search.ISCSSearchQuery;

import java.util.List;
import java.util.ResourceBundle;

public class SCSSearchQuery
  extends SCSObject
  implements ISCSSearchQuery
{
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.search.resources.searchquery");
  
  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  protected void _isValid()
    throws CreateAPIObjectException
  {
    // The parent checks run first, so an exception from them stops validation before the query
    // text default is applied.
    super._isValid();
    // default a missing query to empty without recording it as a modification
    if (getQueryText() == null)
    {
      setQueryText("");
      // Clearing the whole modified set also drops any marks made before validation, not only the
      // one just added.
      getModifiedProperties().clear();
    }
  }
  
  public String getQueryText()
  {
    return getStringProperty("queryText");
  }
  
  public void setQueryText(String queryText)
  {
    setStringProperty("queryText", queryText);
  }
  
  public int getResultCount()
  {
    return getIntProperty("resultCount", 20);
  }
  
  public void setResultCount(int resultCount)
  {
    // No range check is made here: setResultCount(-1) stores "-1".
    setStringProperty("resultCount", String.valueOf(resultCount));
  }
  
  public int getStartRow()
  {
    return getIntProperty("startRow", 1);
  }
  
  public void setStartRow(int startRow)
  {
    // Values below 1 are clamped, so setStartRow(0) and setStartRow(-5) both store "1".
    if (startRow < 1) {
      startRow = 1;
    }
    setStringProperty("startRow", String.valueOf(startRow));
  }
  
  public String getSortOrder()
  {
    return getStringProperty("sortOrder");
  }
  
  public void setSortOrder(String sortOrder)
  {
    setStringProperty("sortOrder", sortOrder);
  }
  
  public String getSortField()
  {
    return getStringProperty("sortField");
  }
  
  public void setSortField(String sortField)
  {
    setStringProperty("sortField", sortField);
  }
  
  public String getQueryFormat()
  {
    return getStringProperty("queryFormat");
  }
  
  public void setQueryFormat(String queryFormat)
  {
    setStringProperty("queryFormat", queryFormat);
  }
  
  public String getSearchEngine()
  {
    return getStringProperty("searchEngine");
  }
  
  public void setSearchEngine(String searchEngine)
  {
    setStringProperty("searchEngine", searchEngine);
  }
}
