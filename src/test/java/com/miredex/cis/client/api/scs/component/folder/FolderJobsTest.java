/*
 * Runs the folder component of the active API against a live server. Each test first builds its
 * own top folder under the root, named with System.nanoTime() so that it cannot clash with trees
 * left by earlier tests or runs. It then browses, searches, files documents, changes or deletes
 * items and checks what later listings return. The helpers return plain string IDs; id and path
 * turn those strings back into the ID objects the API takes, and folderNames and contentNames
 * flatten response rows into ordered lists for assertEquals. Every call runs in the sysadmin
 * context, and refusals must arrive as a CommandException whose root cause is an
 * SCSRequestException.
 */
package com.miredex.cis.client.api.scs.component.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSFolderPathID;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.api.scs.request.SCSRequestException;

/**
 * Folders, their contents and the folder check-in: a small folder tree is built, browsed, searched and
 * changed through getUCPMAPI().getActiveAPI().getComponentFolderAPI() against the content-server
 * stand-in; each change shows in the next listing.
 */
public class FolderJobsTest {

    /**
     * The active API is fetched from TestApplication on every call and is not cached, so each
     * helper starts from whatever TestApplication currently holds.
     */
    private static SCSActiveAPI active() throws Exception {
        return TestApplication.api().getActiveAPI();
    }

    private static ISCSComponentFolderAPI folders() throws Exception {
        return active().getComponentFolderAPI();
    }

    private static ISCSContext context() throws Exception {
        // The same sysadmin context is used for every call, which is why owner and trash-deleter
        // assertions expect "sysadmin".
        return TestApplication.context("sysadmin");
    }

    private static ISCSFolderID id(String folderID) throws Exception {
        // Tests pass folder IDs around as strings and convert them here at each API call.
        return active()._createActiveFolderID(folderID);
    }

    private static ISCSFolderPathID path(String path) throws Exception {
        // Builds a path-addressed ID through the object factory. getFolder, getFolderHierarchy,
        // listFolders and getPathInfo accept it in place of id(...). Folder paths are written with
        // a trailing "/", and the path to a document ends at its content name.
        ISCSFolderPathID id = (ISCSFolderPathID) active().getObjectFactory().createObject(ISCSFolderPathID.class);
        id.setFolderPath(path);
        return id;
    }

    /** Creates a folder in a parent (the root when null) and returns its ID. */
    private static String create(String name, String parentID) throws Exception {
        ISCSFolder node = folders()._createFolder();
        node.setFolderName(name);
        // When parentID is null no parent is set, so the server decides where the folder goes.
        if (parentID != null) {
            node.setParentID(id(parentID));
        }
        // The ID is read from the server's response because the node built above has no ID until
        // the server creates the folder.
        return folders().createFolder(context(), node).getFolder().getFolderID().getFolderID();
    }

    /** Checks a text file into a folder and returns the document's content ID. */
    private static String checkinInto(String folderID, String name, String title) throws Exception {
        ISCSContent content = active().getDocumentCheckinAPI()._createContent(name);
        content.setTitle(title);
        // Every document gets the fixed Public security group and the Document type. Only the
        // name, title and folder vary between calls.
        content.setSecurityGroup("Public");
        content.setType("Document");
        // Setting the folder ID on the content files the document into that folder as part of the
        // check-in itself.
        content.setFolderID(id(folderID));
        // The uploaded file is named after the lowercased content name, and its text is the title.
        ICISTransferStream stream = TestApplication.upload(name.toLowerCase() + ".txt", title);
        // The returned content ID equals name, as checksADocumentIntoAFolderWhereItIsListed
        // asserts.
        return folders().checkinFileStream(context(), content, stream).getContent().getContentID().getContentID();
    }

    /**
     * Row order is kept, so comparing with Arrays.asList also checks the order in which the server
     * lists folders.
     */
    private static List folderNames(List folderRows) {
        List names = new ArrayList();
        for (Iterator it = folderRows.iterator(); it.hasNext();) {
            names.add(((ISCSFolder) it.next()).getFolderName());
        }
        return names;
    }

    /**
     * Collects each row's content ID string rather than its title.
     */
    private static List contentNames(List contentRows) {
        List names = new ArrayList();
        for (Iterator it = contentRows.iterator(); it.hasNext();) {
            names.add(((ISCSContent) it.next()).getContentID().getContentID());
        }
        return names;
    }

    private static List contents(String folderID) throws Exception {
        return contentNames(folders().listContents(context(), id(folderID)).getContents());
    }

    private static List subfolders(String folderID) throws Exception {
        return folderNames(folders().listFolders(context(), id(folderID)).getFolders());
    }

