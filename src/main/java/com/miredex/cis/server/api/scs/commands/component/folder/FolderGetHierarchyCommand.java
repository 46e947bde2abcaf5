/*
 * Holds a folder ID or a folder path and adds whichever one is set to the server binder after the
 * parent's own population. A flag property records which kind was sent.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class FolderGetHierarchyCommand extends SCSCommand
{
  protected ISCSFolderID m_folderID = null;

  protected ISCSFolderPathID m_folderPathID = null;

  public ISCSFolderID getFolderID()
  {
    return this.m_folderID;
  }

  public void setFolderID(ISCSFolderID folderID)
  {
    this.m_folderID = folderID;
  }

  public ISCSFolderPathID getFolderPathID()
  {
    return this.m_folderPathID;
  }

  public void setFolderPathID(ISCSFolderPathID folderPathID)
  {
    this.m_folderPathID = folderPathID;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    // The parent runs first, and the flag and merged object are added on top of what it returns.
    serverBinder = super.populateBinder(serverBinder);

    // When both are set, the folder ID wins and the path is ignored. When neither is set, no flag
    // is written and nothing is merged.
    if (getFolderID() != null)
    {
      serverBinder.setProperty("hasCollectionID", "true");
      serverBinder.mergeObject(getFolderID());
    }
    else if (getFolderPathID() != null)
    {
      serverBinder.setProperty("hasCollectionPath", "true");
      serverBinder.mergeObject(getFolderPathID());
    }

    return serverBinder;
  }
}
