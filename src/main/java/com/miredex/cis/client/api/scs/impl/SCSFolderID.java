/*
 * Folder identifier holding one folderID string, with getType fixed at 4.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSFolderID;

public class SCSFolderID extends SCSID
  implements ISCSFolderID
{
  public String getFolderID()
  {
    return getStringProperty("folderID");
  }

  public void setFolderID(String id)
  {
    setStringProperty("folderID", id);
  }

  public int getType()
  {
    // 4 is unique among the ID classes in this package.
    return 4;
  }
}