    /**
     * The wrapper's message and the root cause's message are joined, so the expected text may come
     * from either one. The root-cause check tells a server refusal apart from a failure raised
     * elsewhere.
     */
    private static void assertServerRefuses(String expected, CommandException e) {
        String message = e.getMessage() + " " + e.getRootCause().getMessage();
        assertTrue(message, message.indexOf(expected) >= 0);
        assertTrue(e.getRootCause() instanceof SCSRequestException);
    }

    @Test
    public void browsesTheTreeByIDAndByPath() throws Exception {
        String top = "Browse" + System.nanoTime();
        String topID = create(top, null);
        String alphaID = create("Alpha", topID);
        create("Beta", topID);
        String innerID = create("Inner", alphaID);

        // The root is shared with every other tree, so the test only checks that top is among its
        // folders and does not compare the whole list.
        ISCSFolderDisplayResponse root = folders().getRootFolder(context());
        ISCSFolderDisplayResponse children = folders().listChildren(context(), id(topID));
        ISCSFolderInfoResponse byID = folders().getFolder(context(), id(innerID));
        ISCSFolderInfoResponse byPath = folders().getFolder(context(), path("/" + top + "/Alpha/Inner/"));
        ISCSFolderHierarchyResponse hierarchy = folders().getFolderHierarchy(context(), id(topID));
        ISCSFolderHierarchyResponse hierarchyByPath = folders().getFolderHierarchy(context(), path("/" + top + "/Alpha"));
        ISCSFolderListFoldersResponse listed = folders().listFolders(context(), path("/" + top + "/"));
        ISCSFolderReferenceResponse reference = folders().getPathInfo(context(), path("/" + top + "/Beta/"));

        assertEquals("/", root.getCurrentFolder().getFolderPath().getFolderPath());
        assertTrue(folderNames(root.getFolders()).contains(top));
        assertEquals(top, children.getCurrentFolder().getFolderName());
        // Alpha and Beta are in both creation order and alphabetical order, so this assertion does
        // not tell which ordering the server uses.
        assertEquals(Arrays.asList(new String[] {"Alpha", "Beta"}), folderNames(children.getFolders()));
        assertEquals("/" + top + "/Alpha/", ((ISCSFolder) children.getFolders().get(0)).getFolderPath().getFolderPath());
        assertEquals(innerID, byID.getFolder().getFolderID().getFolderID());
        // For a single folder, getFolders() returns the ancestor chain from top down to Inner
        // itself.
        assertEquals(Arrays.asList(new String[] {top, "Alpha", "Inner"}), folderNames(byID.getFolders()));
        assertEquals("/" + top + "/Alpha/Inner/", byID.getFolder().getFolderPath().getFolderPath());
        assertEquals(innerID, byPath.getFolder().getFolderID().getFolderID());
        assertEquals(alphaID, byPath.getFolder().getParentID().getFolderID());
        // The hierarchy is listed depth first: Inner follows its parent Alpha before the sibling
        // Beta appears.
        assertEquals(Arrays.asList(new String[] {top, "Alpha", "Inner", "Beta"}), folderNames(hierarchy.getFolders()));
        // A hierarchy addressed by path starts at that folder, so top is absent.
        assertEquals(Arrays.asList(new String[] {"Alpha", "Inner"}), folderNames(hierarchyByPath.getFolders()));
        assertEquals(Arrays.asList(new String[] {"Alpha", "Beta"}), folderNames(listed.getFolders()));
        assertTrue(reference.isFolder());
        assertEquals("Beta", reference.getFolder().getFolderName());
        // The owner is sysadmin because create runs in the sysadmin context.
        assertEquals("sysadmin", reference.getFolder().getFolderOwner());
    }

    @Test
    public void searchesFoldersByNameAndByClauses() throws Exception {
        String top = "Search" + System.nanoTime();
        String topID = create(top, null);
        create(top + "-Minutes", topID);
        create(top + "-Reports", topID);

        // A bare name with no sort order and a limit of 10 matches all three folders, because each
        // name contains top.
        ISCSFolderSearchResponse byName = folders().search(context(), top, null, null, 10);
        // The clause restricts the search to names starting with top + "-" whose parent is topID,
        // which gives two matches. Sorting by dCollectionName DESC puts -Reports first, and a page
        // size of 1 returns only that one result while reporting two navigation pages.
        ISCSFolderSearchResponse byClauses = folders().search(context(),
            "dCollectionName <starts> '" + top + "-' AND dParentCollectionID = " + topID, "DESC", "dCollectionName", 1);

        assertEquals(Arrays.asList(new String[] {top, top + "-Minutes", top + "-Reports"}), folderNames(byName.getResults()));
        assertEquals(Collections.singletonList(top + "-Reports"), folderNames(byClauses.getResults()));
        assertEquals(2, byClauses.getNavigationPages().size());
    }

