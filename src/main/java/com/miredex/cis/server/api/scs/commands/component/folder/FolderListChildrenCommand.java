package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Concrete implementation of the iControl IFolderClient.listChildren operation.
 * 
 */
public class FolderListChildrenCommand
    extends SCSCommand
{
    protected ISCSFolderID m_folderID = null;

    public ISCSFolderID getFolderID() {
        return m_folderID;
    }

    public void setFolderID(ISCSFolderID folderID) {
        m_folderID = folderID;
    }

    /**
     * The base class fills the binder first, then the folder ID is added. The hasCollectionID flag
     * is set even when no folder ID was supplied, unlike FolderListCommand, which sets its flag
     * only when an ID is present.
     */
    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
        serverBinder = super.populateBinder(serverBinder);

        // TODO Consider adding additional properties here (default page size, sort direction, etc.)
        // Add the folderID as binder properties
        serverBinder.setProperty("hasCollectionID", "true");
        serverBinder.mergeObject(getFolderID());

        return serverBinder;
    }
}
