/*
 * Holds file retrieval options: a validate-content flag and a page number kept as a string. Both
 * are stored through property accessors inherited from SCSObject, and this class's own resource
 * bundle is added to the bundle list.
 */
package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.scs.file.ISCSFileRetrievalInfo;
import com.miredex.cis.client.api.scs.impl.SCSObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class SCSFileRetrievalInfo extends SCSObject
  implements ISCSFileRetrievalInfo
{
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.file.resources.fileretrievalinfo");

  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    // This bundle goes to the front of the list, ahead of the ones the superclass added.
    bundleList.add(0, s_res);
    return bundleList;
  }

  protected Map _initialize()
  {
    return new HashMap();
  }

  public boolean isValidateContent()
  {
    // false is passed as the default value, so the flag reads false unless it was set.
    return getBooleanProperty("validateContent", false);
  }

  public void setValidateContent(boolean bitValue)
  {
    setBooleanProperty("validateContent", bitValue);
  }

  public String getPageNumber()
  {
    return getStringProperty("pageNumber");
  }

  public void setPageNumber(String pageNumber)
  {
    setStringProperty("pageNumber", pageNumber);
  }
}
