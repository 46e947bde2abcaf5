package com.miredex.cis.client.api.scs.component.folder;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.ISCSInternalID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Client API for the commands of the folders component of the content
 * server.
 */
public interface ISCSComponentFolderAPI
{
    /**
     * Links a content item into the destination folder.
     */
    public ISCSFolderAddLinkResponse createLink(ISCSContext SCSContext,
            ISCSFolderID destinationFolderID, ISCSInternalID sourceContentID, String title)
        throws CommandException;

    /**
     * Links a content item into the destination folder, using a request modifier.
     */
    public ISCSFolderAddLinkResponse createLink(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID destinationFolderID,
            ISCSInternalID sourceContentID, String title) throws CommandException;

    /**
     * Links a folder into the destination folder.
     */
    public ISCSFolderAddLinkResponse createLink(ISCSContext SCSContext,
            ISCSFolderID destinationFolderID, ISCSFolderID sourceFolderID, String title)
        throws CommandException;

    /**
     * Links a folder into the destination folder, using a request modifier.
     */
    public ISCSFolderAddLinkResponse createLink(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID destinationFolderID, ISCSFolderID sourceFolderID,
            String title) throws CommandException;

    /**
     * Checks in content to a folder from a primary stream.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext SCSContext,
            ISCSContent content, ICISTransferStream primaryInputStream) throws CommandException;

    /**
     * Checks in content to a folder from a primary stream, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream)
        throws CommandException;

    /**
     * Checks in content to a folder from a primary stream, with flags.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext SCSContext,
            ISCSContent content, ICISTransferStream primaryInputStream,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in content to a folder from a primary stream, with flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream,
            ISCSCheckinFlags checkinFlags) throws CommandException;

    /**
     * Checks in content to a folder from a primary and alternate stream.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext SCSContext,
            ISCSContent content, ICISTransferStream primaryInputStream,
            ICISTransferStream alternateInputStream) throws CommandException;

    /**
     * Checks in content to a folder from a primary and alternate stream, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream,
            ICISTransferStream alternateInputStream) throws CommandException;

    /**
     * Checks in content to a folder from two streams, with flags.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext SCSContext,
            ISCSContent content, ICISTransferStream primaryInputStream,
            ICISTransferStream alternateInputStream, ISCSCheckinFlags checkinFlags)
        throws CommandException;

    /**
     * Checks in content to a folder from two streams, with flags, using a request modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream,
            ICISTransferStream alternateInputStream, ISCSCheckinFlags checkinFlags)
        throws CommandException;

    /**
     * Creates a folder from a folder node.
     */
    public ISCSFolderSingleNodeResponse createFolder(ISCSContext SCSContext, ISCSFolder folderNode)
        throws CommandException;

    /**
     * Creates a folder from a folder node, using a request modifier.
     */
    public ISCSFolderSingleNodeResponse createFolder(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolder folderNode) throws CommandException;

    /**
     * Deletes the single folder identified by folderID.
     */
    public ISCSFolderSingleNodeResponse deleteFolder(ISCSContext SCSContext, ISCSFolderID folderID)
        throws CommandException;

