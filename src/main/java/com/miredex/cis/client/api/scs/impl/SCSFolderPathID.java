/*
 * Folder-path identifier holding one folderPath string, with getType fixed at 3.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSFolderPathID;

public class SCSFolderPathID extends SCSID
  implements ISCSFolderPathID
{
  public String getFolderPath()
  {
    return getStringProperty("folderPath");
  }

  public void setFolderPath(String path)
  {
    setStringProperty("folderPath", path);
  }

  public int getType()
  {
    // 3 keeps path-based IDs distinct from the folder ID type 4.
    return 3;
  }
}
