/*
 * Checks an SCS adapter that is created with event polling, the service cache and the file cache
 * all enabled, against the test application's content server. Class setup creates the adapter
 * under a unique name and attaches a log handler to the event monitor's logger, so each logged
 * message lands in a shared list. Tests then wait for event class names to show up in that list.
 * Check-ins and DOC_INFO_BY_NAME calls go through the shared helpers, and cache state is read and
 * changed through the administrative cache API. Teardown detaches the handler, slows the poller
 * and then deletes the adapter.
 */
package com.miredex.cis.server.api.scs.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miredex.cis.ChildJvm;
import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdministrativeAdapterAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCacheInfo;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy;
import com.miredex.cis.client.api.common.administrative.scs.cache.ICISAdministrativeSCSCacheAPI;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * The background parts of an adapter that has them switched on: the event poller, the service
 * cache in the request filter chain and the file cache, with their admin calls.
 */
public class BackgroundPartsTest {

    /**
     * Poller sleep interval, in milliseconds, set when the adapter is created. The poller test
     * reads it back and then raises it to INTERVAL + 1 (201) to show that an update is stored.
     */
    private static final long INTERVAL = 200;

    /**
     * "bg" plus System.nanoTime(), set once in createAdapter. Every test and the context helper
     * address the adapter by this name.
     */
    private static String s_adapter;
    /**
     * A path reserved by createTempFile and deleted straight away, so the adapter is handed a
     * location that does not exist yet. The file cache test later writes into its "files"
     * subdirectory.
     */
    private static File s_cacheDir;
    /**
     * Holds the message text of each record logged to the monitor logger. It is guarded by locking
     * the list itself, because the handler publishes on whichever thread logs while the tests read
     * it.
     */
    private static final List s_events = new ArrayList();
    /**
     * A static reference keeps this named logger reachable, since the logging framework holds
     * loggers only weakly. A collected logger would drop the handler attached below.
     */
    private static final Logger s_monitorLog = Logger.getLogger(
            "com.miredex.cis.server.api.scs.event.impl.SimpleEventMonitor");
    /**
     * Keeps only the message string, which is all that awaitEvent searches. flush and close have
     * nothing to do because nothing is buffered.
     */
    private static final Handler s_handler = new Handler() {
        public void publish(LogRecord record) {
            synchronized (s_events) {
                s_events.add(record.getMessage());
            }
        }
        public void flush() {
        }
        public void close() {
        }
    };

    /**
     * Builds the adapter config from a fresh "scs" template, saves it, and only then hooks the
     * handler. It returns only once the poller has reported a check-in, so every test starts with
     * a running poller.
     */
    @BeforeClass
    public static void createAdapter() throws Exception {
        // createTempFile followed by delete yields a unique path that is left for the cache to
        // create.
        s_cacheDir = File.createTempFile("cis-filecache", "");
        s_cacheDir.delete();
        ISCSAdapterConfig config = (ISCSAdapterConfig) adapters().createAdapter("scs");
        s_adapter = "bg" + System.nanoTime();
        config.setName(s_adapter);
        config.setHost("localhost");
        config.setPort(TestApplication.contentServer().getPort());
        config.setEventPollingEnabled(true);
        config.setEventPollingInterval(INTERVAL);
        config.setCacheEnabled(true);
        config.setFileCacheEnabled(true);
        config.setFileCacheLocation(s_cacheDir.getPath());
        adapters().updateAdapter(config, false);
        // Attached before the start loop below so that its check-in events are captured.
        s_monitorLog.addHandler(s_handler);

        // the poller's first pass only finds the newest history row to start from, so check in
        // until a check-in is reported
        boolean started = false;
        // At most 10 check-ins with a 2000 ms wait each, so setup gives up after about 20 seconds.
        for (int attempt = 0; attempt < 10 && !started; attempt++) {
            checkin("BGSTART" + System.nanoTime(), s_adapter);
            started = awaitEvent("SCSDocumentEvent", 2000);
        }
        assertTrue("the event poller did not start", started);
    }

    /**
     * Removes the handler first so that nothing logs into the list once the tests are done.
     */
    @AfterClass
    public static void deleteAdapter() throws Exception {
        s_monitorLog.removeHandler(s_handler);
        // the adapter context outlives the delete, so its poller is put to sleep first
        ISCSEventPollerInfo poller = cache().getEventPoller(s_adapter);
        // One hour (3600000 ms), long enough that the poller does not run again during the rest of
        // the run.
        poller.setSleepInternal(3600000);
        cache().updateEventPoller(s_adapter, poller);
        adapters().deleteAdapter(s_adapter, "scs", false);
    }

    // event poller

