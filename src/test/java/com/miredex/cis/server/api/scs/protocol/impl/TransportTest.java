/*
 * Starts an in-process content server that listens on plain HTTP and on SSL, registers one adapter
 * for each transport, and checks a document in and back out through each adapter; a third test
 * checks the HTTP client cache. startContentServer makes a self-signed keystore with the JDK
 * keytool and starts both listeners on ports the server picks. It keeps the adapter names and the
 * HTTP port in static fields that the tests and stopContentServer read. Cleanup deletes both
 * adapters before it stops the server.
 */
package com.miredex.cis.server.api.scs.protocol.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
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
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.api.scs.protocol.impl.httpclient.HttpClientFactory;

import contentserver.ContentServer;
import contentserver.Revision;

/**
 * The HTTP transport (adapter type=web) and the SSL transport (adapter sslEnable=true) to a
 * content server that listens on both.
 */
public class TransportTest {

    /**
     * Used as both the store password and the key password of the generated keystore, and passed
     * to the SSL listener and the SSL adapter so that all three open the same file.
     */
    private static final String PASSWORD = "changeit";

    /**
     * These fields are shared by all tests: they are set once in startContentServer and read by
     * the tests and by stopContentServer.
     */
    private static ContentServer s_contentServer;
    private static File s_keystore;
    private static String s_webAdapter;
    private static String s_sslAdapter;
    private static int s_httpPort;

    @BeforeClass
    public static void startContentServer() throws Exception {
        // createTempFile reserves a unique name; deleting that file and making a directory with
        // the same name gives a fresh directory for the keystore.
        File dir = File.createTempFile("cis-transport", "");
        dir.delete();
        dir.mkdirs();
        s_keystore = new File(dir, "keystore.jks");
        // Runs the keytool of the running JVM to make an RSA key for CN=localhost, valid for two
        // days, in a JKS store; stderr is merged into stdout so one stream carries all of its
        // output.
        Process keytool = new ProcessBuilder(new String[] {
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-alias", "contentserver", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=localhost", "-validity", "2", "-storetype", "JKS",
                "-keystore", s_keystore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD})
                .redirectErrorStream(true).start();
        // exitValue is only reached once waitFor has returned true, because exitValue throws while
        // the process is still running.
        assertTrue("keytool did not finish", keytool.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, keytool.exitValue());

        // Port 0 lets the server choose free ports; the ports it actually bound are returned and
        // used in the adapter settings below.
        s_contentServer = ContentServer.start(0);
        s_httpPort = s_contentServer.startHttp(0);
        int sslPort = s_contentServer.startSsl(0, s_keystore.getPath(), PASSWORD);

        ICISAdministrativeAdapterAPI adapters = TestApplication.api().getCommonAPI().getAdministrativeAdapterAPI();
        // The web adapter reaches the server through a full HTTP URL with the idcplg path, while
        // the SSL adapter below is set up by host, port and keystore instead.
        ISCSAdapterConfig web = (ISCSAdapterConfig) adapters.createAdapter("scs");
        // The nanoTime suffix gives each run adapter names of its own.
        s_webAdapter = "web" + System.nanoTime();
        web.setName(s_webAdapter);
        web.setSocketType("web");
        web.setHost("http://localhost:" + s_httpPort + "/idc/idcplg");
        adapters.updateAdapter(web, false);

        ISCSAdapterConfig ssl = (ISCSAdapterConfig) adapters.createAdapter("scs");
        s_sslAdapter = "ssl" + System.nanoTime();
        ssl.setName(s_sslAdapter);
        ssl.setEnableSSL("true");
        ssl.setHost("localhost");
        ssl.setPort(sslPort);
        // The adapter is pointed at the same keystore file the server loads its key from.
        ssl.setKeystoreFile(s_keystore.getPath());
        ssl.setKeystorePassword(PASSWORD);
        adapters.updateAdapter(ssl, false);
    }

