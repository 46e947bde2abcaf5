/*
 * Runs administration requests through the active API of the shared application from
 * TestApplication, each as "sysadmin" against the ContentServer behind the "scs" adapter. Most
 * tests first check in a text document with the checkin helper, then read back what the server
 * reports: components and document types, ping results, direct service calls, document history,
 * data-source queries, localization data, metadata edits and schema fields and views. Two tests
 * show that a missing required argument is refused with a CommandException whose root cause is a
 * ParameterValidationException naming that argument. Expected values such as locale names, region
 * rows and view columns are those this ContentServer returns.
 */
package com.miredex.cis.client.api.scs.administrative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.scs.ISCSChangedMonitor;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.scs.administrative.query.ISCSAdministrativeQueryAPI;
import com.miredex.cis.client.api.scs.administrative.query.ISCSDocumentEventData;
import com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.ISCSDocType;
import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleGetDataResponse;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleTimeZone;
import com.miredex.cis.client.api.scs.metadata.ISCSMetaDataEditResponse;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaAPI;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaField;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaFieldDefinition;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaFragmentResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.exception.ParameterValidationException;

/**
 * Administration jobs (server information, direct service calls, history and
 * data-source queries, localization, metadata definitions, schema) through the active API against
 * the content-server stand-in.
 */
public class AdministrationJobsTest {

    @Test
    public void readsComponentsAndTypesPingsForChangedSubjectsAndValidatesTheConnection() throws Exception {
        // Looks for the AdminServices component; if it is absent, location stays null and the next
        // assertion fails.
        ISCSAdministrativeAPI admin = TestApplication.api().getActiveAPI().getAdministrativeAPI();
        ISCSContext context = TestApplication.context("sysadmin");
        String location = null;
        for (Iterator it = admin.getServerComponents(context).getComponents().iterator(); it.hasNext();) {
            ISCSServerComponent component = (ISCSServerComponent) it.next();
            if (component.getName().equals("AdminServices")) {
                location = component.getLocation();
            }
        }
        assertEquals("contentserver.AdminServices", location);
        assertTrue(docTypes(admin.getDocumentTypes(context).getDocTypes()).indexOf("Document") >= 0);

        // One millisecond earlier than now, so a check-in in the same millisecond still counts as
        // later than before.
        long before = System.currentTimeMillis() - 1;
        checkin("AD" + System.nanoTime(), "ping.txt", "changes the documents");
        String topic = "adtopic" + System.nanoTime();
        // Each monitor argument is "name,time": documents since before, and a fresh topic with
        // time 0; only the documents subject may be reported as changed, and no topic, because
        // nothing touched the new topic.
        ISCSPingResponse ping = admin.pingServer(context, "documents," + before, topic + ",0");
        assertTrue(ping.getMessage(), ping.getMessage().indexOf("sysadmin") >= 0);
        assertEquals(1, ping.getChangedSubjects().size());
        ISCSChangedMonitor documents = (ISCSChangedMonitor) ping.getChangedSubjects().get(0);
        assertEquals("documents", documents.getName());
        assertTrue(documents.getTime() > before);
        assertTrue(ping.getChangedTopics().isEmpty());
        // Sending back the reported time must yield no changes, since nothing was checked in after
        // it; null passes no topics.
        assertTrue(admin.pingServer(context, "documents," + documents.getTime(), null).getChangedSubjects().isEmpty());

        // Returns normally when the server answers, and would throw otherwise.
        admin.validateServerCommunication(context);
    }

