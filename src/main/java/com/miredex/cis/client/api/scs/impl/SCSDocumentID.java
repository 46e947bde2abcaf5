/*
 * Document identifier holding one documentID string, with getType fixed at 2.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSDocumentID;

public class SCSDocumentID extends SCSID
  implements ISCSDocumentID
{
  public String getDocumentID()
  {
    return getStringProperty("documentID");
  }

  public void setDocumentID(String id)
  {
    setStringProperty("documentID", id);
  }

  public int getType()
  {
    // 2 sets it apart from the content, folder-path, folder and internal ID types.
    return 2;
  }
}
