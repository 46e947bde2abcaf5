/*
 * Builds the server request for moving or copying items: a target folder ID plus numbered source
 * folders and content items. The object-typed setters convert their input into the string fields
 * that populateBinder reads: setActiveFolderID copies its string ID into m_folderID, and
 * setFolderIDs and setItemIDs turn collections into m_folders and m_items. The string setters
 * write those same fields directly, so whichever setter runs last decides what is sent.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.util.Collection;
import java.util.Iterator;

/**
 * Concrete implementation of the iControl IFolderClient.moveItems and IFolderClient.copyItems
 * operations.
 * 
 */
public class FolderMoveCopyItemsCommand
    extends SCSCommand {
    protected String m_folderID = null;
    protected String[] m_items = null;
    protected String[] m_folders = null;
    protected ISCSFolderID m_activeFolderID = null;
    protected Collection m_folderIDs = null;
    protected Collection m_itemIDs = null;

    public ISCSFolderID getActiveFolderID() {
        return m_activeFolderID;
    }

    public void setActiveFolderID(ISCSFolderID activeFolderID) {
        m_activeFolderID = activeFolderID;
        if (m_activeFolderID != null) {
            // A null argument clears m_activeFolderID but leaves any earlier m_folderID in place.
            setFolderID(m_activeFolderID.getFolderID());
        }
    }

    public Collection getFolderIDs() {
        return m_folderIDs;
    }

    public void setFolderIDs(Collection folderIDs) {
        m_folderIDs = folderIDs;

        // A null or empty collection leaves m_folders as it was; otherwise the array is rebuilt in
        // the collection's iteration order.
        if (m_folderIDs != null && !m_folderIDs.isEmpty()) {
            m_folders = new String[m_folderIDs.size()];
            int i = 0;
            for (Iterator it = m_folderIDs.iterator(); it.hasNext();) {
                // Each element must be an ISCSFolderID, or the cast throws ClassCastException.
                ISCSFolderID folderID = (ISCSFolderID) it.next();
                m_folders[i++] = folderID.getFolderID();
            }
        }
    }

    public Collection getItemIDs() {
        return m_itemIDs;
    }

    public void setItemIDs(Collection itemIDs) {
        m_itemIDs = itemIDs;

        if (m_itemIDs != null && !m_itemIDs.isEmpty()) {
            m_items = new String[m_itemIDs.size()];
            int i = 0;
            for (Iterator it = m_itemIDs.iterator(); it.hasNext();) {
                // Elements must be ISCSContentID; as with folders, m_items keeps its old value
                // when the collection is null or empty.
                ISCSContentID itemID = (ISCSContentID) it.next();
                m_items[i++] = itemID.getContentID();
            }
        }
    }

    public String getFolderID() {
        return m_folderID;
    }

    public void setFolderID(String folderID) {
        m_folderID = folderID;
    }

    public String[] getItems() {
        return m_items;
    }

    public void setItems(String[] items) {
        m_items = items;
    }

    public String[] getFolders() {
        return m_folders;
    }

    public void setFolders(String[] folders) {
        m_folders = folders;
    }

    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
        serverBinder = super.populateBinder(serverBinder);
        // Set the toFolderID
        serverBinder.setProperty("tohasCollectionID", "true");
        // The target entries are set unconditionally, even when getFolderID() returns null.
        serverBinder.setProperty("todCollectionID", getFolderID());

        // Set the folderIDs
        if (m_folders != null) {
            for (int i = 0; i < m_folders.length; i++) {
                String folderID = m_folders[i];

                // Numbered from 0: folders {"A", "B"} yield fromhasCollectionID0,
                // fromdCollectionID0=A and collectionselect0, then the same three with suffix 1
                // for B.
                serverBinder.setProperty("fromhasCollectionID" + i, "true");
                serverBinder.setProperty("fromdCollectionID" + i, folderID);
                serverBinder.setProperty("collectionselect" + i, "true");
            }
        }

        // Set the itemIDs
        if (m_items != null) {
            for (int i = 0; i < m_items.length; i++) {
                String item = m_items[i];

                // Item numbering starts again at 0, independent of the folders, giving
                // fromdDocName0 and contentselect0 for the first item.
                serverBinder.setProperty("fromdDocName" + i, item);
                serverBinder.setProperty("contentselect" + i, "true");
            }
        }
        return serverBinder;
    }
}