    @Test
    public void callsAnyServiceByNameOrBinderAndAsAStream() throws Exception {
        IUCPMAPI api = TestApplication.api();
        ISCSAdministrativeAPI admin = api.getActiveAPI().getAdministrativeAPI();
        ISCSContext context = TestApplication.context("sysadmin");
        String contentID = "AD" + System.nanoTime();
        String documentID = checkin(contentID, "direct.txt", "called directly");

        // dID selects the document; "skipped" carries a non-String value, and the calls below must
        // still succeed with it in the map.
        Map arguments = new HashMap();
        arguments.put("dID", documentID);
        arguments.put("skipped", new Integer(1));
        // DOC_INFO by dID returns a DOC_INFO result set whose single row holds the dDocName
        // checked in above.
        ISCSServerResponse byName = admin.executeIDCService(context, "DOC_INFO", arguments);
        assertEquals(contentID, byName.getResultSetSingleRow("DOC_INFO", ISCSObject.class).getPropertyAsString("dDocName"));

        // Same lookup through a binder created with createObject, keyed by dDocName, which must
        // return the matching dID.
        ISCSServerBinder binder = (ISCSServerBinder) api.createObject(ISCSServerBinder.class);
        binder.setService("DOC_INFO_BY_NAME");
        binder.setProperty("dDocName", contentID);
        ISCSServerResponse byBinder = admin.executeIDCService(context, binder);
        assertEquals(documentID, byBinder.getResultSetSingleRow("DOC_INFO", ISCSObject.class).getPropertyAsString("dID"));

        // GET_FILE with the same arguments returns the file as a stream whose text is the uploaded
        // text.
        assertEquals("called directly",
                TestApplication.read(admin.executeIDCServiceStream(context, "GET_FILE", arguments)));
    }

    @Test
    public void executeIDCServiceWithoutAServiceNameIsRefusedByTheCommandsOwnCheck() throws Exception {
        try {
            // The String cast selects the overload that takes a service name; the root cause must
            // be a ParameterValidationException whose message names serviceName.
            TestApplication.api().getActiveAPI().getAdministrativeAPI().executeIDCService(
                    TestApplication.context("sysadmin"), (String) null, new HashMap());
            fail("a service without a name was called");
        } catch (CommandException e) {
            assertTrue(e.getRootCause() instanceof ParameterValidationException);
            assertTrue(e.getRootCause().getMessage(), e.getRootCause().getMessage().indexOf("serviceName") >= 0);
        }
    }

    @Test
    public void queriesTheDocumentHistoryAndTheDocumentsDataSource() throws Exception {
        IUCPMAPI api = TestApplication.api();
        ISCSAdministrativeQueryAPI queries = api.getActiveAPI().getAdministrativeQueryAPI();
        ISCSContext context = TestApplication.context("sysadmin");
        String contentID = "AD" + System.nanoTime();
        // The same content ID twice gives two revisions; the helper returns the dID of the second.
        checkin(contentID, "history.txt", "first revision");
        String second = checkin(contentID, "history.txt", "second revision");

        ISCSSQLQuery query = (ISCSSQLQuery) api.createObject(ISCSSQLQuery.class);
        query.setWhereClause("dDocName = '" + contentID + "'");
        // Newest first; dActionMillis orders events that share a dActionDate.
        query.setOrderClause("order by dActionDate DESC, dActionMillis DESC");
        List events = queries.queryDocumentHistory(context, query).getDocumentEvents();
        // Exactly two check-in events, the newest belonging to the second revision and to
        // sysadmin.
        assertEquals(2, events.size());
        ISCSDocumentEventData newest = (ISCSDocumentEventData) events.get(0);
        assertEquals(second, newest.getDocumentID().getDocumentID());
        assertEquals(contentID, newest.getContentID().getContentID());
        assertEquals("Checkin", newest.getAction());
        assertEquals("sysadmin", newest.getUser());

        // the event poller's clause for the events after a given one
        ISCSDocumentEventData oldest = (ISCSDocumentEventData) events.get(1);
        // The oldest event's date is formatted in UTC inside a "{ ts '...'}" escape. The clause
        // keeps events with the same date and larger millis, or a later date: if the oldest is at
        // date D with millis 100 and the second at D with millis 250, only the second matches.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = "{ ts '" + format.format(oldest.getActionDate()) + "'}";
        query.setWhereClause("dDocName = '" + contentID + "' and ((dActionDate = " + timestamp
                + " AND dActionMillis > " + oldest.getActionMillis() + ") or (dActionDate > " + timestamp + "))");
        events = queries.queryDocumentHistory(context, query).getDocumentEvents();
        assertEquals(1, events.size());
        assertEquals(second, ((ISCSDocumentEventData) events.get(0)).getDocumentID().getDocumentID());

        // Queries the "Documents" data source directly, returning rows under the result name
        // "Revisions"; dRevisionID > 1 leaves only the second revision.
        ISCSSQLQuery documents = (ISCSSQLQuery) api.createObject(ISCSSQLQuery.class);
        documents.setDataSource("Documents");
        documents.setResultName("Revisions");
        documents.setWhereClause("dDocName = '" + contentID + "' and dRevisionID > 1");
        ISCSServerResponse found = queries.executeSQLQuery(context, documents);
        // The property value holds the list of rows, each an ISCSObject.
        List rows = (List) found.getProperty("Revisions").getValue().getValue();
        assertEquals(1, rows.size());
        assertEquals(second, ((ISCSObject) rows.get(0)).getPropertyAsString("dID"));
    }

