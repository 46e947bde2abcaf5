/*
 * Exercises the cross-adapter common API of the shared application from TestApplication against
 * two ContentServer instances: the default "scs" adapter and a second adapter that this class
 * creates before its tests and deletes after them. Tests check documents in through the active API
 * into one adapter or the other. They then search, look up, copy and stream those documents
 * through a common context that joins one context per adapter, translating common field names into
 * native ones through the metadata map built from inline XML. Other tests change adapters, global
 * properties and the persisted configuration file, and restore what they change in finally blocks.
 */
package com.miredex.cis.client.api.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.ICISAdministrativeAPI;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdapterConfig;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdministrativeAdapterAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.common.impl.CISCommonContext;
import com.miredex.cis.client.api.common.search.CommonSearchParseException;
import com.miredex.cis.client.api.common.search.ICISCommonSearchResponse;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse;
import com.miredex.cis.client.api.scs.file.ISCSContentPage;
import com.miredex.cis.client.api.scs.search.ISCSSearchResult;
import com.miredex.cis.client.command.CommandException;

import contentserver.ContentServer;

/**
 * The common ("cross-repository") APIs through getUCPMAPI().getCommonAPI(). The jobs
 * that span adapters use a second adapter, created through the API, that points at a second
 * content-server stand-in with its own store.
 */
public class CommonJobsTest {

    /**
     * Second server, with its own store; newAdapter writes its port into every adapter config it
     * builds, including the one saved in createSecondAdapter.
     */
    private static ContentServer s_second;
    /**
     * Made unique with nanoTime and used both as the adapter name and as the adapter key in
     * metadataMap, so the map's second block always names the adapter created here.
     */
    private static String s_secondName;

    @BeforeClass
    public static void createSecondAdapter() throws Exception {
        // Started on port 0; the port actually used is read back through getPort in newAdapter and
        // in adaptersAreAdministeredAndPersisted.
        s_second = ContentServer.start(0);
        s_secondName = "second" + System.nanoTime();
        // Must happen before any test, since commonContext, metadataMap and several tests refer to
        // this adapter by s_secondName.
        adapters().updateAdapter(newAdapter(s_secondName), true);
    }

    @AfterClass
    public static void deleteSecondAdapter() throws Exception {
        // The application is started once per run and kept in static fields, so the adapter is
        // removed from it here rather than left for later test classes.
        adapters().deleteAdapter(s_secondName, "scs", true);
        s_second.stop();
    }

    // search across adapters, lookup by ID

    @Test
    public void searchMapsCommonNamesAcrossAdaptersAndLooksUpByID() throws Exception {
        // A fresh tag per run keeps the search from matching documents that other tests or earlier
        // runs left in the same stores.
        String tag = "tag" + System.nanoTime();
        // The same tag goes into different native fields, xComments in scs and xKeywords in the
        // second adapter, matching metadataMap's "tag" entries, so one common query must be
        // translated per adapter to find both.
        checkin("scs", "xComments", tag, "In scs");
        checkin(s_secondName, "xKeywords", tag, "In second");

        // "$tag" names a common field; a total of 2 means exactly one hit in each adapter, well
        // under the limit of 10.
        ICISCommonSearchResponse response = api().getCommonAPI().getSearchAPI()
                .search(commonContext(), "$tag <matches> '" + tag + "'", metadataMap(), 10);
        assertEquals(2, response.getTotalCount());
        List titles = new ArrayList();
        ISCSSearchResult fromSecond = null;
        for (Iterator it = response.getResults().iterator(); it.hasNext();) {
            ISCSSearchResult hit = (ISCSSearchResult) it.next();
            titles.add(hit.getTitle());
            // Keeps the hit from the second adapter so that its document ID can be looked up
            // through the common context.
            if (hit.getTitle().equals("In second")) {
                fromSecond = hit;
            }
        }
        assertTrue(titles.contains("In scs"));
        assertTrue(titles.contains("In second"));

        // Only the document ID and the two-adapter common context are passed; xKeywords holding
        // the tag shows the lookup resolved to the second adapter's document.
        ICISContent found = api().getCommonAPI().getSearchAPI().lookupContent(commonContext(),
                fromSecond.getDocumentID());
        assertEquals(tag, ((ISCSContent) found).getPropertyAsString("xKeywords"));
    }

    @Test
    public void anUnmappedCommonNameIsNotSearched() throws Exception {
        try {
            // "author" appears in no map element of metadataMap, so the search must fail with a
            // CommandException that wraps CommonSearchParseException and names the field in its
            // message.
            api().getCommonAPI().getSearchAPI().search(commonContext(), "$author <matches> 'x'", metadataMap(), 10);
            fail("an unmapped common name was searched");
        } catch (CommandException e) {
            assertTrue(e.getCause() instanceof CommonSearchParseException);
            assertTrue(e.getMessage(), e.getMessage().indexOf("author") >= 0);
        }
    }

