/*
 * Builds the server request for deleting all content of a folder. After the superclass fills the
 * binder, it sets hasCollectionID and merges the ID given to setActiveFolderID.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class FolderDeleteFolderContentCommand extends SCSCommand
{
  protected ISCSFolderID m_folderID = null;

  /**
   * The accessor pair is named activeFolderID, while the value is stored in m_folderID.
   */
  public ISCSFolderID getActiveFolderID()
  {
    return this.m_folderID;
  }

  public void setActiveFolderID(ISCSFolderID activeFolderID)
  {
    this.m_folderID = activeFolderID;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
    serverBinder = super.populateBinder(serverBinder);
    serverBinder.setProperty("hasCollectionID", "true");
    // Runs after super.populateBinder, so whatever the superclass put in the binder is already
    // there when the folder ID is merged.
    serverBinder.mergeObject(getActiveFolderID());
    return serverBinder;
  }
}
