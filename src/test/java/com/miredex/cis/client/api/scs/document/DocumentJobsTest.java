/*
 * Checks documents in, out and in again, deletes them, reads them and updates them through the
 * active API's document APIs. Each test checks in documents with fresh names (a prefix plus
 * System.nanoTime()), acts on them and reads the results back, often next to an extra document
 * that must stay untouched. content builds a Public Document with a title; checkinStream uploads
 * one and returns its document ID, while docID and contentID wrap strings into ID objects.
 * assertRefusedOn expects a ParameterValidationException as the root cause, and
 * assertServerRefuses expects an SCSRequestException. Most calls run as sysadmin; one test also
 * uses "ann" to compare checkout listings per user.
 */
package com.miredex.cis.client.api.scs.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinSimilarInfoResponse;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinValidateResponse;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinAPI;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse;
import com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI;
import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentConfigurationResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationAPI;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.document.information.ISCSRevisionHistory;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.request.SCSRequestException;

/**
 * Checking documents in, out and again, deleting, reading and updating them through
 * getUCPMAPI().getActiveAPI() against the content-server stand-in.
 */
public class DocumentJobsTest {

    private static SCSActiveAPI active() throws Exception {
        return TestApplication.api().getActiveAPI();
    }

    private static ISCSContext context() throws Exception {
        return TestApplication.context("sysadmin");
    }

    private static ISCSDocumentCheckinAPI checkin() throws Exception {
        return active().getDocumentCheckinAPI();
    }

    private static ISCSDocumentInformationAPI info() throws Exception {
        return active().getDocumentInformationAPI();
    }

    /**
     * The nanoTime suffix keeps content names unique across tests and runs, so a check-in never
     * hits an existing document.
     */
    private static String uniqueName(String prefix) {
        return prefix + System.nanoTime();
    }

    private static ISCSContent content(String name, String title) throws Exception {
        ISCSContent content = checkin()._createContent(name);
        content.setTitle(title);
        content.setSecurityGroup("Public");
        content.setType("Document");
        return content;
    }

    private static String localFile(String text) throws Exception {
        // deleteOnExit removes the temporary file only when the JVM exits, so the file is still
        // there while the check-in reads it.
        File file = File.createTempFile("docjobs", ".txt");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        // The text is written as UTF-8 bytes, and download is expected to return the same text.
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }

    private static String download(ISCSDocumentID id) throws Exception {
        // Fetches the file for one document ID (one revision) and reads its content back as a
        // String.
        return TestApplication.read(active().getFileAPI().getFile(context(), id));
    }

    private static ISCSDocumentID checkinStream(String name, String title) throws Exception {
        // The document ID returned here identifies this particular revision, unlike the content
        // name shared by all revisions.
        return checkin().checkinFileStream(context(), content(name, title), TestApplication.upload("a.txt", title))
            .getContent().getDocumentID();
    }

    private static ISCSDocumentID docID(String id) throws Exception {
        return active()._createActiveDocumentID(id);
    }

    private static ISCSContentID contentID(String name) throws Exception {
        return active()._createActiveContentID(name);
    }

    private static void assertServerRefuses(String expected, CommandException e) {
        String message = e.getMessage() + " " + e.getRootCause().getMessage();
        assertTrue(message, message.indexOf(expected) >= 0);
        assertTrue(e.getRootCause() instanceof SCSRequestException);
    }

    private static void assertRefusedOn(String field, CommandException e) {
        // Both conditions must hold: validation failed on the client side, and the message names
        // the field. Calling it twice on one exception, as commandsRefuseMissingFilesAndIDs does,
        // requires both field names to appear.
        assertTrue(e.getRootCause() instanceof ParameterValidationException);
        assertTrue(e.getRootCause().getMessage(), e.getRootCause().getMessage().indexOf(field) >= 0);
    }