    @Test
    public void readsTheLocalizationData() throws Exception {
        ISCSLocaleGetDataResponse locale = TestApplication.api().getActiveAPI().getLocaleAPI().getLocalizationData(
                TestApplication.context("sysadmin"));
        // These values are the ones this ContentServer reports: English-US locales, UTC system
        // zone and a date format starting MM/dd/yyyy.
        assertEquals("English-US", locale.getSystemLocale());
        assertEquals("English-US", locale.getUserLocale());
        assertEquals("UTC", locale.getSystemTimeZone());
        assertTrue(locale.getSystemDateFormat().startsWith("MM/dd/yyyy"));
        String configuration = null;
        // Finds the entry for the system time zone; its configuration must also be "UTC".
        for (Iterator it = locale.getTimeZones().iterator(); it.hasNext();) {
            ISCSLocaleTimeZone zone = (ISCSLocaleTimeZone) it.next();
            if (zone.getName().equals(locale.getSystemTimeZone())) {
                configuration = zone.getConfiguration();
            }
        }
        assertEquals("UTC", configuration);
        assertEquals("Europe/Berlin", locale.getTimeZoneMap().get("Europe/Berlin"));
        assertEquals("Yes", locale.getLocaleStrings().get("wwYes"));
        // The counts of locale configs and ISO mappings are those the server returns.
        assertEquals(2, locale.getLocaleConfigs().size());
        assertEquals(3, locale.getISOMappings().size());
    }

    @Test
    public void editsAMetadataFieldDefinitionAndReadsItBack() throws Exception {
        IUCPMAPI api = TestApplication.api();
        ISCSContext context = TestApplication.context("sysadmin");
        // The edit names its field through the "name" property; a unique caption and searchable
        // set to false make the change visible on read-back.
        ISCSDocMetaDefinition edit = (ISCSDocMetaDefinition) api.createObject(ISCSDocMetaDefinition.class);
        edit.setProperty("name", "xComments");
        String caption = "Remarks " + System.nanoTime();
        edit.setCaption(caption);
        edit.setSearchable(false);

        ISCSMetaDataEditResponse edited = api.getActiveAPI().getMetadataAPI().editMetadata(context, edit);
        ISCSDocMetaDefinition comments = null;
        for (Iterator it = edited.getDocMetaDefintions().iterator(); it.hasNext();) {
            ISCSDocMetaDefinition definition = (ISCSDocMetaDefinition) it.next();
            if (definition.getName().equals("xComments")) {
                comments = definition;
            }
        }
        // The response lists the definitions after the edit, so xComments must carry the new
        // caption and no longer be searchable.
        assertEquals(caption, comments.getCaption());
        assertFalse(comments.isSearchable());
        // The type stays Memo, since the edit set only caption and searchable.
        assertEquals("Memo", comments.getType());
        assertFalse(edited.getUserMetaDefinitions().isEmpty());
        // The schema API must report the same new caption for the field.
        assertEquals(caption, schemaField(api.getActiveAPI().getSchemaAPI(), context, "xComments").getCaption());
    }

