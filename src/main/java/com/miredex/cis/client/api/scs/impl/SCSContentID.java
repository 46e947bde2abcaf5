/*
 * Content identifier holding a content ID string and a revision selection method, with getType
 * fixed at 1.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSContentID;

public class SCSContentID extends SCSID
  implements ISCSContentID
{
  public int getType()
  {
    // 1 differs from the 2 to 5 returned by the other ID classes in this package.
    return 1;
  }

  public String getContentID()
  {
    return getStringProperty("contentID");
  }

  public void setContentID(String id)
  {
    setStringProperty("contentID", id);
  }

  public String getRevisionSelectionMethod()
  {
    return getStringProperty("revisionSelectionMethod");
  }

  public void setRevisionSelectionMethod(String method)
  {
    setStringProperty("revisionSelectionMethod", method);
  }
}
