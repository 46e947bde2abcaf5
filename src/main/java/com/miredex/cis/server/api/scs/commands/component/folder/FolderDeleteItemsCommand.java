/*
 * Builds a server request that names a destination folder and lists folders and content items by
 * index. setFolderIDs and setItemIDs flatten their ID collections into string arrays.
 * setActiveFolderID copies its string ID into m_folderID. populateBinder then writes the
 * destination under "to" keys and each array entry under numbered "from" keys. setFolders and
 * setItems replace the arrays without touching the matching collections, so whichever setter runs
 * last decides what is sent.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class FolderDeleteItemsCommand extends SCSCommand
{
  protected String m_folderID = null;
  protected String[] m_folders = null;
  protected String[] m_items = null;
  protected ISCSFolderID m_activeFolderID = null;
  protected Collection m_folderIDs = null;

  protected Collection m_itemIDs = null;

  public ISCSFolderID getActiveFolderID()
  {
    return this.m_activeFolderID;
  }

  public void setActiveFolderID(ISCSFolderID activeFolderID)
  {
    this.m_activeFolderID = activeFolderID;

    // A null ID leaves m_folderID as it was rather than clearing it.
    if (this.m_activeFolderID != null)
      setFolderID(this.m_activeFolderID.getFolderID());
  }

  public Collection getFolderIDs()
  {
    return this.m_folderIDs;
  }

  public void setFolderIDs(Collection folderIDs)
  {
    // Null becomes an empty list, giving a zero-length m_folders instead of null, so
    // populateBinder then writes no folder keys.
    if (folderIDs == null)
      folderIDs = Collections.EMPTY_LIST;
    this.m_folderIDs = folderIDs;

    this.m_folders = new String[this.m_folderIDs.size()];

    Iterator it = this.m_folderIDs.iterator();
    ISCSFolderID folderID = null;

    int i = 0;
    while (it.hasNext()) {
      // Each element must be an ISCSFolderID, or the cast throws ClassCastException. Entries keep
      // the collection's iteration order.
      folderID = (ISCSFolderID)it.next();
      this.m_folders[(i++)] = folderID.getFolderID();
    }
  }

  public Collection getItemIDs()
  {
    return this.m_itemIDs;
  }

  public void setItemIDs(Collection itemIDs)
  {
    if (itemIDs == null)
      itemIDs = Collections.EMPTY_LIST;
    this.m_itemIDs = itemIDs;

    this.m_items = new String[this.m_itemIDs.size()];

    Iterator it = this.m_itemIDs.iterator();
    ISCSContentID itemID = null;

    int i = 0;
    while (it.hasNext()) {
      // Each element must be an ISCSContentID, or the cast throws ClassCastException.
      itemID = (ISCSContentID)it.next();
      this.m_items[(i++)] = itemID.getContentID();
    }
  }

  public String getFolderID()
  {
    return this.m_folderID;
  }

  public void setFolderID(String folderID)
  {
    this.m_folderID = folderID;
  }

  public String[] getItems()
  {
    return this.m_items;
  }

  public void setItems(String[] items)
  {
    this.m_items = items;
  }

  public String[] getFolders()
  {
    return this.m_folders;
  }

  public void setFolders(String[] folders)
  {
    this.m_folders = folders;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  {
    serverBinder = super.populateBinder(serverBinder);

    serverBinder.setProperty("tohasCollectionID", "true");
    // The destination is written before any source entries, under keys that carry the "to" prefix.
    serverBinder.setProperty("todCollectionID", getFolderID());

    if (getFolders() != null)
    {
      String tempString = null;

      // For example, folders ["A","B"] give fromhasCollectionID0=true, fromdCollectionID0=A and
      // collectionselect0=true, then the same three keys with suffix 1 and value B.
      int i = 0; for (;;) { if (i >= getFolders().length) {
          break;
        }
        tempString = getFolders()[i];
        serverBinder.setProperty("fromhasCollectionID" + String.valueOf(i), "true");
        serverBinder.setProperty("fromdCollectionID" + String.valueOf(i), tempString);
        serverBinder.setProperty("collectionselect" + String.valueOf(i), "true");
        i++;
      }
    }

    if (getItems() != null)
    {
      String tempString = null;

      // Items are numbered from 0 on their own, so index 0 can name both a folder and an item
      // under different key prefixes.
      int i = 0; for (;;) { if (i >= getItems().length) {
          break;
        }
        tempString = getItems()[i];
        serverBinder.setProperty("fromdDocName" + String.valueOf(i), tempString);
        serverBinder.setProperty("contentselect" + String.valueOf(i), "true");
        i++;
      }
    }

    return serverBinder;
  }
}