    @Test
    public void readsSchemaFieldsViewFragmentsAndTheBaseJavascript() throws Exception {
        ISCSSchemaAPI schema = TestApplication.api().getActiveAPI().getSchemaAPI();
        ISCSContext context = TestApplication.context("sysadmin");
        // xRegion takes its options from view RegionView and depends on xCountry through
        // relationship CountryRegion.
        ISCSSchemaFieldDefinition region = schemaField(schema, context, "xRegion");
        assertEquals("RegionView", region.getOptionViewKey());
        assertEquals("xCountry", region.getDependentField());
        assertEquals("CountryRegion", region.getDependentRelationship());
        assertTrue(region.isDependentList() && region.isUseViewList());

        ISCSSchemaFragmentResponse view = schema.getViewFragment(context, "RegionView");
        assertEquals("RegionView", view.getViewName());
        assertEquals("Regions", view.getTableName());
        assertEquals("country,code,label", view.getViewColumns());
        assertEquals("code", view.getInternalColumn());
        assertTrue(view.isPublishViewData() && view.isTableView());
        // Unfiltered, the view has 5 rows; filtered through CountryRegion with "DE", it has 2,
        // Bavaria first.
        assertEquals(5, ((List) view.getProperty("RegionView").getValue().getValue()).size());
        ISCSSchemaFragmentResponse german = schema.getViewFragment(context, "RegionView", "CountryRegion", "DE");
        List rows = (List) german.getProperty("RegionView").getValue().getValue();
        assertEquals(2, rows.size());
        assertEquals("Bavaria", ((ISCSObject) rows.get(0)).getPropertyAsString("label"));

        // Stream form of the fragment: filtered with "US", it must contain "New York" and no
        // Bavaria.
        String american = TestApplication.read(schema.getViewFragmentStream(context, "RegionView", "CountryRegion",
                "US"));
        assertTrue(american, american.indexOf("\"New York\"") >= 0 && american.indexOf("Bavaria") < 0);
        assertTrue(TestApplication.read(schema.getViewFragmentStream(context, "CountryView"))
                .indexOf("\"Germany\"") >= 0);

        // The base script must mention both the field and its relationship.
        String base = TestApplication.read(schema.getBaseSchemaJavascript(context));
        assertTrue(base, base.indexOf("\"xRegion\"") >= 0 && base.indexOf("\"CountryRegion\"") >= 0);
    }

    @Test
    public void getViewFragmentWithoutAViewNameIsRefusedByTheCommandsOwnCheck() throws Exception {
        try {
            // Null view name; the root cause must be a ParameterValidationException naming
            // viewName.
            TestApplication.api().getActiveAPI().getSchemaAPI().getViewFragment(TestApplication.context("sysadmin"), null);
            fail("a fragment without a view name was read");
        } catch (CommandException e) {
            assertTrue(e.getRootCause() instanceof ParameterValidationException);
            assertTrue(e.getRootCause().getMessage(), e.getRootCause().getMessage().indexOf("viewName") >= 0);
        }
    }

    /**
     * Returns the definition of a schema field.
     */
    private static ISCSSchemaFieldDefinition schemaField(ISCSSchemaAPI schema, ISCSContext context, String name)
            throws Exception {
        // Linear search by schema object name; fail throws an AssertionError, so the return after
        // it is never reached but Java needs one.
        for (Iterator it = schema.getFields(context).getSchemaFields().iterator(); it.hasNext();) {
            ISCSSchemaField field = (ISCSSchemaField) it.next();
            if (field.getSchemaObjectName().equals(name)) {
                return field.getSchemaFieldDefinition();
            }
        }
        fail("no schema field " + name);
        return null;
    }

    /**
     * Returns the names of document types.
     */
    private static List docTypes(List types) {
        // Turns document types into their type names, so indexOf can test for "Document".
        List names = new ArrayList();
        for (Iterator it = types.iterator(); it.hasNext();) {
            names.add(((ISCSDocType) it.next()).getDocumentType());
        }
        return names;
    }

    /**
     * Checks a text file in as a new document or a new revision of it and returns the dID.
     */
    private static String checkin(String contentID, String fileName, String text) throws Exception {
        // Checking in twice with the same contentID adds a revision, which
        // queriesTheDocumentHistoryAndTheDocumentsDataSource relies on; the title is
        // "Administration " plus the file name.
        IUCPMAPI api = TestApplication.api();
        SCSActiveAPI active = api.getActiveAPI();
        ISCSContent content = active.getDocumentCheckinAPI()._createContent(contentID);
        content.setTitle("Administration " + fileName);
        content.setType("Document");
        content.setSecurityGroup("Public");
        ICISTransferStream upload = TestApplication.upload(fileName, text);
        return active.getDocumentCheckinAPI().checkinFileStream(TestApplication.context("sysadmin"), content, upload)
                .getContent().getDocumentID().getDocumentID();
    }
}
