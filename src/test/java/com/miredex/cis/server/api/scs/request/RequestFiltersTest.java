/*
 * Exercises adapter request filters against TestApplication's content server, with its vault
 * redirected to a fresh temporary directory. Before all tests, two "scs" adapters of vault type
 * "mapped" are saved. One maps the content-server vault and the mapped vault to the same
 * s_root/vault, plus a weblayout directory; the other sets no directories. Tests check documents
 * in through the default "scs" adapter or the mapped one, then read them back through a chosen
 * adapter and compare bytes with the files on disk. Afterwards both adapters are deleted and the
 * vault directory is reset to null.
 */
package com.miredex.cis.server.api.scs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdministrativeAdapterAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo;
import com.miredex.cis.client.api.scs.file.ISCSFileAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

import contentserver.Revision;

/**
 * The request filters of an adapter: URL rewriting of HTML renditions and file retrieval
 * and check-in through a mapped vault, against the stand-in keeping its vault on disk.
 */
public class RequestFiltersTest {

    /**
     * Temporary root shared by all tests; the vault, weblayout and "elsewhere" directories live
     * under it.
     */
    private static File s_root;
    /**
     * The adapter names carry a nanoTime suffix, so reruns against the same configuration never
     * clash with an earlier adapter.
     */
    private static String s_vaultAdapter;
    private static String s_brokenAdapter;

    @BeforeClass
    public static void createVaultAdapters() throws Exception {
        // Creating a temp file, deleting it and making a directory of the same path yields a
        // unique empty directory.
        s_root = File.createTempFile("cis-vault", "");
        s_root.delete();
        s_root.mkdirs();
        TestApplication.contentServer().setVaultDirectory(s_root);
        String vault = new File(s_root, "vault").getPath();

        ICISAdministrativeAdapterAPI adapters = TestApplication.api().getCommonAPI().getAdministrativeAdapterAPI();
        s_vaultAdapter = "vault" + System.nanoTime();
        ISCSAdapterConfig config = vaultAdapter(adapters, s_vaultAdapter);
        // Both vault paths point to the same directory, so the adapter reads the very files the
        // content server writes.
        config.setContentServerVault(vault);
        config.setMappedServerVault(vault);
        config.setMappedServerWeblayout(new File(s_root, "weblayout").getPath());
        adapters.updateAdapter(config, false);

        // mapped, but with no directory of the application server yet
        s_brokenAdapter = "novault" + System.nanoTime();
        // Same mapped vault type, but saved without any vault directory.
        adapters.updateAdapter(vaultAdapter(adapters, s_brokenAdapter), false);
    }

    @AfterClass
    public static void deleteVaultAdapters() throws Exception {
        ICISAdministrativeAdapterAPI adapters = TestApplication.api().getCommonAPI().getAdministrativeAdapterAPI();
        adapters.deleteAdapter(s_vaultAdapter, "scs", false);
        adapters.deleteAdapter(s_brokenAdapter, "scs", false);
        // Null takes the content server back to its own vault handling for later test classes.
        TestApplication.contentServer().setVaultDirectory(null);
    }

    @Test
    public void rewritesTheWebLayoutUrlsOfAnHtmlRendition() throws Exception {
        ISCSContext context = TestApplication.context("sysadmin");
        // Rewriting is tested through the default "scs" adapter, not the mapped ones.
        context.setAdapterName("scs");
        String contentID = "RW" + System.nanoTime();
        ISCSDocumentID documentID = checkin(context, contentID, "page.html",
                "<html><body><img src=\"/weblayout/groups/public/logo.gif\"></body></html>");
        ISCSFileAPI files = TestApplication.api().getActiveAPI().getFileAPI();
        ISCSConvertedDisplayInfo display = files._createConvertedDisplayInfo();
        display.setRewriteForDisplay(true);
        // With rewriting on and URL context "/cis", each weblayout link becomes
        // "/cis/scsdynamic/scs?fileUrl=" followed by the original path, as the assertion below
        // spells out.
        display.setUrlContext("/cis");

        String html = TestApplication.read(files.getDynamicConversion(context, documentID,
                files._createConvertedFileInfo(), display)).trim();
        assertTrue(html, html.indexOf("<img src=\"/cis/scsdynamic/scs?fileUrl=/weblayout/groups/public/logo.gif\">") >= 0);
    }

