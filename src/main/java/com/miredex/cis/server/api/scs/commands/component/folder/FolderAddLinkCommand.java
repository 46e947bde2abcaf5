/*
 * Fills the server binder for a request that links an item or a folder into a destination folder.
 * After the superclass populates the binder, populateBinder picks the source: the content ID if it
 * is set, otherwise the folder ID. It then adds an optional link name and the destination folder
 * properties. The setters only store values; nothing is sent until populateBinder runs.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSInternalID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * A command to add a link (shortcut) to a content item or a folder inside a destination folder.
 */
public class FolderAddLinkCommand extends SCSCommand
{
  /**
   * Takes precedence over m_sourceFolderID: when both are set, only this one is merged.
   */
  protected ISCSInternalID m_sourceContentID = null;
  protected ISCSFolderID m_sourceFolderID = null;
  protected ISCSFolderID m_destinationFolderID = null;
  /**
   * Optional link name; it is skipped when empty.
   */
  protected String m_title = null;

  public ISCSInternalID getSourceContentID()
  {
    return m_sourceContentID;
  }

  public void setSourceContentID(ISCSInternalID sourceContentID)
  {
    m_sourceContentID = sourceContentID;
  }

  public ISCSFolderID getSourceFolderID()
  {
    return m_sourceFolderID;
  }

  public void setSourceFolderID(ISCSFolderID sourceFolderID)
  {
    m_sourceFolderID = sourceFolderID;
  }

  public ISCSFolderID getDestinationFolderID()
  {
    return m_destinationFolderID;
  }

  public void setDestinationFolderID(ISCSFolderID destinationFolderID)
  {
    m_destinationFolderID = destinationFolderID;
  }

  public String getTitle()
  {
    return m_title;
  }

  public void setTitle(String title)
  {
    m_title = title;
  }

  /**
   * Populates the binder with the link type, the link source, the optional link name and the destination folder.
   */
  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    // The superclass populates the binder first, so the properties set below are added afterwards.
    serverBinder = super.populateBinder(serverBinder);

    // A non-null content ID selects the "CONTENT" link type; anything else falls through to the
    // folder branch.
    if (getSourceContentID() != null)
    {
      serverBinder.setProperty("dLinkType", "CONTENT");
      serverBinder.mergeObject(getSourceContentID());
    }
    else
    {
      // Reached whenever the content ID is null, whether or not a source folder ID was set.
      serverBinder.setProperty("dLinkType", "COLLECTION");
      serverBinder.mergeObject(getSourceFolderID());
    }

    // dLinkName is set only when StringTools.isEmpty reports the title as not empty.
    if (!StringTools.isEmpty(getTitle()))
      serverBinder.setProperty("dLinkName", getTitle());

    serverBinder.setProperty("tohasCollectionID", "true");
    // destinationFolderID must be set before this runs; calling getFolderID() on a null reference
    // throws NullPointerException.
    serverBinder.setProperty("todCollectionID", getDestinationFolderID().getFolderID());

    return serverBinder;
  }
}
