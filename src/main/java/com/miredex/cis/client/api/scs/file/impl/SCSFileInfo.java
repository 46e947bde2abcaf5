/*
 * Holds two string file properties, the revision selection method and the rendition, which are
 * read and written through the string property accessors inherited from SCSObject. It also adds
 * its own resource bundle to the bundle list and supplies an empty map when asked to initialize.
 */
package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.scs.file.ISCSFileInfo;
import com.miredex.cis.client.api.scs.impl.SCSObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This is the client-side representation of a domain object.
 * </Br>
 * contains a Map containing a reference to a domain object.
 */
public class SCSFileInfo extends SCSObject
  implements ISCSFileInfo
{
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.file.resources.fileinfo");

  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    // Inserting at index 0 puts this class's bundle ahead of every bundle the superclass chain has
    // already added to the list.
    bundleList.add(0, s_res);
    return bundleList;
  }

  protected Map _initialize()
  {
    // A new HashMap is returned on every call, so the result is never a shared map.
    return new HashMap();
  }

  public String getRevisionSelectionMethod()
  {
    return getStringProperty("revisionSelectionMethod");
  }

  public void setRevisionSelectionMethod(String revisionSelectionMethod)
  {
    setStringProperty("revisionSelectionMethod", revisionSelectionMethod);
  }
  
  public String getRendition()
  {
    return getStringProperty("rendition");
  }

  public void setRendition(String rendition)
  {
    setStringProperty("rendition", rendition);
  }
}
