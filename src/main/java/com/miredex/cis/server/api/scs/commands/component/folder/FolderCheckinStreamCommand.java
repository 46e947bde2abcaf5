package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.commands.document.checkin.ContentCheckinStreamCommand;

/**
 * Checks in a content stream into a folder.
 */
public class FolderCheckinStreamCommand extends ContentCheckinStreamCommand
{
  /**
   * Populates the binder like a regular content checkin and marks it as carrying a folder ID.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);
    // This is set after the parent fills the binder, so it overrides any hasCollectionID the
    // parent may have written.
    serverBinder.setProperty("hasCollectionID", "true"); // Notify the server the binder has ID of a folder

    return serverBinder;
  }
}