    @Test
    public void retrievesAFileFromTheMappedVault() throws Exception {
        ISCSContext context = TestApplication.context("sysadmin");
        String contentID = "VR" + System.nanoTime();
        // Checked in while the context still uses its default adapter; only the retrieval below
        // goes through the mapped vault adapter.
        ISCSDocumentID documentID = checkin(context, contentID, "report.txt", "from the vault");

        context.setAdapterName(s_vaultAdapter);
        ICISTransferStream file = TestApplication.api().getActiveAPI().getFileAPI().getFile(context, documentID);
        assertEquals("report.txt", file.getFileName());
        assertEquals("from the vault", TestApplication.read(file).trim());
        File vaultFile = new File(s_root, "vault/document/" + documentID.getDocumentID() + ".txt");
        assertEquals("from the vault", TestApplication.read(new FileInputStream(vaultFile)));
    }

    @Test
    public void publishesACheckedInFileIntoTheMappedVault() throws Exception {
        ISCSContext context = TestApplication.context("sysadmin");
        context.setAdapterName(s_vaultAdapter);
        String contentID = "VP" + System.nanoTime();
        // Checked in through the mapped adapter, using the content ID as the file name so the
        // published copy can be located.
        checkin(context, contentID, contentID + ".txt", "published " + contentID);

        // The first revision stored under this content ID keeps the original file name and the
        // uploaded bytes.
        Revision revision = (Revision) TestApplication.contentServer().getStore().getRevisions(contentID).get(0);
        assertEquals(contentID + ".txt", revision.get("dOriginalName"));
        assertEquals("published " + contentID, new String(revision.getFileBytes(), "UTF-8"));
        // The checked-in file is also written under vault/~temp with its original name.
        File published = new File(s_root, "vault/~temp/" + contentID + ".txt");
        assertEquals("published " + contentID, TestApplication.read(new FileInputStream(published)));
    }

    @Test
    public void retrievalFailsWithoutAHandlerOrAReadableVaultFile() throws Exception {
        ISCSContext context = TestApplication.context("sysadmin");
        ISCSDocumentID documentID = checkin(context, "VE" + System.nanoTime(), "missing.txt", "not mapped");
        context.setAdapterName(s_brokenAdapter);
        // The adapter has no mapped directory, so retrieval fails before any file is opened, with
        // "no file stream handler is available".
        assertRetrievalFails(context, documentID, "no file stream handler is available");

        // mapped to a directory where the content server's vault is not
        ICISAdministrativeAdapterAPI adapters = TestApplication.api().getCommonAPI().getAdministrativeAdapterAPI();
        ISCSAdapterConfig config = (ISCSAdapterConfig) adapters.getAdapter(s_brokenAdapter);
        File elsewhere = new File(s_root, "elsewhere");
        elsewhere.mkdirs();
        // The mapped directory now exists but holds none of the content server's files, so opening
        // the vault file fails instead.
        config.setMappedServerVault(elsewhere.getPath());
        adapters.updateAdapter(config, s_brokenAdapter, false);
        assertRetrievalFails(context, documentID, "Unable to open the file stream");
    }

    /**
     * Both kinds of failure must reach the caller as a CommandException whose root cause is an
     * SCSRequestException containing the given text.
     */
    private static void assertRetrievalFails(ISCSContext context, ISCSDocumentID documentID, String message)
            throws Exception {
        try {
            TestApplication.api().getActiveAPI().getFileAPI().getFile(context, documentID);
            fail("the file was retrieved");
        } catch (CommandException e) {
            assertTrue(e.getRootCause() instanceof SCSRequestException);
            assertTrue(e.getRootCause().getMessage(), e.getRootCause().getMessage().indexOf(message) >= 0);
        }
    }

    /**
     * Returns an unsaved "scs" config aimed at the content server with a mapped vault; the caller
     * must pass it to updateAdapter.
     */
    private static ISCSAdapterConfig vaultAdapter(ICISAdministrativeAdapterAPI adapters, String name)
            throws Exception {
        ISCSAdapterConfig config = (ISCSAdapterConfig) adapters.createAdapter("scs");
        config.setName(name);
        config.setHost("localhost");
        config.setPort(TestApplication.contentServer().getPort());
        config.setVaultType("mapped");
        return config;
    }

    /**
     * Checks a text file into the Public group as a Document through the context's adapter and
     * returns the new document ID.
     */
    private static ISCSDocumentID checkin(ISCSContext context, String contentID, String fileName, String text)
            throws Exception {
        IUCPMAPI api = TestApplication.api();
        ISCSContent content = api.getActiveAPI().getDocumentCheckinAPI()._createContent(contentID);
        content.setTitle("Filters");
        content.setSecurityGroup("Public");
        content.setType("Document");
        ICISTransferStream upload = TestApplication.upload(fileName, text);
        return api.getActiveAPI().getDocumentCheckinAPI().checkinFileStream(context, content, upload)
                .getContent().getDocumentID();
    }
}
