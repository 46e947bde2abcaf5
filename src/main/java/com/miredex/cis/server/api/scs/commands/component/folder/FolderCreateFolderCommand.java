/*
 * Builds the server request for creating a folder. populateBinder lets the superclass fill the
 * binder, merges the folder node given to setFolderNode, and marks hasParentCollectionID when the
 * node has a parent ID.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class FolderCreateFolderCommand extends SCSCommand
{
  protected ISCSFolder m_folderNode = null;

  public ISCSFolder getFolderNode()
  {
    return this.m_folderNode;
  }

  public void setFolderNode(ISCSFolder folderNode)
  {
    this.m_folderNode = folderNode;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
    serverBinder = super.populateBinder(serverBinder);
    serverBinder.mergeObject(getFolderNode());

    // setFolderNode must have been called with a non-null folder first, or this dereference throws
    // NullPointerException.
    if (getFolderNode().getParentID() != null)
    {
      serverBinder.setProperty("hasParentCollectionID", "true");
    }
    return serverBinder;
  }
}