    @AfterClass
    public static void stopContentServer() throws Exception {
        ICISAdministrativeAdapterAPI adapters = TestApplication.api().getCommonAPI().getAdministrativeAdapterAPI();
        adapters.deleteAdapter(s_webAdapter, "scs", false);
        adapters.deleteAdapter(s_sslAdapter, "scs", false);
        s_contentServer.stop();
    }

    @Test
    public void checkinAndDownloadOverHttpWithCredentials() throws Exception {
        // The context's user, webuser, is what the test later expects the server to record as the
        // author.
        ISCSContext context = TestApplication.context("webuser");
        context.setAdapterName(s_webAdapter);
        // Only this test sets credentials; the SSL test uses the sysadmin context without them.
        context.setCrendentials("secret");

        // nanoTime keeps the content ID unique, so getRevisions(contentID) finds only this
        // check-in.
        String contentID = "HTTP" + System.nanoTime();
        assertEquals("over HTTP " + contentID, checkinAndDownload(context, contentID, "over HTTP " + contentID));
        // Reads the first stored revision straight from the server's store to check that the
        // author is the context's user.
        Revision revision = (Revision) s_contentServer.getStore().getRevisions(contentID).get(0);
        assertEquals("webuser", revision.get("dDocAuthor"));
    }

    @Test
    public void checkinAndDownloadOverSsl() throws Exception {
        ISCSContext context = TestApplication.context("sysadmin");
        context.setAdapterName(s_sslAdapter);

        String contentID = "SSL" + System.nanoTime();
        assertEquals("over SSL " + contentID, checkinAndDownload(context, contentID, "over SSL " + contentID));
        // Exactly one revision shows that the SSL check-in created a single new document.
        assertEquals(1, s_contentServer.getStore().getRevisions(contentID).size());
    }

    @Test
    public void clientDroppedFromTheHttpClientCacheClosesItsIdleConnections() throws Exception {
        HttpClientFactory factory = new HttpClientFactory();
        factory.setSize(1);
        factory.afterPropertiesSet();
        HttpClient first = factory.getHttpClient("first", true);
        GetMethod get = new GetMethod("http://localhost:" + s_httpPort + "/idc/idcplg?IdcService=PING_SERVER");
        first.executeMethod(get);
        // Reading the body to the end before releaseConnection lets the connection return to the
        // pool, so exactly one idle connection is counted.
        get.getResponseBodyAsString();
        get.releaseConnection();
        MultiThreadedHttpConnectionManager manager = (MultiThreadedHttpConnectionManager) first.getHttpConnectionManager();
        assertEquals(1, manager.getConnectionsInPool());

        factory.getHttpClient("second", true);
        // Closed connections stay counted until deleteClosedConnections removes them, so this call
        // is what lets the count drop from 1 to 0.
        manager.deleteClosedConnections();
        assertEquals(0, manager.getConnectionsInPool());
    }

    /**
     * Checks the text in as a file of a new document and returns the text of its download.
     */
    private static String checkinAndDownload(ISCSContext context, String contentID, String text) throws Exception {
        IUCPMAPI api = TestApplication.api();
        // Builds the metadata of a new content item; the title, security group and type are all
        // set before check-in.
        ISCSContent content = api.getActiveAPI().getDocumentCheckinAPI()._createContent(contentID);
        content.setTitle("Transport check-in");
        content.setSecurityGroup("Public");
        content.setType("Document");
        ICISTransferStream upload = TestApplication.upload("transport.txt", text);
        // The document ID comes from the check-in result and is the only handle used for the
        // download.
        ISCSDocumentID documentID = api.getActiveAPI().getDocumentCheckinAPI()
                .checkinFileStream(context, content, upload).getContent().getDocumentID();

        ICISTransferStream download = api.getActiveAPI().getFileAPI().getFile(context, documentID);
        // The original file name must survive the round trip as well as the text.
        assertEquals("transport.txt", download.getFileName());
        return TestApplication.read(download);
    }
}
