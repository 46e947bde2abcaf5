/*
 * Checks documents in through the active API and reads them back as files, as HTML conversions and
 * as search hits. The checkin helper returns each document's document ID. The download tests then
 * fetch by that ID, by content ID, by rendition name or by the document's URL. The failure tests
 * check that a missing document surfaces the server's request exception, and that a call with no
 * ID fails validation before it runs. The search tests check in five documents whose titles share
 * one generated word. They compare count, row range, navigation pages and order across plain,
 * universal and multisort searches, with titles stripping the shared word.
 */
package com.miredex.cis.client.api.scs.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.search.ISCSSearchNavigationPage;
import com.miredex.cis.client.api.scs.search.ISCSSearchQuery;
import com.miredex.cis.client.api.scs.search.ISCSSearchResponse;
import com.miredex.cis.client.api.scs.search.ISCSSearchResult;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.request.SCSRequestException;

/**
 * Downloads, dynamic conversion and search through the active API against the
 * content-server stand-in.
 */
public class FileAndSearchJobsTest {

    @Test
    public void downloadsTheCheckedInFileOrRenditionByEitherID() throws Exception {
        SCSActiveAPI active = TestApplication.api().getActiveAPI();
        ISCSContext context = TestApplication.context("sysadmin");
        String contentID = "FS" + System.nanoTime();
        ISCSDocumentID documentID = checkin(contentID, "Download", "Document", "report.txt", "the checked-in text",
                "report.html", "<p>the alternate</p>");
        ISCSFileAPI files = active.getFileAPI();

        // Without file info the primary checked-in file comes back, with its original name and a
        // text/plain content type.
        ICISTransferStream primary = files.getFile(context, documentID);
        assertEquals("report.txt", primary.getFileName());
        assertEquals("text/plain", primary.getProperty("content-type"));
        assertEquals("the checked-in text", TestApplication.read(primary));

        // Asking for the Alternate rendition by content ID returns the second file given at
        // checkin instead of the primary one.
        ISCSFileInfo rendition = files._createFileInfo();
        rendition.setRendition("Alternate");
        ICISTransferStream alternate = files.getFile(context, active._createActiveContentID(contentID), rendition);
        assertEquals("report.html", alternate.getFileName());
        assertEquals("<p>the alternate</p>", TestApplication.read(alternate));

        // The file behind the document URL is named after the lower-cased content ID plus the
        // primary file's extension, so a content ID of FS42 gives fs42.txt.
        String url = active.getDocumentInformationAPI().getDocumentInformationByID(context, documentID).getDocumentURL();
        ICISTransferStream web = files.getDynamicFile(context, url);
        assertEquals(contentID.toLowerCase() + ".txt", web.getFileName());
        assertEquals("the checked-in text", TestApplication.read(web));
    }

    @Test
    public void downloadOfAMissingDocumentComesBackAsTheServersError() throws Exception {
        SCSActiveAPI active = TestApplication.api().getActiveAPI();
        String missing = "FSMISSING" + System.nanoTime();
        try {
            // The missing content ID must appear in the message of the server's request exception,
            // which shows the server's error was passed through inside the CommandException.
            active.getFileAPI().getFile(TestApplication.context("sysadmin"), active._createActiveContentID(missing));
            fail("a missing document was downloaded");
        } catch (CommandException e) {
            assertTrue(e.getRootCause() instanceof SCSRequestException);
            assertTrue(e.getRootCause().getMessage(), e.getRootCause().getMessage().indexOf(missing) >= 0);
        }
    }

    @Test
    public void getFileWithNeitherIDIsRefusedByTheCommandsOwnCheck() throws Exception {
        try {
            // The cast selects the document-ID overload. Since no content ID is given either, the
            // validation message must name both IDs.
            TestApplication.api().getActiveAPI().getFileAPI().getFile(TestApplication.context("sysadmin"),
                    (ISCSDocumentID) null);
            fail("getFile without an ID was run");
        } catch (CommandException e) {
            assertTrue(e.getRootCause() instanceof ParameterValidationException);
            String message = e.getRootCause().getMessage();
            assertTrue(message, message.indexOf("contentID") >= 0 && message.indexOf("documentID") >= 0);
        }
    }

