/*
 * Builds the server request for deleting one folder. After the superclass fills the binder, it
 * marks the request as carrying a collection ID and merges the folder ID set through setFolderID.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class FolderDeleteFolderCommand extends SCSCommand
{
  /**
   * Marked transient, so Java serialization of the command leaves this field out.
   */
  protected transient ISCSFolderID m_folderID = null;

  public ISCSFolderID getFolderID()
  {
    return this.m_folderID;
  }

  public void setFolderID(ISCSFolderID folderID)
  {
    this.m_folderID = folderID;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
    serverBinder = super.populateBinder(serverBinder);
    serverBinder.setProperty("hasCollectionID", "true");
    serverBinder.mergeObject(getFolderID());
    return serverBinder;
  }
}