    @Test
    public void checkinReachesTheEventListenersThroughThePoller() throws Exception {
        // The stored poller info must echo the adapter config: enabled, the INTERVAL sleep and the
        // adapter's own name.
        ISCSEventPollerInfo poller = cache().getEventPoller(s_adapter);
        assertTrue(poller.isEnabled());
        assertEquals(INTERVAL, poller.getSleepInterval());
        assertEquals(s_adapter, poller.getAdapterName());

        // Drops the events left from setup, so the waits below can only be satisfied by this
        // check-in.
        clearEvents();
        checkin("BG" + System.nanoTime(), s_adapter);
        // A single check-in must produce both a document event and a subject change event, and
        // each wait allows up to 15 seconds.
        assertTrue("no document event was logged", awaitEvent("SCSDocumentEvent", 15000));
        assertTrue("no subject change was logged", awaitEvent("SCSSubjectChangedEvent", 15000));

        // Changes the interval and reads it back through a fresh get, proving that
        // updateEventPoller stores the value.
        poller.setSleepInternal(INTERVAL + 1);
        cache().updateEventPoller(s_adapter, poller);
        assertEquals(INTERVAL + 1, cache().getEventPoller(s_adapter).getSleepInterval());
    }

    /**
     * Two child JVMs share one adapter file. The first switches the poller on with 250 and
     * persists it, then exits. The second starts from the same file and must report "POLLER true
     * 250" and receive an event, so the setting survived the restart.
     */
    @Test
    public void pollerSavedWithPersistRunsAfterARestart() throws Exception {
        String file = TestApplication.writeAdapterFile(TestApplication.contentServer().getPort()).toURI().toString();
        String saved = ChildJvm.run(EventPollerRestartJob.class.getName(), new String[] {file, "save", "250"});
        assertTrue(saved, saved.indexOf("SAVED") >= 0);

        String restarted = ChildJvm.run(EventPollerRestartJob.class.getName(), new String[] {file, "check"});
        assertTrue(restarted, restarted.indexOf("POLLER true 250") >= 0);
        assertTrue(restarted, restarted.indexOf("EVENT") >= 0);
    }

    // service cache

    @Test
    public void repeatedRequestIsServedFromTheCacheUntilTheDocumentsChange() throws Exception {
        String contentID = "BGC" + System.nanoTime();
        checkin(contentID, s_adapter);
        // Caches DOC_INFO_BY_NAME under the "documents" subject. A later check-in that changes
        // that subject should expire the entries.
        ISCSServiceCachePolicy policy = (ISCSServiceCachePolicy) api().createObject(ISCSServiceCachePolicy.class);
        policy.setServiceName("DOC_INFO_BY_NAME");
        policy.setCacheEnabled(true);
        policy.setCacheType(1);
        policy.setCacheTimeout(600000);
        policy.setCacheSubjects(new String[] {"documents"});
        cache().updateCommandCachePolicy(s_adapter, policy);
        assertEquals("DOC_INFO_BY_NAME", cache().getServiceCachePolicy(s_adapter, "DOC_INFO_BY_NAME").getServiceName());
        // Exactly one stored policy, the one just added.
        assertEquals(1, cache().getServiceCachePolicies(s_adapter).size());

        // The first call misses and fills the cache, and the identical second call is answered
        // from it.
        ISCSServerResponse fresh = docInfo(contentID);
        ISCSServerResponse cached = docInfo(contentID);
        assertFalse(fresh.isCachedResponse());
        assertTrue(cached.isCachedResponse());
        // A property set on a cached response does not appear on the next cached response, so
        // callers do not share one mutable object.
        cached.setProperty("callerMark", "first");
        assertNull(docInfo(contentID).getPropertyAsString("callerMark"));
        assertEquals(contentID, cached.getResultSetSingleRow("DOC_INFO", ISCSObject.class).getPropertyAsString("dDocName"));
        // One request has been cached, so the global size is 1.
        assertEquals(1, cache().getServiceCacheInfo(s_adapter).getGlobalCacheSize());

        // another check-in changes the documents subject, which the poller reports
        checkin("BGD" + System.nanoTime(), s_adapter);
        // Polls every 50 ms for up to 15 seconds until a call misses the cache. That miss refills
        // the entry, which is why the very next call is cached again.
        boolean cleared = false;
        for (long end = System.currentTimeMillis() + 15000; !cleared && System.currentTimeMillis() < end;) {
            cleared = !docInfo(contentID).isCachedResponse();
            Thread.sleep(cleared ? 0 : 50);
        }
        assertTrue("the change did not clear the cached result", cleared);
        assertTrue(docInfo(contentID).isCachedResponse());

        // clearCache drops the entry, so the size returns to 0 and the next call misses.
        cache().clearCache(s_adapter);
        assertEquals(0, cache().getServiceCacheInfo(s_adapter).getGlobalCacheSize());
        assertFalse(docInfo(contentID).isCachedResponse());

        // Without a policy, even a repeated call is not cached: the call at 175 stores nothing, so
        // 176 still misses.
        cache().removeCachePolicy(s_adapter, "DOC_INFO_BY_NAME");
        assertNull(cache().getServiceCachePolicy(s_adapter, "DOC_INFO_BY_NAME"));
        docInfo(contentID);
        assertFalse(docInfo(contentID).isCachedResponse());

        // GET_SEARCH_RESULTS has no stored policy here, yet its default policy is enabled with the
        // "documents" subject.
        ISCSServiceCachePolicy fallback = cache().getDefaultServiceCachePolicy(s_adapter, "GET_SEARCH_RESULTS");
        assertTrue(fallback.isCacheEnabled());
        assertEquals(Arrays.asList(new String[] {"documents"}), Arrays.asList(fallback.getCacheSubjects()));
    }