    @Test
    public void checksADocumentIntoAFolderWhereItIsListed() throws Exception {
        String top = "Checkin" + System.nanoTime();
        String topID = create(top, null);
        String name = "FOLDERDOC" + System.nanoTime();

        String checkedIn = checkinInto(topID, name, "Filed");

        ISCSFolderDisplayResponse display = folders().listChildren(context(), id(topID));
        // The new folder holds nothing but the document, so the first item must be it.
        ISCSFolderContent item = (ISCSFolderContent) display.getItems().get(0);
        // A document is addressed as its folder's path plus its content name, with no trailing
        // slash.
        ISCSFolderReferenceResponse reference = folders().getPathInfo(context(), path("/" + top + "/" + name));
        assertEquals(name, checkedIn);
        assertEquals(Collections.singletonList(name), contents(topID));
        assertEquals("Filed", item.getTitle());
        assertEquals(topID, item.getFolderID().getFolderID());
        assertTrue(item.getWebUrl().endsWith(item.getWebFileName()));
        assertTrue(reference.isContent());
        assertEquals(name, reference.getDocNode().getContentID().getContentID());
    }

    @Test
    public void renamesMovesCopiesAndLinksAndTheNextListingShowsIt() throws Exception {
        String topID = create("Change" + System.nanoTime(), null);
        String fromID = create("From", topID);
        String toID = create("To", topID);
        String movingID = create("Moving", fromID);
        String doc = checkinInto(fromID, "MOVEDOC" + System.nanoTime(), "Moved");
        String linked = checkinInto(topID, "LINKDOC" + System.nanoTime(), "Linked");

        // The node is built for the existing From folder and only its name is set, so updateInfo
        // renames it to Source.
        ISCSFolder node = folders()._createFolder(fromID);
        node.setFolderName("Source");
        ISCSFolderSingleNodeResponse renamed = folders().updateInfo(context(), node);
        // Moving (a folder) and doc (a document) go into To in one call. The response reports each
        // list separately.
        ISCSFolderMultiNodeResponse moved = folders().moveItems(context(), id(toID),
            Collections.singletonList(id(movingID)), Collections.singletonList(active()._createActiveContentID(doc)));
        // After the move, Moving lives in To. Copying it into From gives From a new Moving, which
        // subfolders(fromID) lists later.
        folders().copyItems(context(), id(fromID), Collections.singletonList(id(movingID)), null);
        // doc was checked into From, so the only document directly in top is linked, which makes
        // it index 0.
        ISCSContent linkedContent = (ISCSContent) folders().listContents(context(), id(topID)).getContents().get(0);
        ISCSFolderAddLinkResponse contentLink = folders().createLink(context(), id(toID), linkedContent.getInternalID(), "Shortcut");
        // The folder link from From to To gets a null name. The assertions below show it listed
        // under From as "To".
        folders().createLink(context(), id(fromID), id(toID), null);

        assertEquals("Source", renamed.getFolder().getFolderName());
        assertEquals(Arrays.asList(new String[] {"Source", "To"}), subfolders(topID));
        ISCSFolderMovedFolder movedFolder = (ISCSFolderMovedFolder) moved.getMovedFolders().get(0);
        assertEquals(movingID, movedFolder.getFolderID());
        // The reported path is where Moving sat before the move, under From's new name Source.
        assertTrue(movedFolder.getPath().endsWith("/Source/Moving/"));
        assertEquals(1, moved.getMovedFolders().size());
        assertEquals(1, moved.getMovedContents().size());
        assertEquals(doc, ((ISCSFolderMovedContent) moved.getMovedContents().get(0)).getContentID());
        assertEquals(toID, contentLink.getFolderID().getFolderID());
        assertEquals("Shortcut", contentLink.getLinkName());
        assertEquals(Arrays.asList(new String[] {"Moving"}), subfolders(toID));
        // To lists the moved doc first, then the content link, which shows up under linked's
        // content ID.
        assertEquals(Arrays.asList(new String[] {doc, linked}), contents(toID));
        ISCSFolderContent link = (ISCSFolderContent) folders().listChildren(context(), id(toID)).getItems().get(1);
        assertTrue(link.isLink());
        // The content link reports link type 1.
        assertEquals(1, link.getLinkType());
        // From now holds the copied Moving and the link to To.
        assertEquals(Arrays.asList(new String[] {"Moving", "To"}), subfolders(fromID));
        ISCSFolder folderLink = (ISCSFolder) folders().listFolders(context(), id(fromID)).getFolders().get(1);
        assertTrue(folderLink.isLink());
        assertEquals(toID, ((ISCSFolderID) folderLink.getLinkItemID()).getFolderID());
        // doc was the only document in From, so after the move From has no contents.
        assertTrue(contents(fromID).isEmpty());
    }

