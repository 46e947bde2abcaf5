/*
 * Builds the server request for listing a folder, identified either by a folder ID or by a folder
 * path. Callers set one of the two through the setters, and populateBinder then adds the matching
 * flag and merges that identifier into the binder after the base class has filled it.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Concrete implementation of the iControl IFolderClient.listFolders and
 * IFolderClient.listContents operations.
 * 
 */
public class FolderListCommand
    extends SCSCommand
{
    protected ISCSFolderID m_folderID = null;
    protected ISCSFolderPathID m_folderPathID = null;

    public ISCSFolderID getFolderID() {
        return m_folderID;
    }

    public void setFolderID(ISCSFolderID folderID) {
        m_folderID = folderID;
    }

    public ISCSFolderPathID getFolderPathID() {
        return m_folderPathID;
    }

    public void setFolderPathID(ISCSFolderPathID folderPathID) {
        m_folderPathID = folderPathID;
    }

    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
        serverBinder = super.populateBinder(serverBinder);

        // TODO Consider adding additional properties here (default page size, sort direction, etc.)
        // Add the folderPath or folderID as binder properties
        if (getFolderID() != null) {
            // The ID takes precedence: with both set, only hasCollectionID and the ID are added,
            // and with neither set the binder gets no folder properties at all.
            serverBinder.setProperty("hasCollectionID", "true");
            serverBinder.mergeObject(getFolderID());
        }
        else if (getFolderPathID() != null) {
            serverBinder.setProperty("hasCollectionPath", "true");
            serverBinder.mergeObject(getFolderPathID());
        }

        return serverBinder;
    }
}