    // check-in through a common metadata map

    @Test
    public void checkinStreamCopiesAnItemIntoAnotherAdapterThroughTheContributionMap() throws Exception {
        String tag = "tag" + System.nanoTime();
        // Source item in the second adapter, its xKeywords set to the tag and its title to "Memo
        // from second".
        ISCSContent source = checkin(s_secondName, "xKeywords", tag, "Memo from second").getContent();

        // Checks into "scs" as common type "memo" using the contribution map: title and tag are
        // taken from the source through their common names, so the tag lands in xComments;
        // dSecurityGroup and dDocType come from the native entries; the new content ID must begin
        // with "ucpm_".
        ISCSDocumentCheckinResponse response = (ISCSDocumentCheckinResponse) api().getCommonAPI().getDocumentAPI()
                .checkinStream(context("scs"), "memo", metadataMap(), source,
                        TestApplication.upload("memo.txt", "memo text"));
        ISCSContent copy = response.getContent();
        assertTrue(copy.getContentID().getContentID().startsWith("ucpm_"));
        assertEquals("Memo from second", copy.getTitle());
        assertEquals(tag, copy.getPropertyAsString("xComments"));
        assertEquals("Public", copy.getSecurityGroup());
        assertEquals("Document", copy.getType());
    }

    @Test
    public void checkinStreamToAnUnknownAdapterFails() throws Exception {
        try {
            // The context names an adapter that is absent from the configuration and the source is
            // null; the failure message must contain "No configuration was found".
            api().getCommonAPI().getDocumentAPI().checkinStream(context("nosuch" + System.nanoTime()), "memo",
                    metadataMap(), null, TestApplication.upload("memo.txt", "x"));
            fail("an unknown adapter was used");
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("No configuration was found") >= 0);
        }
    }

    // content pages

    @Test
    public void contentPagesAreListedAndStreamed() throws Exception {
        // Tag value is empty; the checkin helper makes the file text "Pages text".
        ISCSDocumentID id = checkin(s_secondName, "xKeywords", "", "Pages").getContent().getDocumentID();

        List pages = api().getCommonAPI().getDocumentAPI().getContentPages(commonContext(), id);
        List names = new ArrayList();
        for (Iterator it = pages.iterator(); it.hasNext();) {
            names.add(((ISCSContentPage) it.next()).getName());
        }
        // A plain text document lists Primary first and Web viewable second, and has no Alternate
        // page.
        assertEquals("Primary", names.get(0));
        assertEquals("Web viewable", names.get(1));
        assertTrue(names.toString(), !names.contains("Alternate"));

        ISCSContentPage web = (ISCSContentPage) pages.get(1);
        // The page carries the adapter it came from; streaming the page and streaming by document
        // ID both must give the checked-in text.
        assertEquals(s_secondName, web.getSourceAdapter());
        assertEquals("Pages text",
                TestApplication.read(api().getCommonAPI().getDocumentAPI().getContentStream(commonContext(), web)));
        assertEquals("Pages text",
                TestApplication.read(api().getCommonAPI().getDocumentAPI().getContentStream(commonContext(), id)));

        // Second document, checked in with a primary file and an alternate file; its Alternate
        // page comes third, and its Web viewable page serves the alternate's "<p>view</p>" rather
        // than the primary text.
        ISCSContent content = api().getActiveAPI().getDocumentCheckinAPI()._createContent("CJALT" + System.nanoTime() % 100000000);
        content.setTitle("With alternate");
        content.setSecurityGroup("Public");
        content.setType("Document");
        ISCSDocumentID withAlternate = api().getActiveAPI().getDocumentCheckinAPI().checkinFileStream(context(s_secondName),
                content, TestApplication.upload("source.txt", "source"), TestApplication.upload("view.htm", "<p>view</p>"))
                .getContent().getDocumentID();
        List alternatePages = api().getCommonAPI().getDocumentAPI().getContentPages(commonContext(), withAlternate);
        assertEquals("Alternate", ((ISCSContentPage) alternatePages.get(2)).getName());
        assertEquals("<p>view</p>", TestApplication.read(api().getCommonAPI().getDocumentAPI()
                .getContentStream(commonContext(), (ISCSContentPage) alternatePages.get(1))));
    }

    // metadata maps and the adapter config file

    @Test
    public void metadataMapsLoadAndPersistAndTheAdapterFileIsFetched() throws Exception {
        // Round trip: persistMetadataMap yields XML and loadMetadataMap(String) reads it back; the
        // memo contribution map into scs must keep its 2 native entries, dSecurityGroup and
        // dDocType.
        String xml = admin().persistMetadataMap(metadataMap());
        ICISCommonMetadataMap again = admin().loadMetadataMap(xml);
        assertEquals("xKeywords", again.getNativeName("tag", s_secondName));
        assertEquals(2, again.getContributionMap("scs", "memo").getNativeContributionMap().size());

        // The same XML written to a temporary file and loaded through a file URL; deleteOnExit
        // removes the file when the JVM ends.
        File file = File.createTempFile("metadata", ".xml");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write(xml);
        writer.close();
        ICISCommonMetadataMap fromUrl = admin().loadMetadataMap(file.toURI().toURL());
        assertEquals("xComments", fromUrl.getNativeName("tag", "scs"));

        // The persisted configuration file, read as a stream, must name the second adapter,
        // showing that createSecondAdapter's change was saved.
        String config = TestApplication.read(admin().getConfigurationFile(1));
        assertTrue(config, config.indexOf(s_secondName) >= 0);
    }

    // adapter administration

    @Test
    public void adaptersAreAdministeredAndPersisted() throws Exception {
        // Both names are unique per run; the finally block deletes under both, covering a failure
        // before the rename as well as after it.
        String name = "admin" + System.nanoTime();
        String renamed = name + "b";
        adapters().updateAdapter(newAdapter(name), true);
        try {
            assertTrue(names(adapters().listAdapters("scs")).contains(name));
            ISCSAdapterConfig config = (ISCSAdapterConfig) adapters().getAdapter(name, "scs");
            // The port set by newAdapter must come back unchanged from the stored config.
            assertEquals(s_second.getPort(), config.getPort());

            config.setName(renamed);
            config.setHost("127.0.0.1");
            // Passing the old name with the changed config renames the adapter: afterwards
            // getAdapter(name) is null and the renamed adapter holds host 127.0.0.1.
            adapters().updateAdapter(config, name, true);
            adapters().setDefaultAdapter(renamed, "scs", true);
            assertEquals(renamed, adapters().getDefaultAdapter("scs").getName());
            // Default is restored to "scs" right after the check, so the remaining steps and other
            // tests run with the usual default.
            adapters().setDefaultAdapter("scs", "scs", true);

            // A marker global property and a JNDI provider URL, both of which must be visible
            // after the factory update is saved and reloaded.
            Properties global = new Properties();
            global.setProperty("commonJobsTest", "on");
            Properties jndi = new Properties();
            jndi.setProperty("java.naming.provider.url", "t3://localhost:7001");
            // persist, then reload from the file
            adapters().updateAdapterFactory(global, jndi, true, true);

            assertEquals("on", adapters().getGlobalProperties().getProperty("commonJobsTest"));
            assertEquals("t3://localhost:7001",
                    adapters().getServerJndiProperties().getProperty("java.naming.provider.url"));
            assertEquals("127.0.0.1", ((ISCSAdapterConfig) adapters().getAdapter(renamed)).getHost());
            // The rename must not leave the adapter under its old name.
            assertNull(adapters().getAdapter(name));
            assertEquals("scs", adapters().getDefaultAdapter("scs").getName());
            String file = TestApplication.read(admin().getConfigurationFile(1));
            assertTrue(file, file.indexOf(renamed) >= 0 && file.indexOf("commonJobsTest") >= 0);
            // Only the return type of listResourceNames is checked.
            assertTrue(adapters().listResourceNames() instanceof List);
        } finally {
            // Cleanup restores the default, then writes the marker with an empty value; the final
            // assertions require that this removes the key so getProperty returns null.
            adapters().setDefaultAdapter("scs", "scs", true);
            Properties global = new Properties();
            global.setProperty("commonJobsTest", "");
            adapters().updateAdapterFactory(global, new Properties(), true, true);
            adapters().deleteAdapter(renamed, "scs", true);
            adapters().deleteAdapter(name, "scs", true);
        }
        // After cleanup the renamed adapter is gone and "scs" is still listed among all adapters.
        assertNull(adapters().getAdapter(renamed));
        assertTrue(names(adapters().listAdapters()).contains("scs"));
        assertNull(adapters().getGlobalProperties().getProperty("commonJobsTest"));
    }

    @Test
    public void anAdapterUpdateThatBreaksARuleIsRefused() throws Exception {
        // Makes the initial pool size larger than the maximum: with a maximum of 10, the initial
        // size becomes 20 and the maximum 9, which the update must refuse, naming
        // resourcePoolInitialSize.
        ISCSAdapterConfig config = (ISCSAdapterConfig) adapters().getAdapter(s_secondName);
        int maximum = config.getResourcePoolMaximumSize();
        config.setResourcePoolInitialSize(maximum + 10);
        config.setResourcePoolMaximumSize(maximum - 1);
        try {
            adapters().updateAdapter(config, s_secondName, true);
            fail("a pool larger at the start than at most was saved");
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("resourcePoolInitialSize") >= 0);
        }
        // Re-reading the stored config must still give the old maximum, so the refused update
        // saved nothing.
        assertEquals(maximum, ((ISCSAdapterConfig) adapters().getAdapter(s_secondName)).getResourcePoolMaximumSize());
    }

    // helpers

    private static IUCPMAPI api() throws Exception {
        return TestApplication.api();
    }

    private static ICISAdministrativeAdapterAPI adapters() throws Exception {
        return api().getCommonAPI().getAdministrativeAdapterAPI();
    }

    private static ICISAdministrativeAPI admin() throws Exception {
        return api().getCommonAPI().getAdministrativeAPI();
    }

    /** A new adapter config pointing at the second stand-in. */
    private static ICISAdapterConfig newAdapter(String name) throws Exception {
        // createAdapter("scs") returns a new config of type scs; only name, host and port are set,
        // and the caller saves it with updateAdapter.
        ISCSAdapterConfig config = (ISCSAdapterConfig) adapters().createAdapter("scs");
        config.setName(name);
        config.setHost("localhost");
        config.setPort(s_second.getPort());
        return config;
    }

    private static ISCSContext context(String adapter) throws Exception {
        // Every job here runs as "sysadmin"; only the adapter varies.
        ISCSContext context = TestApplication.context("sysadmin");
        context.setAdapterName(adapter);
        return context;
    }

    /** The common context over "scs" and the second adapter. */
    private static ICISCommonContext commonContext() throws Exception {
        // createObject returns the interface type; the cast to CISCommonContext gives access to
        // addContext, and the contexts are added in order: scs, then the second adapter.
        CISCommonContext common = (CISCommonContext) api().createObject(ICISCommonContext.class);
        common.addContext(context("scs"));
        common.addContext(context(s_secondName));
        return common;
    }

    /**
     * The metadata map: "title" and "tag" in both adapters (tag is xComments in scs, xKeywords in
     * the second), and a contribution map for common type "memo" into scs.
     */
    private static ICISCommonMetadataMap metadataMap() throws Exception {
        // Parsed anew on each call. In the contribution map, dSecurityGroup and dDocType are
        // native entries with defaults, while title and tag are filled through their common names,
        // with title defaulting to "Untitled".
        return admin().loadMetadataMap("<metadata>"
                + "<adapter name=\"scs\"><common>"
                + "<map name=\"title\" native=\"dDocTitle\"/><map name=\"tag\" native=\"xComments\"/>"
                + "</common><contribution type=\"memo\" native=\"Document\">"
                + "<native name=\"dSecurityGroup\" default=\"Public\" override=\"true\"/>"
                + "<native name=\"dDocType\" default=\"Document\"/>"
                + "<common name=\"title\" default=\"Untitled\"/><common name=\"tag\"/>"
                + "</contribution></adapter>"
                + "<adapter name=\"" + s_secondName + "\"><common>"
                + "<map name=\"title\" native=\"dDocTitle\"/><map name=\"tag\" native=\"xKeywords\"/>"
                + "</common></adapter>"
                + "</metadata>");
    }

    /** Checks a text file in to an adapter; its text is the title plus " text". */
    private static ISCSDocumentCheckinResponse checkin(String adapter, String field, String value, String title)
            throws Exception {
        // The modulus keeps at most eight digits of nanoTime after "CJ"; the same name is used for
        // the uploaded file, with ".txt" appended.
        String name = "CJ" + System.nanoTime() % 100000000;
        ISCSContent content = api().getActiveAPI().getDocumentCheckinAPI()._createContent(name);
        content.setTitle(title);
        content.setSecurityGroup("Public");
        content.setType("Document");
        // The field is set even when the value is empty, as in contentPagesAreListedAndStreamed.
        content.setProperty(field, value);
        return api().getActiveAPI().getDocumentCheckinAPI().checkinFileStream(context(adapter), content,
                TestApplication.upload(name + ".txt", title + " text"));
    }

    /**
     * Turns adapter configs into their names, so that membership can be checked with contains.
     */
    private static List names(Collection adapters) {
        List names = new ArrayList();
        for (Iterator it = adapters.iterator(); it.hasNext();) {
            names.add(((ICISAdapterConfig) it.next()).getName());
        }
        return names;
    }
}