    @Test
    public void deletesIntoTheTrashAndEmptiesIt() throws Exception {
        String topID = create("Delete" + System.nanoTime(), null);
        String gone = create("Gone", topID);
        String emptied = create("Emptied", topID);
        String doc = checkinInto(topID, "TRASHDOC" + System.nanoTime(), "Trashed");
        String kept = checkinInto(emptied, "EMPTIEDDOC" + System.nanoTime(), "Emptied");
        // The trash folder is addressed by this fixed ID. Listing it returns trashed items from
        // every test.
        String trashID = "2";

        // Deleting moves items into the trash, so the response reports them as moved folders and
        // contents.
        ISCSFolderMultiNodeResponse deleted = folders().deleteItems(context(), id(topID),
            Collections.singletonList(id(gone)), Collections.singletonList(active()._createActiveContentID(doc)));
        // This listing is taken before emptyTrash runs, so it still contains doc.
        List trashed = folders().listContents(context(), id(trashID)).getContents();
        // deleteAllContent empties Emptied of its document, and the response lists the removed
        // item.
        ISCSFolderDeleteContentResponse emptiedContent = folders().deleteAllContent(context(), id(emptied));
        // Deleting the now-empty folder sends it to the trash, where trashFolders finds it.
        ISCSFolderSingleNodeResponse deletedFolder = folders().deleteFolder(context(), id(emptied));
        List trashFolders = subfolders(trashID);
        // Only Gone and the two documents are purged. Emptied is not named here, so it stays in
        // the trash, as the assertion on subfolders(trashID) shows.
        folders().emptyTrash(context(), Collections.singletonList(id(gone)),
            Arrays.asList(new Object[] {active()._createActiveContentID(doc), active()._createActiveContentID(kept)}));

        assertEquals(gone, ((ISCSFolderMovedFolder) deleted.getMovedFolders().get(0)).getFolderID());
        assertEquals(1, deleted.getMovedFolders().size());
        assertEquals(doc, ((ISCSFolderMovedContent) deleted.getMovedContents().get(0)).getContentID());
        assertEquals(1, deleted.getMovedContents().size());
        // The trash is shared with other tests, so doc is located by its content ID rather than by
        // position.
        ISCSContent trashedDoc = (ISCSContent) trashed.get(contentNames(trashed).indexOf(doc));
        // A trashed document records the folder it was deleted from and the user who deleted it.
        assertEquals(topID, trashedDoc.getTrashDeleteLocation().getFolderID());
        assertEquals("sysadmin", trashedDoc.getTrashDeleter());
        assertEquals(Collections.singletonList(kept), contentNames(emptiedContent.getContents()));
        assertEquals("Emptied", deletedFolder.getFolder().getFolderName());
        assertTrue(trashFolders.containsAll(Arrays.asList(new String[] {"Gone", "Emptied"})));
        assertTrue(subfolders(topID).isEmpty());
        assertTrue(contents(topID).isEmpty());
        List after = contents(trashID);
        assertFalse(after.contains(doc));
        assertFalse(after.contains(kept));
        assertFalse(subfolders(trashID).contains("Gone"));
        assertTrue(subfolders(trashID).contains("Emptied"));
        // Once purged from the trash, the document no longer turns up in a content search.
        assertTrue(active().getSearchAPI().search(context(), "dDocName = '" + doc + "'", 5).getResults().isEmpty());
    }

    @Test
    public void propagatesFolderMetadataToWhatIsBelow() throws Exception {
        String topID = create("Propagate" + System.nanoTime(), null);
        String subID = create("Sub", topID);
        String doc = checkinInto(subID, "PROPDOC" + System.nanoTime(), "Propagated");
        ISCSFolder node = folders()._createFolder(topID);
        node.setComments("from the folder");
        // The comment is set on the top folder first. propagateMetadata then copies it to what
        // lies below: the subfolder and the document inside it.
        folders().updateInfo(context(), node);

        folders().propagateMetadata(context(), id(topID));

        assertEquals("from the folder", folders().getFolder(context(), id(subID)).getFolder().getComments());
        ISCSInfoContent content = (ISCSInfoContent) folders().listContents(context(), id(subID)).getContents().get(0);
        assertEquals(doc, content.getContentID().getContentID());
        assertEquals("from the folder", content.getComments());
    }

    @Test
    public void anEmptySearchQueryIsRefused() throws Exception {
        try {
            // An empty query is refused by the server, and its message names COLLECTION_SEARCH.
            folders().search(context(), "", null, null, 10);
            fail("an empty folder search was answered");
        } catch (CommandException e) {
            assertServerRefuses("COLLECTION_SEARCH", e);
        }
    }

    @Test
    public void anUnknownFolderIDIsRefused() throws Exception {
        try {
            // The ID is a well-formed number for which the test expects no folder to exist, so the
            // server's refusal is expected to quote it back.
            folders().getFolder(context(), id("999999999"));
            fail("an unknown folder was found");
        } catch (CommandException e) {
            assertServerRefuses("999999999", e);
        }
    }
}
