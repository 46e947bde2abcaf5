package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Save folder node data.
 */
public class FolderUpdateInfoCommand extends SCSCommand
{
	protected ISCSFolder m_folderNode = null;

	public ISCSFolder getFolderNode()
	{
		return m_folderNode;
	}

	public void setFolderNode( ISCSFolder folderNode )
	{
		m_folderNode = folderNode;
	}

	protected ISCSServerBinder populateBinder( ISCSServerBinder serverBinder )
	{
		// The parent values go into the binder first, and then the folder's own properties are
		// merged on top.
		serverBinder = super.populateBinder( serverBinder );

		// Save data from given folder node to the data object.
		serverBinder.mergeObject( getFolderNode() );

		/*
		 * add additional values to binder
		 * 
		 * signal that we're operating on a node ID and not a node name.
		 * the ID will be automatically put in by the merge with the folder node.
		 */
		serverBinder.setProperty( "hasCollectionID", "true" );

		return serverBinder;
	}
}
