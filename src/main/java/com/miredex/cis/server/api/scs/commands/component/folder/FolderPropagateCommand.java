/*
 * Builds the server request that propagates metadata for one folder: after the base class fills
 * the binder, populateBinder flags it with hasCollectionID and merges the folder ID object into
 * it.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Concrete implementation of the iControl IFolderClient.propagateMetadata operation.
 * 
 */
public class FolderPropagateCommand
    extends SCSCommand
{
    protected ISCSFolderID m_folderID = null;

    public ISCSFolderID getFolderID() {
        return m_folderID;
    }

    public void setFolderID(ISCSFolderID folderID) {
        m_folderID = folderID;
    }

    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
        serverBinder = super.populateBinder(serverBinder);

        // Add the folderID as binder properties
        serverBinder.setProperty("hasCollectionID", "true");
        // Runs after hasCollectionID is set, and both steps run whether or not setFolderID was
        // called.
        serverBinder.mergeObject(getFolderID());

        return serverBinder;
    }
}