    @Test
    public void checksNewDocumentsInFromAPathAndFromAStream() throws Exception {
        String byPath = uniqueName("PATH");
        String byStream = uniqueName("STREAM");

        ISCSDocumentCheckinResponse fromPath = checkin().checkinFile(context(), content(byPath, "From a path"),
            localFile("read where the server runs"));
        ISCSDocumentCheckinResponse fromStream = checkin().checkinFileStream(context(),
            content(byStream, "From a stream"), TestApplication.upload("stream.txt", "uploaded"));

        assertEquals(byPath, fromPath.getContent().getContentID().getContentID());
        // The response's identifier is the same document ID as the one inside its content.
        assertEquals(fromPath.getContent().getDocumentID().getDocumentID(), ((ISCSDocumentID) fromPath.getIdentifier()).getDocumentID());
        assertEquals("From a stream", fromStream.getContent().getTitle());
        assertEquals("read where the server runs", download(fromPath.getContent().getDocumentID()));
        assertEquals("uploaded", download(fromStream.getContent().getDocumentID()));
    }

    @Test
    public void checksRevisionsInAndKeepsTheOldOnes() throws Exception {
        String name = uniqueName("REV");
        ISCSDocumentID first = checkinStream(name, "First");

        // Reusing the content name adds a revision instead of a new document. The path variant
        // makes revision 2 and the stream variant revision 3.
        ISCSDocumentCheckinResponse second = checkin().checkinRevision(context(), content(name, "Second"),
            localFile("second"));
        ISCSDocumentCheckinResponse third = checkin().checkinRevisionStream(context(), content(name, "Third"),
            TestApplication.upload("third.txt", "third"));

        assertEquals("2", second.getContent().getRevisionLabel());
        assertEquals("3", third.getContent().getRevisionLabel());
        // Document IDs are numeric strings, and a later revision gets a larger ID.
        int firstID = Integer.parseInt(first.getDocumentID());
        assertTrue(Integer.parseInt(second.getContent().getDocumentID().getDocumentID()) > firstID);
        // Reading by the first revision's ID still returns that revision's own title.
        assertEquals("First", info().getDocumentInformationByID(context(), first).getDocNode().getTitle());
        assertEquals("third", download(third.getContent().getDocumentID()));
    }

    @Test
    public void preparesAndValidatesCheckins() throws Exception {
        String name = uniqueName("FORM");
        ISCSDocumentID id = checkinStream(name, "Form");
        // The document is checked out first, which is why the check-in form reports the current
        // revision as checked out and offers label "2".
        active().getDocumentCheckoutAPI().checkoutFileByID(context(), id);

        ISCSCheckinInfoResponse form = checkin().getCheckinInfo(context(), id);
        ISCSCheckinSimilarInfoResponse similar = checkin().checkinSimilarInfo(context(), id);
        ISCSCheckinValidateResponse validate = checkin().validateCheckin(context());

        assertEquals(name, form.getContent().getContentID().getContentID());
        assertEquals("2", form.getNextRevisionLabel());
        assertTrue(form.isCurrentRevisionCheckedOut());
        assertFalse(form.getDocumentTypes().isEmpty());
        assertFalse(form.getDocumentFormats().isEmpty());
        assertEquals("Form", similar.getCheckinContent().getTitle());
        // A similar check-in copies metadata such as the title but leaves the content ID empty.
        assertNull(similar.getCheckinContent().getContentID());
        assertFalse(similar.getDocTypes().isEmpty());
        // Validating without a document yields revision label "1", and Document is the first
        // document type listed.
        assertEquals("1", validate.getRevisionLabel());
        assertEquals("Document", ((ISCSDocType) validate.getDocTypes().get(0)).getDocumentType());
    }

