/*
 * Holds a folder ID or a folder path and, after the parent fills the server binder, merges one of
 * them in with a flag property naming its kind.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class FolderGetInfoCommand extends SCSCommand
{
  /**
   * Both fields are transient, so Java serialization of the command leaves them out.
   */
  protected transient ISCSFolderID m_folderID = null;
  protected transient ISCSFolderPathID m_folderPathID = null;

  public ISCSFolderID getFolderID()
  {
    return this.m_folderID;
  }

  public void setFolderID(ISCSFolderID activeFolderID)
  {
    this.m_folderID = activeFolderID;
  }

  public ISCSFolderPathID getFolderPathID()
  {
    return this.m_folderPathID;
  }

  public void setFolderPathID(ISCSFolderPathID activeFolderPathID)
  {
    this.m_folderPathID = activeFolderPathID;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    // The parent's population comes first; the flag and object are layered onto its result.
    serverBinder = super.populateBinder(serverBinder);

    // When a folder ID is set, it wins. Otherwise the path branch always runs, setting
    // hasCollectionPath and merging whatever getFolderPathID returns.
    if (getFolderID() != null)
    {
      serverBinder.setProperty("hasCollectionID", "true");
      serverBinder.mergeObject(getFolderID());
    }
    else
    {
      serverBinder.setProperty("hasCollectionPath", "true");
      serverBinder.mergeObject(getFolderPathID());
    }

    return serverBinder;
  }
}
