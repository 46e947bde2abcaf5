/*
 * Wraps a server search response. Counts and row bounds are read from properties with 0 defaults.
 * The result and navigation lists are built from named result sets, each typed by an interface
 * class resolved once by name. The query is returned as an ISCSSearchQuery. Provider names come
 * from a comma-separated property, and each provider's conversion formats come from a property
 * keyed by provider name.
 */
package com.miredex.cis.client.api.scs.search.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.search.ISCSSearchQuery;
import com.miredex.cis.client.api.scs.search.ISCSSearchResponse;
import com.miredex.cis.common.util.StringTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class SCSSearchResponse
  extends SCSServerResponse
  implements ISCSSearchResponse
{
  protected transient List m_navigationPages = null;
  protected transient List m_searchProviders = null;
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.search.resources.searchresponse");
  
  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  static Class searchResultClass;
  
  public List getResults()
  {
    // The class is resolved on the first call and kept in the static field; a missing class
    // surfaces as NoClassDefFoundError from loadClass.
    return getResultSet("results", searchResultClass == null ? (searchResultClass = loadClass("com.miredex.cis.client.api.scs.search.ISCSSearchResult")) : searchResultClass);
  }
  
  static Class navigationPageClass;
  
  public List getNavigationPages()
  {
    return getResultSet("navigationPages", navigationPageClass == null ? (navigationPageClass = loadClass("com.miredex.cis.client.api.scs.search.ISCSSearchNavigationPage")) : navigationPageClass);
  }
  
  public int getCount()
  {
    return getIntProperty("count", 0);
  }
  
  public int getTotalDocumentsProcessed()
  {
    return getIntProperty("totalDocumentsProcessed", 0);
  }
  
  public int getStartRow()
  {
    return getIntProperty("startRow", 0);
  }
  
  public int getEndRow()
  {
    return getIntProperty("endRow", 0);
  }
  
  public String getQueryText()
  {
    return getStringProperty("queryText");
  }
  
  public String getSortOrder()
  {
    return getStringProperty("sortOrder");
  }
  
  public String getSortField()
  {
    return getStringProperty("sortField");
  }
  
  static Class searchQueryClass;
  
  public ISCSSearchQuery getSearchQuery()
  {
    // The target type is resolved and cached the same way as the result-set classes.
    return (ISCSSearchQuery)copyObject(searchQueryClass == null ? (searchQueryClass = loadClass("com.miredex.cis.client.api.scs.search.ISCSSearchQuery")) : searchQueryClass);
  }
  
  public List getSearchProviders()
  {
    String value = getStringProperty("searchProviders");
    // Returns null, not an empty list, when the property is absent, unlike getConversionFormats.
    return value != null ? StringTools.getListFromCsv(value) : null;
  }
  
  public List getConversionFormats(String searchProvider)
  {
    List conversionFormats = null;
    // The key is the provider name plus ":conversionFormat", so a provider named web reads the
    // property web:conversionFormat.
    String format = getStringProperty(new StringBuffer().append(searchProvider).append(":conversionFormat").toString(), false);
    if (!StringTools.isEmpty(format))
    {
      conversionFormats = new ArrayList();
      // Splits on commas and trims each token, so " pdf , html" yields [pdf, html];
      // StringTokenizer skips the empty piece between two adjacent commas.
      StringTokenizer toks = new StringTokenizer(format, ",");
      while (toks.hasMoreTokens())
      {
        String tmpFormat = toks.nextToken().trim();
        conversionFormats.add(tmpFormat);
      }
    }
    else
    {
      // An empty or missing value yields the shared immutable empty list, so callers must not add
      // to the returned list.
      conversionFormats = Collections.EMPTY_LIST;
    }
    return conversionFormats;
  }
  
  // resolves an interface class by name for the cached class fields above
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrowing as an Error lets the inline lookups in the getters call loadClass without a try
      // block or throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