    @Test
    public void resultsOfASubjectClearedTwiceStayExpired() throws Exception {
        // Doc info is cached under the subject "notes". Search results are cached under "other"
        // and notify "notes", so each search that runs expires the doc info.
        String contentID = "BGN" + System.nanoTime();
        checkin(contentID, s_adapter);
        cache().updateCommandCachePolicy(s_adapter, policy("DOC_INFO_BY_NAME", "notes", null));
        cache().updateCommandCachePolicy(s_adapter, policy("GET_SEARCH_RESULTS", "other", "notes"));
        docInfo(contentID);
        assertTrue(docInfo(contentID).isCachedResponse());

        // each search is cached anew and clears the subject notes
        for (int i = 0; i < 2; i++) {
            ISCSServerBinder search = (ISCSServerBinder) api().createObject(ISCSServerBinder.class);
            search.setService("GET_SEARCH_RESULTS");
            // The query text ends in contentID plus i, so the two searches differ and neither is
            // answered from the other's cache entry.
            search.setProperty("QueryText", "dDocName <matches> `" + contentID + i + "`");
            api().getActiveAPI().getAdministrativeAPI().executeIDCService(context(s_adapter), search);
        }
        // After the second notification the doc info entry is still expired rather than being
        // revived.
        assertFalse(docInfo(contentID).isCachedResponse());

        // Removes both policies and empties the cache so that other tests see no leftover entries.
        cache().removeCachePolicy(s_adapter, "DOC_INFO_BY_NAME");
        cache().removeCachePolicy(s_adapter, "GET_SEARCH_RESULTS");
        cache().clearCache(s_adapter);
    }

    // file cache

    @Test
    public void fileCacheFiguresFollowItsDirectoryAndPolicies() throws Exception {
        // The reported location is the absolute form of the configured path, and a new cache has a
        // size and count of 0.
        assertEquals(s_cacheDir.getAbsolutePath(), cache().getFileCacheLocation(s_adapter));
        ISCSFileCacheInfo info = cache().getFileCacheInfoCommand(s_adapter);
        assertEquals(s_cacheDir.getAbsolutePath(), info.getLocation());
        assertEquals(0, info.getSize());
        assertEquals(0, info.getCount());

        // nothing in the tree stores files in the cache, so one is put where the cache keeps them
        File stored = new File(new File(s_cacheDir, "files"), "cis1.cache");
        // Size is counted from the bytes on disk: "cached" is 6 bytes in UTF-8, hence the 6 below.
        FileOutputStream out = new FileOutputStream(stored);
        out.write("cached".getBytes("UTF-8"));
        out.close();
        assertEquals(6, cache().getFileCacheInfoCommand(s_adapter).getSize());
        // Clearing deletes the file itself, not just the figures.
        cache().clearFileCache(s_adapter);
        assertFalse(stored.exists());
        assertEquals(0, cache().getFileCacheInfoCommand(s_adapter).getSize());

        // A GET_FILE policy keyed on dID. It is saved and read back, and the key list must come
        // back unchanged.
        ISCSFileCachePolicy policy = (ISCSFileCachePolicy) api().createObject(ISCSFileCachePolicy.class);
        policy.setServiceName("GET_FILE");
        policy.setCacheEnabled(true);
        policy.setCacheTimeout(600000);
        policy.setPrimaryKeys(Arrays.asList(new String[] {"dID"}));
        cache().updateFileCachePolicy(s_adapter, policy);
        assertEquals(Arrays.asList(new String[] {"dID"}),
                new ArrayList(cache().getFileCachePolicy(s_adapter, "GET_FILE").getPrimaryKeys()));
        assertEquals(1, cache().getFileCachePolicies(s_adapter).size());
        // Once the policy is removed, a lookup returns null while the default policy still answers
        // with a timeout of 1800000.
        cache().removeFileCachePolicy(s_adapter, "GET_FILE");
        assertNull(cache().getFileCachePolicy(s_adapter, "GET_FILE"));
        assertEquals(1800000, cache().getDefaultFileCachePolicy(s_adapter, "GET_FILE").getCacheTimeout());
        assertEquals(new Integer(0), cache().getFileCacheSize(s_adapter));
    }

