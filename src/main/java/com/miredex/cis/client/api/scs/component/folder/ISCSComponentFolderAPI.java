package com.miredex.cis.client.api.scs.component.folder;

/**
 * Client API for the commands of the folders component of the content
 * server.
 */
public interface ISCSComponentFolderAPI
{
}
