/*
 * Each in-JVM test builds a new SCSManagedConnectionFactory and takes a CCI ConnectionFactory from
 * it. Connections are opened with an SCSConnectionSpec that wraps the scs adapter config, read
 * from the command server's AdapterConfigFactory bean. The interaction test seeds a document
 * directly into the content server's store and reads it back as an SCSMappedRecord. The refusal
 * tests check the messages given for a foreign interaction spec and for a missing connection spec.
 * The JNDI test writes its own adapter file and judges the child JVM's printed lines together with
 * the store's revision count.
 */
package com.miredex.cis.server.api.scs.jca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;

import org.junit.Test;

import com.miredex.cis.ChildJvm;
import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.jca.cci.SCSConnectionSpec;
import com.miredex.cis.server.api.scs.jca.cci.SCSInteractionSpec;
import com.miredex.cis.server.api.scs.jca.cci.SCSMappedRecord;
import com.miredex.cis.server.api.scs.jca.spi.SCSManagedConnectionFactory;
import com.miredex.cis.server.api.scs.protocol.ICISProtocol;
import com.miredex.cis.server.api.scs.request.impl.SCSJ2EECommandExecutorProxy;
import com.miredex.cis.server.api.scs.request.impl.SCSRequest;
import com.miredex.cis.server.command.impl.CommandServer;

/**
 * The JCA resource adapter: a CCI interaction through the connection factory of a managed
 * connection factory used without a container (its own connection manager), against the
 * in-JVM server of TestApplication and its content-server stand-in; and a server started with
 * the jca option (in a JVM of its own, JcaServerJob), whose commands reach the same stand-in
 * through a connection factory it finds in JNDI.
 */
public class JcaConnectorTest {

    @Test
    public void cciInteractionReturnsTheRecordTheContentServerComputed() throws Exception {
        // A fresh name means exactly one revision, so the content server reports a dRevLabel of
        // "1".
        String name = "JCA" + System.nanoTime();
        Map fields = new HashMap();
        fields.put("dDocName", name);
        fields.put("dDocTitle", "Read through the connector");
        TestApplication.contentServer().getStore().checkin(fields, "jca.txt", "jca".getBytes("UTF-8"), null, null);
        ConnectionFactory factory = (ConnectionFactory) new SCSManagedConnectionFactory().createConnectionFactory();

        // The interaction is closed before its connection, the reverse of the order they were
        // opened in.
        Connection connection = factory.getConnection(new SCSConnectionSpec(adapterConfig()));
        Interaction interaction = connection.createInteraction();
        SCSMappedRecord record = (SCSMappedRecord) interaction.execute(
                new SCSInteractionSpec(request("DOC_INFO_BY_NAME", name)), null);
        interaction.close();
        connection.close();

        assertEquals("DOC_INFO_BY_NAME", record.getRecordName());
        // Reads the first row of the DOC_INFO result set in the returned binder.
        IDataObject info = (IDataObject) record.getDataBinder().getResultSet("DOC_INFO").getItems().get(0);
        assertEquals(name, info.getProperty("dDocName"));
        assertEquals("Read through the connector", info.getProperty("dDocTitle"));
        assertEquals("1", info.getProperty("dRevLabel"));
    }

    @Test
    public void interactionSpecOfAnotherAdapterIsRefused() throws Exception {
        ConnectionFactory factory = (ConnectionFactory) new SCSManagedConnectionFactory().createConnectionFactory();
        Connection connection = factory.getConnection(new SCSConnectionSpec(adapterConfig()));
        try {
            // An anonymous InteractionSpec that is not an SCSInteractionSpec. The refusal must be
            // a ResourceException whose message names the expected class, and the finally block
            // closes the connection on every path.
            connection.createInteraction().execute(new InteractionSpec() {
            }, null);
            fail("an interaction spec that is not an SCSInteractionSpec was run");
        } catch (ResourceException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("SCSInteractionSpec") >= 0);
        } finally {
            connection.close();
        }
    }

    @Test
    public void connectionWithoutConnectionSpecIsRefused() throws Exception {
        // Ensures the in-JVM server is up. The refusal asserted here is a SecurityException that
        // mentions the connection spec, not a ResourceException.
        TestApplication.get();
        ConnectionFactory factory = (ConnectionFactory) new SCSManagedConnectionFactory().createConnectionFactory();
        try {
            factory.getConnection();
            fail("a connection was given without a connection spec");
        } catch (SecurityException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("connection spec") >= 0);
        }
    }

    @Test
    public void serverWithJcaOnRunsItsCommandsThroughTheFactoryBoundInJndi() throws Exception {
        String contentID = "JCA" + System.nanoTime();
        File adapters = File.createTempFile("cis-jca", ".xml");
        FileWriter writer = new FileWriter(adapters);
        // A single default adapter whose resourceName "eis/scs" is also the JNDI name passed to
        // the child, pointing at the test content server's port.
        writer.write("<config><properties/><adapter name=\"scs\" type=\"scs\" default=\"true\" resourceName=\"eis/scs\">"
                + "<config><property name=\"host\">localhost</property>"
                + "<property name=\"port\">" + TestApplication.contentServer().getPort() + "</property>"
                + "</config></adapter></config>");
        writer.close();
        adapters.deleteOnExit();

        String output = ChildJvm.run(JcaServerJob.class.getName(),
                new String[] {adapters.toURI().toString(), "eis/scs", contentID});

        // The child must use SCSJ2EECommandExecutorProxy, must have failed its ping with a message
        // naming "JNDI name eis/scs", and must have read back both the title and the file text
        // "jca".
        assertTrue(output, output.indexOf("PROXY " + SCSJ2EECommandExecutorProxy.class.getName()) >= 0);
        assertTrue(output, output.indexOf("UNBOUND") >= 0 && output.indexOf("JNDI name eis/scs") >= 0);
        assertTrue(output, output.indexOf("READ Checked in through the connector") >= 0);
        assertTrue(output, output.indexOf("FILE jca") >= 0);
        // One revision in the store shows the child's check-in reached this JVM's content server.
        assertEquals(1, TestApplication.contentServer().getStore().getRevisions(contentID).size());
    }

    /**
     * The configuration of TestApplication's "scs" adapter.
     */
    private static IAdapterConfig adapterConfig() throws Exception {
        // Makes sure the command server instance exists before its bean is looked up.
        TestApplication.get();
        IAdapterConfigFactory configs = (IAdapterConfigFactory) CommandServer.getCommandServerInstance()
                .getBean("AdapterConfigFactory");
        return configs.getConfig("scs", "scs");
    }

    /**
     * A request for a service with one dDocName, as sysadmin on the "scs" adapter, whose reply is
     * read as a binder.
     */
    private static SCSRequest request(String service, String docName) throws Exception {
        ISCSContext context = TestApplication.context("sysadmin");
        context.setAdapterName("scs");
        ISCSServerBinder binder = (ISCSServerBinder) TestApplication.api().createObject(ISCSServerBinder.class);
        binder.setService(service);
        binder.setProperty("dDocName", docName);
        return new SCSRequest(context, binder, ICISProtocol.HDA_TYPE);
    }
}
