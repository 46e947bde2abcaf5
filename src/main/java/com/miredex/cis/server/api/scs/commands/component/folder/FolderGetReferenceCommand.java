/*
 * Holds a folder path and always merges it into the server binder with the hasCollectionPath flag,
 * after the parent's population.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class FolderGetReferenceCommand extends SCSCommand
{
  protected transient ISCSFolderPathID m_folderPathID = null;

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
    serverBinder = super.populateBinder(serverBinder);
    // Set unconditionally, whatever getFolderPathID returns, because this command only addresses
    // items by path.
    serverBinder.setProperty("hasCollectionPath", "true");
    serverBinder.mergeObject(getFolderPathID());
    return serverBinder;
  }
}