    @Test
    public void viewsADocumentAsHtmlWithTheConvertersSettings() throws Exception {
        SCSActiveAPI active = TestApplication.api().getActiveAPI();
        ISCSContext context = TestApplication.context("sysadmin");
        String contentID = "FS" + System.nanoTime();
        // The text holds <, & and double quotes so the conversion's HTML escaping can be checked.
        // No alternate file is given.
        ISCSDocumentID documentID = checkin(contentID, "Conversion", "Document", "notes.txt", "if a < b & \"c\"",
                null, null);
        ISCSFileAPI files = active.getFileAPI();

        // The converter settings must list two conversion formats and two document formats, with a
        // size limit of 1048576 bytes (1 MiB). The GUI and layout templates must be the content
        // items named by the default template and default layout.
        ISCSDynamicConverterConfigResponse config = files.getDynamicConverterConfig(context);
        assertEquals(Arrays.asList(new String[] {"text/plain", "text/html"}), config.getConversionFormats());
        assertEquals(2, config.getDocFormats().size());
        assertEquals(1048576L, config.getMaxFileSize());
        assertEquals(config.getDefaultTemplate(), config.getGUITemplate().getContentID().getContentID());
        assertEquals(config.getDefaultLayout(), config.getLayoutTemplate().getContentID().getContentID());

        // Converts with the default template and content validation turned on. The page must be
        // HTML, with the title inside <title> and the body escaped inside a <pre> block, so that <
        // becomes &lt; and " becomes &quot;.
        ISCSConvertedFileInfo asked = files._createConvertedFileInfo();
        asked.setConversionTemplate(config.getDefaultTemplate());
        asked.setValidateContent(true);
        ICISTransferStream page = files.getDynamicConversion(context, documentID, asked);
        assertEquals("text/html", page.getProperty("content-type"));
        String html = TestApplication.read(page);
        assertTrue(html, html.indexOf("<title>Conversion</title>") >= 0);
        assertTrue(html, html.indexOf("<pre>if a &lt; b &amp; &quot;c&quot;</pre>") >= 0);

        // Running the conversion by content ID reports what was produced. Fetching its output path
        // as a dynamic file must give exactly the same HTML as the earlier page.
        ISCSDynamicConversionResponse done = files.executeDynamicConversion(context, active._createActiveContentID(contentID));
        assertEquals("Conversion", done.getContent().getTitle());
        ISCSDynamicConvertedContent converted = done.getConvertedContent();
        assertEquals(documentID.getDocumentID(), converted.getDocumentID().getDocumentID());
        assertEquals(config.getDefaultTemplate(), converted.getComputedTemplateName());
        assertEquals("text/plain", converted.getFileFormat());
        assertTrue(done.getDocFormats().size() > 0 && done.getDocTypes().size() > 0);
        assertEquals(html, TestApplication.read(files.getDynamicFile(context, converted.getOutputRelativePath())));
    }