    @Test
    public void checksOutUndoesAndListsCheckedOutItems() throws Exception {
        ISCSDocumentCheckoutAPI checkout = active().getDocumentCheckoutAPI();
        String byID = uniqueName("OUTID");
        String byName = uniqueName("OUTNAME");
        ISCSDocumentID id = checkinStream(byID, "Out by ID");
        ISCSDocumentID other = checkinStream(byName, "Out by name");

        ISCSDocumentActionResponse out = checkout.checkoutFileByID(context(), id);
        // This document is checked out by name under ann, not sysadmin, so the two listings below
        // can differ.
        checkout.checkoutFileByName(TestApplication.context("ann"), contentID(byName));
        // Each user's listing holds only that user's checkouts. checkedOutUser returns null when a
        // name is absent.
        List listed = checkout.listCheckedOutItems(context()).getCheckedOutItems();
        List annListed = checkout.listCheckedOutItems(TestApplication.context("ann")).getCheckedOutItems();
        // Undo is done by name for the document checked out by ID and by ID for the one checked
        // out by name, so both variants are exercised.
        checkout.undoCheckoutFileByName(context(), contentID(byID));
        checkout.undoCheckoutFileByID(context(), other);

        assertTrue(out.getContent().isCheckedOut());
        assertEquals("sysadmin", out.getContent().getCheckedOutUser());
        assertEquals("sysadmin", checkedOutUser(listed, byID));
        assertNull(checkedOutUser(listed, byName));
        assertEquals("ann", checkedOutUser(annListed, byName));
        assertNull(checkedOutUser(annListed, byID));
        assertNull(checkedOutUser(checkout.listCheckedOutItems(context()).getCheckedOutItems(), byID));
        assertFalse(info().getDocumentInformationByID(context(), other).getDocNode().isCheckedOut());
    }

    /**
     * Returns null when no item matches, which the assertions read as "not in this listing".
     */
    private static String checkedOutUser(List items, String name) {
        for (Iterator it = items.iterator(); it.hasNext();) {
            ISCSInfoContent item = (ISCSInfoContent) it.next();
            if (item.getContentID().getContentID().equals(name)) {
                return item.getCheckedOutUser();
            }
        }
        return null;
    }

    @Test
    public void deletesARevisionAndADocument() throws Exception {
        String kept = uniqueName("DELREV");
        String gone = uniqueName("DELDOC");
        ISCSDocumentID first = checkinStream(kept, "Kept");
        ISCSDocumentID second = checkin().checkinRevisionStream(context(), content(kept, "Deleted revision"),
            TestApplication.upload("b.txt", "b")).getContent().getDocumentID();
        ISCSDocumentID doomed = checkinStream(gone, "Gone");

        // Deleting the second revision leaves the first as the latest, with a history of one
        // entry.
        ISCSDocumentActionResponse deleted = active().getDocumentDeleteAPI().deleteRevision(context(), second);
        active().getDocumentDeleteAPI().deleteContent(context(), doomed);

        assertEquals(second.getDocumentID(), deleted.getContent().getDocumentID().getDocumentID());
        ISCSDocumentInformationResponse left = info().getDocumentInformationByName(context(), contentID(kept));
        assertEquals(first.getDocumentID(), left.getLatestID());
        assertEquals(1, left.getRevisionHistory().size());
        try {
            info().getDocumentInformationByName(context(), contentID(gone));
            fail("a deleted document was found");
        } catch (CommandException e) {
            // The server's refusal for a deleted document quotes its content name.
            assertServerRefuses(gone, e);
        }
    }