    /**
     * Deletes the single folder identified by folderID, using a request modifier.
     */
    public ISCSFolderSingleNodeResponse deleteFolder(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException;

    /**
     * Deletes all content of the active folder.
     */
    public ISCSFolderDeleteContentResponse deleteAllContent(ISCSContext SCSContext,
            ISCSFolderID activeFolderID) throws CommandException;

    /**
     * Deletes all content of the active folder, using a request modifier.
     */
    public ISCSFolderDeleteContentResponse deleteAllContent(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID activeFolderID) throws CommandException;

    /**
     * Deletes folders and items relative to the active folder.
     */
    public ISCSFolderMultiNodeResponse deleteItems(ISCSContext SCSContext,
            ISCSFolderID activeFolderID, java.util.Collection folderIDs,
            java.util.Collection itemIDs) throws CommandException;

    /**
     * Deletes folders and items relative to the active folder, using a request modifier.
     */
    public ISCSFolderMultiNodeResponse deleteItems(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs,
            java.util.Collection itemIDs) throws CommandException;

    /**
     * Empties the given folders and items from the trash.
     */
    public ISCSFolderMultiNodeResponse emptyTrash(ISCSContext SCSContext,
            java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException;

    /**
     * Empties the given folders and items from the trash, using a request modifier.
     */
    public ISCSFolderMultiNodeResponse emptyTrash(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, java.util.Collection folderIDs, java.util.Collection itemIDs)
        throws CommandException;

    /**
     * Gets the folder hierarchy.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSContext SCSContext)
        throws CommandException;

    /**
     * Gets the folder hierarchy, using a request modifier.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * Gets the folder hierarchy below a folder ID.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSContext SCSContext,
            ISCSFolderID folderID) throws CommandException;

    /**
     * Gets the folder hierarchy below a folder ID, using a request modifier.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException;

    /**
     * Gets the folder hierarchy below a folder path.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSContext SCSContext,
            ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Gets the folder hierarchy below a folder path, using a request modifier.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Gets a folder by its ID.
     */
    public ISCSFolderInfoResponse getFolder(ISCSContext SCSContext, ISCSFolderID folderID)
        throws CommandException;

    /**
     * Gets a folder by its ID, using a request modifier.
     */
    public ISCSFolderInfoResponse getFolder(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException;

    /**
     * Gets a folder by its path.
     */
    public ISCSFolderInfoResponse getFolder(ISCSContext SCSContext, ISCSFolderPathID folderPathID)
        throws CommandException;

    /**
     * Gets a folder by its path, using a request modifier.
     */
    public ISCSFolderInfoResponse getFolder(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Resolves a folder path.
     */
    public ISCSFolderReferenceResponse getPathInfo(ISCSContext SCSContext,
            ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Resolves a folder path, using a request modifier.
     */
    public ISCSFolderReferenceResponse getPathInfo(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Gets the root folder.
     */
    public ISCSFolderDisplayResponse getRootFolder(ISCSContext SCSContext) throws CommandException;

    /**
     * Gets the root folder, using a request modifier.
     */
    public ISCSFolderDisplayResponse getRootFolder(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * Lists the children of a folder.
     */
    public ISCSFolderDisplayResponse listChildren(ISCSContext SCSContext, ISCSFolderID folderID)
        throws CommandException;

    /**
     * Lists the children of a folder, using a request modifier.
     */
    public ISCSFolderDisplayResponse listChildren(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException;

    /**
     * Lists the folders in a folder given by ID.
     */
    public ISCSFolderListFoldersResponse listFolders(ISCSContext SCSContext, ISCSFolderID folderID)
        throws CommandException;

    /**
     * Lists the folders in a folder given by ID, using a request modifier.
     */
    public ISCSFolderListFoldersResponse listFolders(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException;

    /**
     * Lists the folders in a folder given by path.
     */
    public ISCSFolderListFoldersResponse listFolders(ISCSContext SCSContext,
            ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Lists the folders in a folder given by path, using a request modifier.
     */
    public ISCSFolderListFoldersResponse listFolders(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Lists the contents of a folder given by ID.
     */
    public ISCSFolderListContentsResponse listContents(ISCSContext SCSContext,
            ISCSFolderID folderID) throws CommandException;

    /**
     * Lists the contents of a folder given by ID, using a request modifier.
     */
    public ISCSFolderListContentsResponse listContents(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException;

    /**
     * Lists the contents of a folder given by path.
     */
    public ISCSFolderListContentsResponse listContents(ISCSContext SCSContext,
            ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Lists the contents of a folder given by path, using a request modifier.
     */
    public ISCSFolderListContentsResponse listContents(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException;

    /**
     * Moves folders and items relative to the active folder.
     */
    public ISCSFolderMultiNodeResponse moveItems(ISCSContext SCSContext,
            ISCSFolderID activeFolderID, java.util.Collection folderIDs,
            java.util.Collection itemIDs) throws CommandException;

    /**
     * Moves folders and items relative to the active folder, using a request modifier.
     */
    public ISCSFolderMultiNodeResponse moveItems(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs,
            java.util.Collection itemIDs) throws CommandException;

    /**
     * Copies folders and items relative to the active folder.
     */
    public ISCSFolderMultiNodeResponse copyItems(ISCSContext SCSContext,
            ISCSFolderID activeFolderID, java.util.Collection folderIDs,
            java.util.Collection itemIDs) throws CommandException;

    /**
     * Copies folders and items relative to the active folder, using a request modifier.
     */
    public ISCSFolderMultiNodeResponse copyItems(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs,
            java.util.Collection itemIDs) throws CommandException;

    /**
     * Propagates the metadata of a folder.
     */
    public ISCSServerResponse propagateMetadata(ISCSContext SCSContext, ISCSFolderID folderID)
        throws CommandException;

    /**
     * Propagates the metadata of a folder, using a request modifier.
     */
    public ISCSServerResponse propagateMetadata(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException;

    /**
     * Searches folders with a query text, sort order and sort key.
     */
    public ISCSFolderSearchResponse search(ISCSContext SCSContext, String queryText,
            String sortOrder, String sortKey, int resultCount) throws CommandException;

    /**
     * Searches folders with a query text, sort order and sort key, using a request modifier.
     */
    public ISCSFolderSearchResponse search(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String queryText, String sortOrder, String sortKey,
            int resultCount) throws CommandException;

    /**
     * Updates a folder from a folder node.
     */
    public ISCSFolderSingleNodeResponse updateInfo(ISCSContext SCSContext, ISCSFolder folderNode)
        throws CommandException;

    /**
     * Updates a folder from a folder node, using a request modifier.
     */
    public ISCSFolderSingleNodeResponse updateInfo(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSFolder folderNode) throws CommandException;

    /**
     * Creates an empty folder object.
     */
    public ISCSFolder _createFolder();

    /**
     * Builds a folder object and sets its ID from the given string.
     */
    public ISCSFolder _createFolder(String folderID);

    /**
     * Creates an empty folder content object.
     */
    public ISCSFolderContent _createFolderContent();
}