    @Test
    public void searchesCountSortAndPageTheMatchingDocuments() throws Exception {
        IUCPMAPI api = TestApplication.api();
        ISCSContext context = TestApplication.context("sysadmin");
        String word = "fsw" + System.nanoTime();
        // Titles are checked in out of alphabetical order, across two types, so the sort checks
        // cannot pass by checkin order alone. Report holds charlie and echo, and Memo holds alpha,
        // bravo and delta.
        String[] names = {"charlie", "alpha", "echo", "bravo", "delta"};
        String[] types = {"Report", "Memo", "Report", "Memo", "Memo"};
        for (int i = 0; i < names.length; i++) {
            checkin("FS" + System.nanoTime(), word + " " + names[i], types[i], names[i] + ".txt", names[i], null, null);
        }
        // The substring match on the title finds only this run's five documents, because the
        // shared word carries a nanoTime suffix.
        String query = "dDocTitle <substring> '" + word + "'";

        // Asks for 2 rows starting at row 3, sorted ascending by title. The sorted titles are
        // alpha, bravo, charlie, delta, echo, so rows 3 and 4 are charlie and delta. Five hits at
        // two per page make three navigation pages, and the last one covers row 5 alone.
        ISCSSearchResponse page = api.getActiveAPI().getSearchAPI().search(context, query, 2, "dDocTitle", "ASC", 3);
        assertEquals(5, page.getCount());
        assertEquals(3, page.getStartRow());
        assertEquals(4, page.getEndRow());
        assertEquals("dDocTitle", page.getSortField());
        assertEquals(Arrays.asList(new String[] {"charlie", "delta"}), titles(page, word));
        List pages = page.getNavigationPages();
        assertEquals(3, pages.size());
        ISCSSearchNavigationPage last = (ISCSSearchNavigationPage) pages.get(2);
        assertEquals(3, last.getPageIndex());
        assertEquals(5, last.getStart());
        assertEquals(5, last.getEnd());

        // Builds the same query as an object from the factory. Its result count of 10 fits all
        // five hits, sorted descending.
        ISCSSearchQuery descending = (ISCSSearchQuery) api.getActiveAPI().getObjectFactory().createObject(ISCSSearchQuery.class);
        descending.setQueryText(query);
        descending.setResultCount(10);
        descending.setSortField("dDocTitle");
        descending.setSortOrder("DESC");
        assertEquals(Arrays.asList(new String[] {"echo", "delta", "charlie", "bravo", "alpha"}),
                titles(api.getActiveAPI().getSearchAPI().search(context, descending), word));

        // With no sort given, the first three hits come back in checkin order: charlie, alpha,
        // echo.
        assertEquals(Arrays.asList(new String[] {"charlie", "alpha", "echo"}),
                titles(api.getActiveAPI().getSearchAPI().search(context, query, 3), word));

        // The sort order is passed as null, and the response reports ASC, so the titles come back
        // in alphabetical order.
        ISCSSearchResponse universal = api.getActiveAPI().getSearchAPI().searchUniversal(context, query, 10, "dDocTitle", null, 1);
        assertEquals("ASC", universal.getSortOrder());
        assertEquals(Arrays.asList(new String[] {"alpha", "bravo", "charlie", "delta", "echo"}), titles(universal, word));

        // Sorts by type descending, then by title ascending. Report comes before Memo, which gives
        // charlie and echo, then alpha, bravo and delta.
        ISCSSearchResponse multisorted = api.getActiveAPI().getComponentMultisortAPI().search(context, query, 10,
                "dDocType DESC, dDocTitle ASC", null, null, 1);
        assertEquals(Arrays.asList(new String[] {"charlie", "echo", "alpha", "bravo", "delta"}), titles(multisorted, word));
    }

    @Test
    public void aQueryThatMatchesNothingFindsNoDocumentsAndNoPages() throws Exception {
        ISCSSearchResponse none = TestApplication.api().getActiveAPI().getSearchAPI().search(
                TestApplication.context("sysadmin"), "dDocTitle <substring> 'fsnone" + System.nanoTime() + "'", 10);
        // With no hits the end row is 0, the result list is empty and no navigation pages are
        // built.
        assertEquals(0, none.getCount());
        assertEquals(0, none.getEndRow());
        assertTrue(none.getResults().isEmpty());
        assertTrue(none.getNavigationPages().isEmpty());
    }

    /**
     * Checks a new document in through the API and returns its document ID.
     */
    private static ISCSDocumentID checkin(String contentID, String title, String type, String fileName, String text,
            String alternateName, String alternateText) throws Exception {
        IUCPMAPI api = TestApplication.api();
        ISCSContent content = api.getActiveAPI().getDocumentCheckinAPI()._createContent(contentID);
        content.setTitle(title);
        content.setType(type);
        content.setSecurityGroup("Public");
        ICISTransferStream primary = TestApplication.upload(fileName, text);
        // Without an alternate name the single-file checkin is used. Otherwise the second upload
        // goes in as well, and the download test later fetches it as the Alternate rendition.
        if (alternateName == null) {
            return api.getActiveAPI().getDocumentCheckinAPI().checkinFileStream(TestApplication.context("sysadmin"),
                    content, primary).getContent().getDocumentID();
        }
        return api.getActiveAPI().getDocumentCheckinAPI().checkinFileStream(TestApplication.context("sysadmin"),
                content, primary, TestApplication.upload(alternateName, alternateText)).getContent().getDocumentID();
    }

    /**
     * Returns the hits' titles without the search word.
     */
    private static List titles(ISCSSearchResponse response, String word) {
        List titles = new ArrayList();
        for (Iterator it = response.getResults().iterator(); it.hasNext();) {
            // Each title is the search word, one space and a name, so cutting word.length() + 1
            // characters leaves the name. For example, "fsw9 alpha" with word "fsw9" gives
            // "alpha".
            titles.add(((ISCSSearchResult) it.next()).getTitle().substring(word.length() + 1));
        }
        return titles;
    }
}
