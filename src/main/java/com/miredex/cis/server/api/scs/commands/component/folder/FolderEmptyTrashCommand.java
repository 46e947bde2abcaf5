/*
 * Makes the delete-items command default its folder ID to "2" when none is set, then lets the
 * parent fill the binder.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.util.StringTools;

public class FolderEmptyTrashCommand extends FolderDeleteItemsCommand
{
  public static final String TRASH_ID = "2";

  public String getFolderID()
  {
    return super.getFolderID();
  }

  public String[] getItems()
  {
    return super.getItems();
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    // The default is set before delegating, so getFolderID returns "2", the same value as
    // TRASH_ID, throughout the parent call.
    if (StringTools.isEmpty(getFolderID())) {
      setFolderID("2");
    }
    serverBinder = super.populateBinder(serverBinder);
    return serverBinder;
  }
}
