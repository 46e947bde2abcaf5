/*
 * Turns each folder operation into a named command call: a method fetches the command from the
 * command facade by a fixed "active.component.folder.*" name, stores its arguments as named
 * properties, runs it through the inherited invokeCommand and casts the result to its declared
 * response type. Every command-backed method has a twin overload that also stores an
 * ISCSRequestModifier under "requestModifier"; the plain twin never sets that key. Folder and
 * folder-content value objects are built through an object factory bean that is looked up lazily
 * and cached per instance, while the interface Class objects passed to that factory are cached in
 * static fields.
 */
package com.miredex.cis.client.api.scs.component.folder.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.ISCSInternalID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.scs.component.folder.ISCSComponentFolderAPI;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolder;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderDeleteContentResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderDisplayResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderHierarchyResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderInfoResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderListContentsResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderListFoldersResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderMultiNodeResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderReferenceResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderSearchResponse;
import com.miredex.cis.client.api.scs.component.folder.ISCSFolderSingleNodeResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;
import com.miredex.cis.client.io.ICISTransferStream;

import java.util.Collection;

/**
 * <b>SCSComponentFolderAPI implements the component folder API and provides Folders functionality</b>
 */
public class SCSComponentFolderAPI extends BaseCommandAPI
        implements ISCSComponentFolderAPI {

	/**
	 * Filled by the first getObjectFactory call and null until then, so the rest of the class
	 * reads it only through that getter and never through the field.
	 */
	private ICISAPIObjectFactory  m_objectFactory = null;

    /**
     * Looks up the "SCSAPIObjectFactory" bean from the command application on the first call and
     * keeps it in m_objectFactory, so later calls skip the lookup. The test is for null, so if the
     * lookup yields null nothing is cached and the next call looks again. The cast throws
     * ClassCastException if the bean registered under that name is not an ICISAPIObjectFactory.
     */
    public ICISAPIObjectFactory getObjectFactory() {
		if (m_objectFactory == null) {
			m_objectFactory = (ICISAPIObjectFactory)getCommandApplication().getBean("SCSAPIObjectFactory");
		}
		return m_objectFactory;
	}

    /**
     * Links existing content into a destination folder, with the source given as an internal
     * content ID stored under "sourceContentID". The folder-source overloads further down use the
     * same command name but store "sourceFolderID". The only difference the command receives
     * between the two kinds of link is therefore which of those two keys is set.
     */
    public ISCSFolderAddLinkResponse createLink(ISCSContext SCSContext, ISCSFolderID destinationFolderID, ISCSInternalID sourceContentID, String title) throws CommandException {
        // The command name is a plain string resolved only at run time, so the compiler does not
        // check that it matches a registered command; the same holds for every getCommand call in
        // this class.
        ICommand command = getCommandFacade().getCommand("active.component.folder.createLink");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("destinationFolderID", destinationFolderID);
        command.setProperty("sourceContentID", sourceContentID);
        command.setProperty("title", title);

        // The cast ties the declared return type to whatever invokeCommand returns for this
        // command; an object of another type raises ClassCastException here, inside this method,
        // rather than later at the caller.
        return (ISCSFolderAddLinkResponse) invokeCommand(command);
    }

    /**
     * Same request as the overload above, with the modifier added under "requestModifier"; every
     * other key and the command name are identical.
     */
    public ISCSFolderAddLinkResponse createLink(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID destinationFolderID, ISCSInternalID sourceContentID, String title) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.createLink");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("destinationFolderID", destinationFolderID);
        command.setProperty("sourceContentID", sourceContentID);
        command.setProperty("title", title);

        return (ISCSFolderAddLinkResponse) invokeCommand(command);
    }

    /**
     * Folder-as-source variant, storing the source under "sourceFolderID". This overload and the
     * content-ID one have the same parameter count, and their third parameter types differ, so a
     * call that passes a null literal as the source is ambiguous at compile time and needs a cast
     * to choose one. The chosen overload decides which source key is stored.
     */
    public ISCSFolderAddLinkResponse createLink(ISCSContext SCSContext, ISCSFolderID destinationFolderID, ISCSFolderID sourceFolderID, String title) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.createLink");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("destinationFolderID", destinationFolderID);
        command.setProperty("sourceFolderID", sourceFolderID);
        command.setProperty("title", title);

        return (ISCSFolderAddLinkResponse) invokeCommand(command);
    }

    /**
     * Identical to the folder-source overload above apart from the extra "requestModifier"
     * property.
     */
    public ISCSFolderAddLinkResponse createLink(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID destinationFolderID, ISCSFolderID sourceFolderID, String title) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.createLink");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("destinationFolderID", destinationFolderID);
        command.setProperty("sourceFolderID", sourceFolderID);
        command.setProperty("title", title);

        return (ISCSFolderAddLinkResponse) invokeCommand(command);
    }

    /**
     * Simplest of the eight checkin overloads, attaching only the primary stream. The overloads
     * cover every combination of request modifier, alternate stream and checkin flags (two choices
     * each, 2 × 2 × 2 = 8), and all of them target "active.component.folder.checkinFileStream". An
     * argument an overload does not take is never passed to setProperty at all.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.checkinFileStream");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("content", content);
        // The stream reference is handed to the command as it is; this method neither reads nor
        // closes it.
        command.setProperty("primaryInputStream", primaryInputStream);

        return (ISCSDocumentCheckinResponse) invokeCommand(command);
    }

    /**
     * Primary stream plus request modifier, with no alternate stream and no flags.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.checkinFileStream");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("content", content);
        command.setProperty("primaryInputStream", primaryInputStream);

        return (ISCSDocumentCheckinResponse) invokeCommand(command);
    }

    /**
     * Adds checkin flags without an alternate stream. The fourth parameter sits in the same
     * position as the alternate stream in the overload that takes two streams, so a null literal
     * there is ambiguous and must be cast to ISCSCheckinFlags or ICISTransferStream.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream, ISCSCheckinFlags checkinFlags) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.checkinFileStream");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("content", content);
        command.setProperty("primaryInputStream", primaryInputStream);
        command.setProperty("checkinFlags", checkinFlags);

        return (ISCSDocumentCheckinResponse) invokeCommand(command);
    }

    /**
     * Modifier plus flags, still with only the primary stream.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream, ISCSCheckinFlags checkinFlags) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.checkinFileStream");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("content", content);
        command.setProperty("primaryInputStream", primaryInputStream);
        command.setProperty("checkinFlags", checkinFlags);

        return (ISCSDocumentCheckinResponse) invokeCommand(command);
    }

    /**
     * Two streams and no flags. The alternate goes under its own "alternateInputStream" key, so
     * the command gets the streams by name and not by the order in which they were set.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream, ICISTransferStream alternateInputStream) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.checkinFileStream");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("content", content);
        command.setProperty("primaryInputStream", primaryInputStream);
        command.setProperty("alternateInputStream", alternateInputStream);

        return (ISCSDocumentCheckinResponse) invokeCommand(command);
    }

    /**
     * Modifier plus both streams, without flags.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream, ICISTransferStream alternateInputStream) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.checkinFileStream");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("content", content);
        command.setProperty("primaryInputStream", primaryInputStream);
        command.setProperty("alternateInputStream", alternateInputStream);

        return (ISCSDocumentCheckinResponse) invokeCommand(command);
    }

    /**
     * Both streams and flags; the fullest request among the overloads that take no modifier.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream, ICISTransferStream alternateInputStream, ISCSCheckinFlags checkinFlags) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.checkinFileStream");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("content", content);
        command.setProperty("primaryInputStream", primaryInputStream);
        command.setProperty("alternateInputStream", alternateInputStream);
        command.setProperty("checkinFlags", checkinFlags);

        return (ISCSDocumentCheckinResponse) invokeCommand(command);
    }

    /**
     * Every optional input is set here: modifier, both streams and flags, six properties in all.
     */
    public ISCSDocumentCheckinResponse checkinFileStream(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSContent content, ICISTransferStream primaryInputStream, ICISTransferStream alternateInputStream, ISCSCheckinFlags checkinFlags) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.checkinFileStream");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("content", content);
        command.setProperty("primaryInputStream", primaryInputStream);
        command.setProperty("alternateInputStream", alternateInputStream);
        command.setProperty("checkinFlags", checkinFlags);

        return (ISCSDocumentCheckinResponse) invokeCommand(command);
    }

    /**
     * Creates a folder from a prepared ISCSFolder node. A node built by _createFolder(String)
     * already has its folder ID set before it reaches this call.
     */
    public ISCSFolderSingleNodeResponse createFolder(ISCSContext SCSContext, ISCSFolder folderNode) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.createFolder");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderNode", folderNode);

        return (ISCSFolderSingleNodeResponse) invokeCommand(command);
    }

    /**
     * Modifier form of createFolder; the node is still passed under "folderNode".
     */
    public ISCSFolderSingleNodeResponse createFolder(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolder folderNode) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.createFolder");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderNode", folderNode);

        return (ISCSFolderSingleNodeResponse) invokeCommand(command);
    }

    /**
     * Deletes the folder named by folderID and returns the same single-node response type as
     * createFolder and updateInfo.
     */
    public ISCSFolderSingleNodeResponse deleteFolder(ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.deleteFolder");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderSingleNodeResponse) invokeCommand(command);
    }

    /**
     * Modifier form of deleteFolder.
     */
    public ISCSFolderSingleNodeResponse deleteFolder(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.deleteFolder");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderSingleNodeResponse) invokeCommand(command);
    }

    /**
     * Stores the folder under "activeFolderID" rather than "folderID", the key that deleteItems,
     * moveItems and copyItems also use. Key names differ from one operation to another, so
     * changing one alters what that command receives.
     */
    public ISCSFolderDeleteContentResponse deleteAllContent(ISCSContext SCSContext, ISCSFolderID activeFolderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.deleteAllContent");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("activeFolderID", activeFolderID);

        return (ISCSFolderDeleteContentResponse) invokeCommand(command);
    }

    /**
     * Modifier form of deleteAllContent.
     */
    public ISCSFolderDeleteContentResponse deleteAllContent(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID activeFolderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.deleteAllContent");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("activeFolderID", activeFolderID);

        return (ISCSFolderDeleteContentResponse) invokeCommand(command);
    }

    /**
     * Takes folders and items as two separate raw Collections next to the active folder. Neither
     * collection is copied, checked for element type, null or emptiness here; each is handed to
     * the command as the caller built it.
     */
    public ISCSFolderMultiNodeResponse deleteItems(ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.deleteItems");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("activeFolderID", activeFolderID);
        command.setProperty("folderIDs", folderIDs);
        command.setProperty("itemIDs", itemIDs);

        return (ISCSFolderMultiNodeResponse) invokeCommand(command);
    }

    /**
     * Modifier form of deleteItems, with the same four folder and item properties.
     */
    public ISCSFolderMultiNodeResponse deleteItems(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.deleteItems");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("activeFolderID", activeFolderID);
        command.setProperty("folderIDs", folderIDs);
        command.setProperty("itemIDs", itemIDs);

        return (ISCSFolderMultiNodeResponse) invokeCommand(command);
    }

    /**
     * Same folderIDs and itemIDs pair as deleteItems but with no active folder, so the two
     * collections are the only folder or item input the command receives.
     */
    public ISCSFolderMultiNodeResponse emptyTrash(ISCSContext SCSContext, java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.emptyTrash");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderIDs", folderIDs);
        command.setProperty("itemIDs", itemIDs);

        return (ISCSFolderMultiNodeResponse) invokeCommand(command);
    }

    /**
     * Modifier form of emptyTrash.
     */
    public ISCSFolderMultiNodeResponse emptyTrash(ISCSRequestModifier requestModifier, ISCSContext SCSContext, java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.emptyTrash");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderIDs", folderIDs);
        command.setProperty("itemIDs", itemIDs);

        return (ISCSFolderMultiNodeResponse) invokeCommand(command);
    }

    /**
     * No folder argument, so neither "folderID" nor "folderPathID" is set. The six
     * getFolderHierarchy overloads differ only in which of those keys, if either, is present and
     * whether a modifier is added.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSContext SCSContext) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolderHierarchy");
        command.setProperty("SCSContext", SCSContext);

        return (ISCSFolderHierarchyResponse) invokeCommand(command);
    }

    /**
     * Modifier form of the argument-free hierarchy request.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSRequestModifier requestModifier, ISCSContext SCSContext) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolderHierarchy");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);

        return (ISCSFolderHierarchyResponse) invokeCommand(command);
    }

    /**
     * Hierarchy starting from a folder given by ID, stored under "folderID".
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolderHierarchy");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderHierarchyResponse) invokeCommand(command);
    }

    /**
     * Modifier form of the folder-ID hierarchy request.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolderHierarchy");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderHierarchyResponse) invokeCommand(command);
    }

    /**
     * Hierarchy starting from a folder given by path, stored under "folderPathID". ISCSFolderID
     * and ISCSFolderPathID take the same parameter position, so a null literal there needs a cast.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolderHierarchy");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderHierarchyResponse) invokeCommand(command);
    }

    /**
     * Modifier form of the path hierarchy request.
     */
    public ISCSFolderHierarchyResponse getFolderHierarchy(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolderHierarchy");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderHierarchyResponse) invokeCommand(command);
    }

    /**
     * Uses the same "folderID" key as getFolderHierarchy but another command name, and casts to
     * ISCSFolderInfoResponse.
     */
    public ISCSFolderInfoResponse getFolder(ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolder");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderInfoResponse) invokeCommand(command);
    }

    /**
     * Modifier form of getFolder by ID.
     */
    public ISCSFolderInfoResponse getFolder(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolder");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderInfoResponse) invokeCommand(command);
    }

    /**
     * Path form of getFolder, stored under "folderPathID".
     */
    public ISCSFolderInfoResponse getFolder(ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolder");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderInfoResponse) invokeCommand(command);
    }

    /**
     * Modifier form of getFolder by path.
     */
    public ISCSFolderInfoResponse getFolder(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getFolder");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderInfoResponse) invokeCommand(command);
    }

    /**
     * Offered only for a path, and cast to ISCSFolderReferenceResponse rather than to the info or
     * hierarchy types.
     */
    public ISCSFolderReferenceResponse getPathInfo(ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getPathInfo");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderReferenceResponse) invokeCommand(command);
    }

    /**
     * Modifier form of getPathInfo.
     */
    public ISCSFolderReferenceResponse getPathInfo(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getPathInfo");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderReferenceResponse) invokeCommand(command);
    }

    /**
     * Needs only the context and casts to ISCSFolderDisplayResponse, the same type listChildren
     * returns, so the root and any child listing come back as one response type.
     */
    public ISCSFolderDisplayResponse getRootFolder(ISCSContext SCSContext) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getRootFolder");
        command.setProperty("SCSContext", SCSContext);

        return (ISCSFolderDisplayResponse) invokeCommand(command);
    }

    /**
     * Modifier form of getRootFolder.
     */
    public ISCSFolderDisplayResponse getRootFolder(ISCSRequestModifier requestModifier, ISCSContext SCSContext) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.getRootFolder");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);

        return (ISCSFolderDisplayResponse) invokeCommand(command);
    }

    /**
     * Takes a folder ID only; unlike listFolders and listContents there is no path overload.
     */
    public ISCSFolderDisplayResponse listChildren(ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listChildren");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderDisplayResponse) invokeCommand(command);
    }

    /**
     * Modifier form of listChildren.
     */
    public ISCSFolderDisplayResponse listChildren(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listChildren");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderDisplayResponse) invokeCommand(command);
    }

    /**
     * Lists folders under the one given by ID, cast to ISCSFolderListFoldersResponse.
     */
    public ISCSFolderListFoldersResponse listFolders(ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listFolders");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderListFoldersResponse) invokeCommand(command);
    }

    /**
     * Modifier form of listFolders by ID.
     */
    public ISCSFolderListFoldersResponse listFolders(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listFolders");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderListFoldersResponse) invokeCommand(command);
    }

    /**
     * Path form of listFolders, stored under "folderPathID".
     */
    public ISCSFolderListFoldersResponse listFolders(ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listFolders");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderListFoldersResponse) invokeCommand(command);
    }

    /**
     * Modifier form of listFolders by path.
     */
    public ISCSFolderListFoldersResponse listFolders(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listFolders");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderListFoldersResponse) invokeCommand(command);
    }

    /**
     * Lists the contents of a folder given by ID, cast to ISCSFolderListContentsResponse.
     */
    public ISCSFolderListContentsResponse listContents(ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listContents");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderListContentsResponse) invokeCommand(command);
    }

    /**
     * Modifier form of listContents by ID.
     */
    public ISCSFolderListContentsResponse listContents(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listContents");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSFolderListContentsResponse) invokeCommand(command);
    }

    /**
     * Path form of listContents.
     */
    public ISCSFolderListContentsResponse listContents(ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listContents");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderListContentsResponse) invokeCommand(command);
    }

    /**
     * Modifier form of listContents by path.
     */
    public ISCSFolderListContentsResponse listContents(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderPathID folderPathID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.listContents");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderPathID", folderPathID);

        return (ISCSFolderListContentsResponse) invokeCommand(command);
    }

    /**
     * Sets the same four properties as deleteItems and copyItems. Within this class only the
     * command name tells a move from a delete or a copy, so that string is the one thing to check
     * when changing any of them.
     */
    public ISCSFolderMultiNodeResponse moveItems(ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.moveItems");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("activeFolderID", activeFolderID);
        command.setProperty("folderIDs", folderIDs);
        command.setProperty("itemIDs", itemIDs);

        return (ISCSFolderMultiNodeResponse) invokeCommand(command);
    }

    /**
     * Modifier form of moveItems.
     */
    public ISCSFolderMultiNodeResponse moveItems(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.moveItems");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("activeFolderID", activeFolderID);
        command.setProperty("folderIDs", folderIDs);
        command.setProperty("itemIDs", itemIDs);

        return (ISCSFolderMultiNodeResponse) invokeCommand(command);
    }

    /**
     * Copy counterpart of moveItems, with identical keys and response type.
     */
    public ISCSFolderMultiNodeResponse copyItems(ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.copyItems");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("activeFolderID", activeFolderID);
        command.setProperty("folderIDs", folderIDs);
        command.setProperty("itemIDs", itemIDs);

        return (ISCSFolderMultiNodeResponse) invokeCommand(command);
    }

    /**
     * Modifier form of copyItems.
     */
    public ISCSFolderMultiNodeResponse copyItems(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID activeFolderID, java.util.Collection folderIDs, java.util.Collection itemIDs) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.copyItems");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("activeFolderID", activeFolderID);
        command.setProperty("folderIDs", folderIDs);
        command.setProperty("itemIDs", itemIDs);

        return (ISCSFolderMultiNodeResponse) invokeCommand(command);
    }

    /**
     * The result is cast only to the general ISCSServerResponse, so callers get no folder-specific
     * response type from this operation.
     */
    public ISCSServerResponse propagateMetadata(ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.propagateMetadata");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSServerResponse) invokeCommand(command);
    }

    /**
     * Modifier form of propagateMetadata.
     */
    public ISCSServerResponse propagateMetadata(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolderID folderID) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.propagateMetadata");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderID", folderID);

        return (ISCSServerResponse) invokeCommand(command);
    }

    /**
     * The query text, sort order and sort key are passed as strings without any check here; their
     * accepted values are whatever the search command accepts.
     */
    public ISCSFolderSearchResponse search(ISCSContext SCSContext, String queryText, String sortOrder, String sortKey, int resultCount) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.search");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryText", queryText);
        command.setProperty("sortOrder", sortOrder);
        command.setProperty("sortKey", sortKey);
        // The int is wrapped as an Integer so it can be stored like the other property values; for
        // example, resultCount 25 is stored as Integer 25. Zero or negative counts pass through
        // unchanged.
        command.setProperty("resultCount", new Integer(resultCount));

        return (ISCSFolderSearchResponse) invokeCommand(command);
    }

    public ISCSFolderSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String queryText, String sortOrder, String sortKey, int resultCount) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.search");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryText", queryText);
        command.setProperty("sortOrder", sortOrder);
        command.setProperty("sortKey", sortKey);
        // Same wrapping as the overload without a modifier.
        command.setProperty("resultCount", new Integer(resultCount));

        return (ISCSFolderSearchResponse) invokeCommand(command);
    }

    /**
     * Stores the node under the same "folderNode" key as createFolder; only the command name
     * separates an update from a create.
     */
    public ISCSFolderSingleNodeResponse updateInfo(ISCSContext SCSContext, ISCSFolder folderNode) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.updateInfo");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderNode", folderNode);

        return (ISCSFolderSingleNodeResponse) invokeCommand(command);
    }

    /**
     * Modifier form of updateInfo.
     */
    public ISCSFolderSingleNodeResponse updateInfo(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSFolder folderNode) throws CommandException {
        ICommand command = getCommandFacade().getCommand("active.component.folder.updateInfo");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("folderNode", folderNode);

        return (ISCSFolderSingleNodeResponse) invokeCommand(command);
    }





	// interface class, looked up by name on first use and then cached
	static Class iscsFolderClass;
	/**
	 * Asks the object factory for an ISCSFolder, passing the interface Class, null and "" as its
	 * three arguments. On the first call the conditional expression resolves the Class through
	 * classForName and stores it in the static field, and later calls reuse it. A null from the
	 * factory comes back as null.
	 */
	public ISCSFolder _createFolder() {
		return (ISCSFolder)getObjectFactory().createObject((iscsFolderClass == null) ? (iscsFolderClass = classForName("com.miredex.cis.client.api.scs.component.folder.ISCSFolder")) : iscsFolderClass, null, "");
	}

	/**
	 * Builds a folder node and, when one was created, sets its folder ID from the given string, so
	 * the node can go straight to createFolder or updateInfo.
	 */
	public ISCSFolder _createFolder(String folderID) {
		ISCSFolder folder = _createFolder();
		if (folder != null) {
			// The active API bean is looked up on every call instead of being cached like the
			// object factory, and only when a folder was actually created.
			SCSActiveAPI activeAPI = (SCSActiveAPI)getCommandApplication().getBean("SCSActiveAPI");
			// The string is turned into an ISCSFolderID by the active API rather than by the
			// factory used for the folder itself.
			ISCSFolderID fid = activeAPI._createActiveFolderID(folderID);
			folder.setFolderID(fid);
		}
		return folder;
	}
	
	/**
	 * Static, so the resolved Class is shared by every instance of this API; it is filled the same
	 * way as iscsFolderClass.
	 */
	static Class iscsFolderContentClass;
	/**
	 * Same lookup-and-cache pattern as _createFolder, but no overload sets an ID on the content
	 * object afterwards.
	 */
	public ISCSFolderContent _createFolderContent() {
		return (ISCSFolderContent)getObjectFactory().createObject((iscsFolderContentClass == null) ? (iscsFolderContentClass = classForName("com.miredex.cis.client.api.scs.component.folder.ISCSFolderContent")) : iscsFolderContentClass, null, "");
	}
	
	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
	 * so the _create methods need no throws clause. Because the static caches are assigned only
	 * when this returns, a failed lookup leaves them null and the next call tries again.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
