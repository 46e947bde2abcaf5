/*
 * Reads one navigation page of a search response as start, end and page index integers, each 0
 * when absent.
 */
package com.miredex.cis.client.api.scs.search.impl;

import com.miredex.cis.client.api.scs.impl.SCSObject;
import com.miredex.cis.client.api.scs.search.ISCSSearchNavigationPage;

import java.util.List;
import java.util.ResourceBundle;

public class SCSSearchNavigationPage
  extends SCSObject
  implements ISCSSearchNavigationPage
{
  protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.search.resources.searchnavigationpage");
  
  protected List _getBundleList(List bundleList)
  {
    // The parent list is built first and this bundle is then inserted at index 0, ahead of every
    // inherited bundle.
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  public int getStart()
  {
    return getIntProperty("start", 0);
  }
  
  public int getEnd()
  {
    return getIntProperty("end", 0);
  }
  
  public int getPageIndex()
  {
    return getIntProperty("pageIndex", 0);
  }
}