    @Test
    public void readsDocumentInformation() throws Exception {
        String name = uniqueName("INFO");
        ISCSDocumentID first = checkinStream(name, "One");
        ISCSDocumentID second = checkin().checkinRevisionStream(context(), content(name, "Two"),
            TestApplication.upload("c.txt", "c")).getContent().getDocumentID();
        // An unrelated document is added so the lookups below must pick out the right one.
        checkinStream(uniqueName("INFOOTHER"), "Other");

        ISCSDocumentInformationResponse byID = info().getDocumentInformationByID(context(), first);
        ISCSContentID specific = contentID(name);
        // The "Latest" selector returns the newest revision, titled "Two", even though name alone
        // matches both.
        ISCSDocumentInformationResponse latest = info().getDocumentInformationByName(context(), specific, "Latest");

        assertEquals("One", byID.getDocNode().getTitle());
        assertEquals(second.getDocumentID(), byID.getLatestID());
        assertEquals("Two", latest.getDocNode().getTitle());
        List history = latest.getRevisionHistory();
        assertEquals(2, history.size());
        // The revision history lists the newest revision first.
        assertEquals("2", ((ISCSRevisionHistory) history.get(0)).getRevisionLabel());
        // The document URL contains the lowercased content name.
        assertTrue(latest.getDocumentURL().indexOf(name.toLowerCase()) >= 0);
        assertEquals("1", info().getUpdateInfo(context(), first).getContent().getRevisionLabel());
        assertEquals("Two", active().getComponentCISAPI().getDocumentInformation(context(), second)
            .getContent().getTitle());

        // The caption of xComments is edited before the configuration is read. The configuration
        // then lists xComments first, with the new caption.
        ISCSDocMetaDefinition edit = (ISCSDocMetaDefinition) TestApplication.api().createObject(ISCSDocMetaDefinition.class);
        edit.setProperty("name", "xComments");
        edit.setCaption("Notes");
        active().getMetadataAPI().editMetadata(context(), edit);
        ISCSDocumentConfigurationResponse config = info().getDocConfiguration(context());
        assertTrue(config.getSecurityGroups().contains("Public"));
        ISCSDocMetaDefinition comments = (ISCSDocMetaDefinition) config.getDocMetaDefinitions().get(0);
        assertEquals("xComments", comments.getName());
        assertEquals("Notes", comments.getCaption());
        assertFalse(config.getDocFormats().isEmpty());
        assertTrue(config.isAutoNumber());
    }

    @Test
    public void updatesMetadata() throws Exception {
        String name = uniqueName("UPD");
        ISCSDocumentID id = checkinStream(name, "Before");
        ISCSDocumentID other = checkinStream(uniqueName("UPDOTHER"), "Untouched");

        // The content carries both the name and the document ID. updateInfo is refused without
        // either, as commandsRefuseMissingFilesAndIDs shows.
        ISCSContent changes = checkin()._createContent(name, id.getDocumentID());
        changes.setTitle("After");
        changes.setComments("updated");
        active().getDocumentUpdateAPI().updateInfo(context(), changes);

        ISCSInfoContent updated = info().getDocumentInformationByID(context(), id).getDocNode();
        assertEquals("After", updated.getTitle());
        assertEquals("updated", updated.getComments());
        // Only the targeted document changes; the other keeps its title.
        assertEquals("Untouched", info().getDocumentInformationByID(context(), other).getDocNode().getTitle());
    }

    @Test
    public void commandsRefuseMissingFilesAndIDs() throws Exception {
        try {
            // The cast to String selects the path overload of checkinFile.
            checkin().checkinFile(context(), content(uniqueName("NOFILE"), "x"), (String) null);
            fail("a check-in without a primary file was sent");
        } catch (CommandException e) {
            assertRefusedOn("primaryFile", e);
        }
        try {
            // The cast selects the stream overload. Both overloads report a missing primaryFile.
            checkin().checkinFileStream(context(), content(uniqueName("NOFILE"), "x"), (ICISTransferStream) null);
            fail("a check-in without a primary stream was sent");
        } catch (CommandException e) {
            assertRefusedOn("primaryFile", e);
        }
        try {
            // A null document ID is refused on the contentID field.
            info().getDocumentInformationByID(context(), null);
            fail("document information without an ID was asked for");
        } catch (CommandException e) {
            assertRefusedOn("contentID", e);
        }
        try {
            active().getDocumentUpdateAPI().updateInfo(context(), checkin()._createContent());
            fail("an update without IDs was sent");
        } catch (CommandException e) {
            assertRefusedOn("documentID", e);
            assertRefusedOn("contentID", e);
        }
    }

    @Test
    public void operationsOnUnknownDocumentsComeBackAsServerErrors() throws Exception {
        // An unknown but well-formed ID passes client-side validation, so the server does the
        // refusing and quotes the ID.
        ISCSDocumentID unknown = docID("999999999");
        try {
            active().getDocumentCheckoutAPI().checkoutFileByID(context(), unknown);
            fail("an unknown document was checked out");
        } catch (CommandException e) {
            assertServerRefuses("999999999", e);
        }
        try {
            active().getDocumentDeleteAPI().deleteContent(context(), unknown);
            fail("an unknown document was deleted");
        } catch (CommandException e) {
            assertServerRefuses("999999999", e);
        }
    }
}