    // all three

    @Test
    public void adminCallsOnAnUnknownAdapterAreRefused() throws Exception {
        // A name no adapter uses. Each of the three calls must throw a CommandException whose
        // message contains that name.
        String name = "nosuch" + System.nanoTime();
        ISCSEventPollerInfo poller = cache().getEventPoller(s_adapter);
        try {
            // Passes a real poller info, taken from the test adapter, so that the adapter name is
            // the only thing wrong.
            cache().updateEventPoller(name, poller, true);
            fail("the poller of an unknown adapter was updated");
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(name) >= 0);
        }
        try {
            cache().getServiceCacheInfo(name);
            fail("the service cache of an unknown adapter was read");
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(name) >= 0);
        }
        try {
            cache().clearFileCache(name);
            fail("the file cache of an unknown adapter was cleared");
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(name) >= 0);
        }
    }

    private static IUCPMAPI api() throws Exception {
        return TestApplication.api();
    }

    private static ICISAdministrativeAdapterAPI adapters() throws Exception {
        return api().getCommonAPI().getAdministrativeAdapterAPI();
    }

    private static ICISAdministrativeSCSCacheAPI cache() throws Exception {
        return api().getCommonAPI().getAdministrativeSCSCacheAPI();
    }

    /**
     * Builds a new sysadmin context on every call, pointed at the given adapter, so requests run
     * through that adapter's filter chain and caches.
     */
    private static ISCSContext context(String adapter) throws Exception {
        ISCSContext context = TestApplication.context("sysadmin");
        context.setAdapterName(adapter);
        return context;
    }

    /**
     * Checks in a Public document whose upload is built from "background.txt" and the content ID.
     * Each new ID creates a new document and changes the documents subject.
     */
    private static void checkin(String contentID, String adapter) throws Exception {
        ISCSContent content = api().getActiveAPI().getDocumentCheckinAPI()._createContent(contentID);
        content.setTitle("Background " + contentID);
        content.setType("Document");
        content.setSecurityGroup("Public");
        ICISTransferStream upload = TestApplication.upload("background.txt", contentID);
        api().getActiveAPI().getDocumentCheckinAPI().checkinFileStream(context(adapter), content, upload);
    }

    /**
     * The same settings as the policy in the first service cache test, but with a chosen subject.
     * A null notify is passed on as null rather than as an empty array.
     */
    private static ISCSServiceCachePolicy policy(String service, String subject, String notify) throws Exception {
        ISCSServiceCachePolicy policy = (ISCSServiceCachePolicy) api().createObject(ISCSServiceCachePolicy.class);
        policy.setServiceName(service);
        policy.setCacheEnabled(true);
        policy.setCacheType(1);
        policy.setCacheTimeout(600000);
        policy.setCacheSubjects(new String[] {subject});
        policy.setCacheNotify(notify == null ? null : new String[] {notify});
        return policy;
    }

    /**
     * Always routes through s_adapter, so each call either hits or fills that adapter's service
     * cache.
     */
    private static ISCSServerResponse docInfo(String contentID) throws Exception {
        ISCSServerBinder binder = (ISCSServerBinder) api().createObject(ISCSServerBinder.class);
        binder.setService("DOC_INFO_BY_NAME");
        binder.setProperty("dDocName", contentID);
        return api().getActiveAPI().getAdministrativeAPI().executeIDCService(context(s_adapter), binder);
    }

    /**
     * Locks the list, because the handler may be publishing at the same moment.
     */
    private static void clearEvents() {
        synchronized (s_events) {
            s_events.clear();
        }
    }

    /** Waits up to the given time for a logged event of the given class; true if one came. */
    private static boolean awaitEvent(String eventClass, long millis) throws InterruptedException {
        // A deadline rather than a count of passes, so time spent holding the lock does not
        // lengthen the wait.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            synchronized (s_events) {
                for (Iterator it = s_events.iterator(); it.hasNext();) {
                    // The leading "." and trailing "[" anchor the match. For example,
                    // "….SCSDocumentEvent[…" matches SCSDocumentEvent, but a class whose name
                    // merely ends in that text does not.
                    if (((String) it.next()).indexOf("." + eventClass + "[") >= 0) {
                        return true;
                    }
                }
            }
            // Sleeps outside the synchronized block so the handler can add records in the
            // meantime.
            Thread.sleep(50);
        }
        return false;
    }
}
