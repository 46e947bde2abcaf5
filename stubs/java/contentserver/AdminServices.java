/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The administration services: the server's components and document types, data-source queries
 * over the document history and the documents (GET_DATARESULTSET), localization data, metadata
 * field definitions and the schema (fields, view fragments, and schema/base.js in the web
 * layout). After every successful service Services calls serviceDone, which records check-ins,
 * updates and deletes in the document history and answers the subjects and topics a request
 * monitors.
 */
public class AdminServices
{
    /** The services the document history records, and the action recorded when the reply names none. */
    protected static final String[][] s_historyActions = {
        {"CHECKIN_UNIVERSAL", "Checkin"},
        {"UPDATE_DOCINFO", "Update"},
        {"DELETE_REV", "Delete"},
        {"DELETE_DOC", "Delete Document"}
    };

    /** The subject that changes with every action of the document history. */
    public static final String DOCUMENTS_SUBJECT = "documents";

    /** The subject that changes when a metadata field definition is edited. */
    public static final String METADATA_SUBJECT = "metadata";

    /** The columns of the document history, table DocumentHistory. */
    protected static final String[] s_historyFields = {"dActionMillis", "dActionDate", "dUser", "dID",
        "dDocName", "dRevClassID", "dSecurityGroup", "dAction"};

    /** The columns every revision has, table Revisions; a revision's own fields are added. */
    protected static final String[] s_revisionFields = {"dID", "dDocName", "dRevClassID", "dRevisionID",
        "dRevLabel", "dDocTitle", "dDocType", "dSecurityGroup", "dDocAuthor", "dStatus", "dInDate",
        "dOutDate", "dCreateDate", "dReleaseDate", "dFormat", "dOriginalName", "dExtension",
        "dFileSize", "dIsCheckedOut", "dCheckoutUser"};

    /** The data sources of GET_DATARESULTSET and the table each reads. */
    protected static final String[][] s_dataSources = {
        {"DocHistory", "DocumentHistory"},
        {"Documents", "Revisions"}
    };

    /** The system locale and time zone; the stand-in's dates are in UTC. */
    public static final String SYSTEM_LOCALE = "English-US";

    /** The system time zone. */
    public static final String SYSTEM_TIME_ZONE = "UTC";

    /** The system date format, in the API's pattern syntax, for the dates the stand-in writes. */
    public static final String SYSTEM_DATE_FORMAT = "MM/dd/yyyy {h:mm[:ss] {aa}[zzz]}!mAM,PM!tUTC";

    /** The time zones: system name and Java ID (also the configuration). */
    protected static final String[][] s_timeZones = {
        {"UTC", "UTC"},
        {"Europe/Berlin", "Europe/Berlin"},
        {"America/New_York", "America/New_York"},
        {"Asia/Tokyo", "Asia/Tokyo"}
    };

    /** The locales, one LocaleConfigs row each. */
    protected static final String[] s_localeFields = {"dLocaleID", "dLanguageID", "dDisplayDateFormat",
        "dDateTimeFormat", "dAlternateDateTimeFormat", "dCurrencyFormat", "dNumberFormat", "dIsoEncoding",
        "dTimeZone", "dIsEnabled"};

    /** The rows of the locales. */
    protected static final String[][] s_locales = {
        {"English-US", "en", "M/d/yy", SYSTEM_DATE_FORMAT, "yyyy-MM-dd {HH:mm[:ss]}", "$#,##0.00",
            "#,##0.##", "utf-8", "UTC", "1"},
        {"Deutsch", "de", "dd.MM.yy", "dd.MM.yyyy {HH:mm[:ss]}!tEurope/Berlin", "yyyy-MM-dd {HH:mm[:ss]}",
            "#.##0,00 EUR", "#.##0,##", "utf-8", "Europe/Berlin", "1"}
    };

    /** The strings of each locale: locale, key, text. */
    protected static final String[][] s_strings = {
        {"English-US", "wwYes", "Yes"},
        {"English-US", "wwNo", "No"},
        {"English-US", "wwOK", "OK"},
        {"English-US", "wwCancel", "Cancel"},
        {"English-US", "wwSearch", "Search"},
        {"Deutsch", "wwYes", "Ja"},
        {"Deutsch", "wwNo", "Nein"},
        {"Deutsch", "wwOK", "OK"},
        {"Deutsch", "wwCancel", "Abbrechen"},
        {"Deutsch", "wwSearch", "Suchen"}
    };

    /** The ISO names of the encodings and their Java names. */
    protected static final String[][] s_isoMappings = {
        {"utf-8", "UTF8"},
        {"iso-8859-1", "ISO8859_1"},
        {"windows-1252", "Cp1252"}
    };

    /** The columns of a document metadata field definition. */
    protected static final String[] s_metaFields = {"dName", "dCaption", "dType", "dDefaultValue",
        "dIsRequired", "dIsEnabled", "dIsSearchable", "dIsOptionList", "dOptionListKey", "dOptionListType",
        "dOrder"};

    /** The metadata fields of the schema, after those of DocumentServices; same columns. */
    protected static final String[][] s_schemaMetaDefinitions = {
        {"xCountry", "Country", "Text", "", "0", "1", "1", "1", "view://CountryView", "choice", "2"},
        {"xRegion", "Region", "Text", "", "0", "1", "1", "1", "view://RegionView", "choice", "3"}
    };

    /** The columns of a user metadata field definition. */
    protected static final String[] s_userMetaFields = {"dName", "dCaption", "dType", "dIsAdminEdit",
        "dIsOptionList", "dIsViewOnly", "dOptionListKey", "dOptionListType", "dOverrideBitFlag"};

    /** The user metadata fields. */
    protected static final String[][] s_userMetaDefinitions = {
        {"dFullName", "Full Name", "Text", "0", "0", "0", "", "", "0"},
        {"dEmail", "E-mail", "Text", "0", "0", "0", "", "", "0"},
        {"dUserType", "User Type", "Text", "1", "1", "0", "Users_UserTypeList", "combo", "0"},
        {"dUserLocale", "User Locale", "Text", "0", "1", "0", "Users_LocaleList", "choice", "0"}
    };

    /** The schema side of the metadata fields: field, option view, dependent field, relation. */
    protected static final String[][] s_schemaFields = {
        {"xCountry", "CountryView", "", ""},
        {"xRegion", "RegionView", "xCountry", "CountryRegion"}
    };

    /**
     * The schema views: name, type, table, columns, internal column, label column, sort field,
     * sort order, criteria field.
     */
    protected static final String[][] s_views = {
        {"CountryView", "table", "Countries", "code,label", "code", "label", "label", "asc", ""},
        {"RegionView", "table", "Regions", "country,code,label", "code", "label", "label", "asc", "country"}
    };

    /** The rows of the views' tables, by view, in the order of the view's columns. */
    protected static final Object[][] s_viewRows = {
        {"CountryView", new String[][] {
            {"DE", "Germany"}, {"FR", "France"}, {"US", "United States"}}},
        {"RegionView", new String[][] {
            {"DE", "BY", "Bavaria"}, {"DE", "BE", "Berlin"}, {"FR", "IDF", "Ile-de-France"},
            {"US", "NY", "New York"}, {"US", "CA", "California"}}}
    };

    /** The schema relations: name, parent view, parent column, child view, child column. */
    protected static final String[][] s_relations = {
        {"CountryRegion", "CountryView", "code", "RegionView", "country"}
    };

    /** The path of the schema's base JavaScript below the web root. */
    public static final String BASE_JAVASCRIPT = "schema/base.js";

    /** The services this area is part of. */
    protected Services m_services;

    /** The documents. */
    protected DocumentStore m_store;

    /** The document metadata field definitions (Map, column to value), in order. */
    protected List m_metaDefinitions = new ArrayList();

    /** When the schema was last loaded (milliseconds): at the start and after every edit. */
    protected long m_schemaLoaded = 0;

    /**
     * Registers the administration services and puts the schema's base JavaScript into the web
     * layout.
     */
    public AdminServices(Services services)
    {
        m_services = services;
        m_store = services.getStore();
        for (int i = 0; i < DocumentServices.s_metaDefinitions.length; i++)
        {
            // DocumentServices gives name, caption, type, default value, required and order
            String[] known = DocumentServices.s_metaDefinitions[i];
            m_metaDefinitions.add(row(s_metaFields, new String[] {known[0], known[1], known[2], known[3],
                known[4], "1", "1", "0", "", "", known[5]}));
        }
        for (int i = 0; i < s_schemaMetaDefinitions.length; i++)
        {
            m_metaDefinitions.add(row(s_metaFields, s_schemaMetaDefinitions[i]));
        }
        m_schemaLoaded = System.currentTimeMillis();
        publishBaseJavascript();
        services.register("GET_SERVER_COMPONENTS", this, "getServerComponents");
        services.register("GET_DOCTYPES", this, "getDocTypes");
        services.register("GET_DATARESULTSET", this, "getDataResultSet");
        services.register("LOAD_USER_LOCALIZATION", this, "loadUserLocalization");
        services.register("EDIT_METADATA", this, "editMetadata");
        services.register("GET_SCHEMA_FIELDS", this, "getSchemaFields");
        services.register("GET_SCHEMA_VIEW_FRAGMENT", this, "getSchemaViewFragment");
        services.register("GET_SCHEMA_VIEW_FRAGMENT_STREAM", this, "getSchemaViewFragmentStream");
    }

    /**
     * Called by Services after every successful service: records a check-in, update or delete
     * (s_historyActions) as a row of the document history, with the reply's dID, dDocName,
     * dRevClassID, dSecurityGroup and dAction (or the service's action) and the user, and marks
     * the documents subject changed; then answers the subjects and topics the request monitors
     * (see answerMonitors).
     */
    public static void serviceDone(DocumentStore store, Request request, Reply reply)
    {
        HdaData out = reply.getData();
        if ("-1".equals(out.get("StatusCode")))
        {
            return;
        }
        String action = null;
        for (int i = 0; i < s_historyActions.length; i++)
        {
            if (s_historyActions[i][0].equals(request.getService()))
            {
                action = out.get("dAction", s_historyActions[i][1]);
            }
        }
        if (action != null)
        {
            synchronized (store)
            {
                // every row gets a later time than the one before, so dActionDate and
                // dActionMillis order the rows
                long time = Math.max(System.currentTimeMillis(), store.getChangeTime(DOCUMENTS_SUBJECT) + 1);
                Map row = new LinkedHashMap();
                row.put("dActionMillis", String.valueOf(time % 1000));
                row.put("dActionDate", Services.formatDate(new Date(time)));
                row.put("dUser", request.getUser());
                row.put("dID", out.get("dID", ""));
                row.put("dDocName", out.get("dDocName", ""));
                row.put("dRevClassID", out.get("dRevClassID", ""));
                row.put("dSecurityGroup", out.get("dSecurityGroup", ""));
                row.put("dAction", action);
                store.addHistory(row);
                store.setChangeTime(DOCUMENTS_SUBJECT, time);
            }
        }
        answerMonitors(store, request, reply);
    }

    /**
     * Answers the monitored subjects and topics of a request, "name,time" pairs of what the
     * caller last saw (a name without a time counts as time 0): monitoredSubjects with
     * changedSubjects, monitoredTopics with changedTopics and querySubjects with
     * refreshSubjects, each listing "name,time" for those changed later than that; an answer a
     * service gave itself is kept, and none is given when nothing changed.
     */
    protected static void answerMonitors(DocumentStore store, Request request, Reply reply)
    {
        String[][] monitors = {
            {"monitoredSubjects", "changedSubjects"},
            {"monitoredTopics", "changedTopics"},
            {"querySubjects", "refreshSubjects"}
        };
        for (int m = 0; m < monitors.length; m++)
        {
            String monitored = request.get(monitors[m][0]);
            if (Services.isEmpty(monitored) || reply.getData().get(monitors[m][1]) != null)
            {
                continue;
            }
            String[] parts = monitored.split(",");
            StringBuffer changed = new StringBuffer();
            for (int i = 0; i < parts.length; i++)
            {
                String name = parts[i].trim();
                if (name.length() == 0)
                {
                    continue;
                }
                long seen = 0;
                if (i + 1 < parts.length && parts[i + 1].trim().matches("-?\\d+"))
                {
                    seen = Long.parseLong(parts[++i].trim());
                }
                long time = store.getChangeTime(name);
                if (time > seen)
                {
                    changed.append(changed.length() > 0 ? "," : "").append(name).append(',').append(time);
                }
            }
            if (changed.length() > 0)
            {
                reply.getData().put(monitors[m][1], changed.toString());
            }
        }
    }

    /**
     * GET_SERVER_COMPONENTS: the stand-in's service areas as the installed components, in
     * Components: dComponentName and dComponentLocation (the class).
     */
    public void getServerComponents(Request request, Reply reply)
    {
        HdaResultSet components = new HdaResultSet(Arrays.asList(new String[] {"dComponentName",
            "dComponentLocation"}));
        for (int i = 0; i < Services.s_areas.length; i++)
        {
            components.addRow(new String[] {Services.s_areas[i], "contentserver." + Services.s_areas[i]});
        }
        reply.getData().putResultSet("Components", components);
    }

    /**
     * GET_DOCTYPES: the document types (those of DocumentServices) in DocTypes.
     */
    public void getDocTypes(Request request, Reply reply)
    {
        HdaResultSet types = new HdaResultSet(Arrays.asList(new String[] {"dDocType", "dDescription"}));
        for (int i = 0; i < DocumentServices.s_docTypes.length; i++)
        {
            types.addRow(DocumentServices.s_docTypes[i]);
        }
        reply.getData().putResultSet("DocTypes", types);
    }

    /**
     * GET_DATARESULTSET: the rows of the table of dataSource (s_dataSources) that match
     * whereClause (see Condition), sorted by orderClause ("[order by] column [ASC|DESC], ..."),
     * as the result set resultName (the data source's name when none is sent).
     */
    public void getDataResultSet(Request request, Reply reply) throws ServiceException
    {
        String source = request.get("dataSource");
        String table = null;
        for (int i = 0; i < s_dataSources.length; i++)
        {
            if (s_dataSources[i][0].equalsIgnoreCase(source == null ? "" : source))
            {
                table = s_dataSources[i][1];
            }
        }
        if (table == null)
        {
            throw new ServiceException("The data source '" + source + "' does not exist.");
        }
        List columns = new ArrayList();
        List rows = tableRows(table, columns);

        String where = request.get("whereClause");
        if (where != null && where.trim().length() > 0)
        {
            Condition condition = new ClauseReader(where, columns).read();
            for (Iterator it = rows.iterator(); it.hasNext();)
            {
                if (!condition.matches((Map)it.next()))
                {
                    it.remove();
                }
            }
        }
        String order = request.getData().get("orderClause", "").trim();
        if (order.toLowerCase().startsWith("order"))
        {
            order = order.substring("order".length()).trim();
            if (!order.toLowerCase().startsWith("by"))
            {
                throw new ServiceException("Unable to read the order clause '" + request.get("orderClause") + "'.");
            }
            order = order.substring("by".length());
        }
        final List keys = Services.parseSortSpec(order);
        for (int i = 0; i < keys.size(); i++)
        {
            String[] key = (String[])keys.get(i);
            key[0] = column(columns, key[0]);
        }
        Collections.sort(rows, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                for (int i = 0; i < keys.size(); i++)
                {
                    String[] key = (String[])keys.get(i);
                    int result = Services.compareValues(value((Map)a, key[0]), value((Map)b, key[0]));
                    if (result != 0)
                    {
                        return "DESC".equalsIgnoreCase(key[1]) ? -result : result;
                    }
                }
                return 0;
            }
        });

        HdaResultSet result = new HdaResultSet(columns);
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            result.addRow((Map)it.next());
        }
        reply.getData().putResultSet(request.getData().get("resultName", source), result);
    }

    /**
     * LOAD_USER_LOCALIZATION: the system locale, time zone and date format; the user's (as sent,
     * else the system's); TimeZones, TimeZoneMap (system zone to Java zone), LocaleConfigs,
     * ISOMappings and the LocaleStrings of the user's locale (the system's when it has none).
     */
    public void loadUserLocalization(Request request, Reply reply)
    {
        HdaData out = reply.getData();
        out.put("SystemLocale", SYSTEM_LOCALE);
        out.put("SystemTimeZone", SYSTEM_TIME_ZONE);
        out.put("SystemDateFormat", SYSTEM_DATE_FORMAT);
        String userLocale = request.getData().get("UserLocale", SYSTEM_LOCALE);
        out.put("UserLocale", userLocale);
        out.put("UserTimeZone", request.getData().get("UserTimeZone", SYSTEM_TIME_ZONE));
        out.put("UserDateFormat", request.getData().get("UserDateFormat", SYSTEM_DATE_FORMAT));

        HdaResultSet zones = new HdaResultSet(Arrays.asList(new String[] {"dTimeZoneName", "dDescription",
            "dTimeZoneConfig"}));
        HdaResultSet zoneMap = new HdaResultSet(Arrays.asList(new String[] {"lcSystemTimeZone",
            "lcJavaTimeZone"}));
        for (int i = 0; i < s_timeZones.length; i++)
        {
            String description = TimeZone.getTimeZone(s_timeZones[i][1]).getDisplayName(false, TimeZone.LONG,
                Locale.US);
            zones.addRow(new String[] {s_timeZones[i][0], description, s_timeZones[i][1]});
            zoneMap.addRow(s_timeZones[i]);
        }
        out.putResultSet("TimeZones", zones);
        out.putResultSet("TimeZoneMap", zoneMap);

        HdaResultSet locales = new HdaResultSet(Arrays.asList(s_localeFields));
        boolean known = false;
        for (int i = 0; i < s_locales.length; i++)
        {
            locales.addRow(s_locales[i]);
            known |= s_locales[i][0].equals(userLocale);
        }
        out.putResultSet("LocaleConfigs", locales);

        HdaResultSet mappings = new HdaResultSet(Arrays.asList(new String[] {"dIsoName", "dJavaName"}));
        for (int i = 0; i < s_isoMappings.length; i++)
        {
            mappings.addRow(s_isoMappings[i]);
        }
        out.putResultSet("ISOMappings", mappings);

        HdaResultSet strings = new HdaResultSet(Arrays.asList(new String[] {"lcKey", "lcValue"}));
        String stringsLocale = known ? userLocale : SYSTEM_LOCALE;
        for (int i = 0; i < s_strings.length; i++)
        {
            if (s_strings[i][0].equals(stringsLocale))
            {
                strings.addRow(new String[] {s_strings[i][1], s_strings[i][2]});
            }
        }
        out.putResultSet("LocaleStrings", strings);
    }

    /**
     * EDIT_METADATA: sets the definition columns sent (s_metaFields) on the document metadata
     * field dName, marks the metadata subject changed, reloads the schema and answers with all
     * definitions: DocMetaDefinition and UserMetaDefinition.
     */
    public void editMetadata(Request request, Reply reply) throws ServiceException
    {
        String name = request.get("dName");
        if (Services.isEmpty(name))
        {
            throw new ServiceException("EDIT_METADATA needs the dName of the field to edit.");
        }
        synchronized (m_metaDefinitions)
        {
            Map definition = null;
            for (Iterator it = m_metaDefinitions.iterator(); it.hasNext();)
            {
                Map candidate = (Map)it.next();
                if (candidate.get("dName").equals(name))
                {
                    definition = candidate;
                }
            }
            if (definition == null)
            {
                throw new ServiceException("The metadata field '" + name + "' does not exist.");
            }
            for (int i = 1; i < s_metaFields.length; i++)
            {
                String value = request.get(s_metaFields[i]);
                if (value != null)
                {
                    definition.put(s_metaFields[i], value);
                }
            }
            m_schemaLoaded = System.currentTimeMillis();
            m_store.setChangeTime(METADATA_SUBJECT, m_schemaLoaded);
            publishBaseJavascript();
        }
        HdaData out = reply.getData();
        out.putResultSet("DocMetaDefinition", metaDefinitions());
        HdaResultSet users = new HdaResultSet(Arrays.asList(s_userMetaFields));
        for (int i = 0; i < s_userMetaDefinitions.length; i++)
        {
            users.addRow(s_userMetaDefinitions[i]);
        }
        out.putResultSet("UserMetaDefinition", users);
    }

    /**
     * GET_SCHEMA_FIELDS: one SchemaFields row per document metadata field: schObjectName,
     * schDataClass "field" and schFieldDefinition, an HDA text of the field's definition with
     * its schema settings (see fieldDefinition).
     */
    public void getSchemaFields(Request request, Reply reply)
    {
        HdaResultSet fields = new HdaResultSet(Arrays.asList(new String[] {"schObjectName", "schDataClass",
            "schFieldDefinition"}));
        synchronized (m_metaDefinitions)
        {
            for (Iterator it = m_metaDefinitions.iterator(); it.hasNext();)
            {
                Map definition = (Map)it.next();
                fields.addRow(new String[] {(String)definition.get("dName"), "field",
                    fieldDefinition(definition).toHda("UTF8")});
            }
        }
        reply.getData().putResultSet("SchemaFields", fields);
    }

    /**
     * GET_SCHEMA_VIEW_FRAGMENT: the settings of the view schViewName and its rows, as a result
     * set named after the view; with schRelationName only the rows that relation gives for the
     * parent value schParentValue.
     */
    public void getSchemaViewFragment(Request request, Reply reply) throws ServiceException
    {
        String[] view = view(request.get("schViewName"));
        HdaData out = reply.getData();
        out.put("schViewName", view[0]);
        out.put("schViewType", view[1]);
        out.put("schTableName", view[2]);
        out.put("schPublishedTableName", view[2]);
        out.put("schViewColumns", view[3]);
        out.put("schInternalColumn", view[4]);
        out.put("schLabelColumn", view[5]);
        out.put("schSortField", view[6]);
        out.put("schSortOrder", view[7]);
        out.put("schCriteriaField0", view[8]);
        out.put("schTableView", view[1].equals("table") ? "1" : "0");
        out.put("schServerSorted", "1");
        out.put("schClientSorted", "0");
        out.put("schDatabaseSorted", "0");
        out.put("schForceLogin", "0");
        out.put("schVersion", "1");
        out.put("PublishViewData", "1");
        HdaResultSet rows = new HdaResultSet(Arrays.asList(view[3].split(",")));
        List selected = fragmentRows(view, request);
        for (int i = 0; i < selected.size(); i++)
        {
            rows.addRow((String[])selected.get(i));
        }
        out.putResultSet(view[0], rows);
    }

    /**
     * GET_SCHEMA_VIEW_FRAGMENT_STREAM: the rows of GET_SCHEMA_VIEW_FRAGMENT as a JavaScript file
     * "view.js" that sets a variable named after the view to an array of rows.
     */
    public void getSchemaViewFragmentStream(Request request, Reply reply) throws ServiceException
    {
        String[] view = view(request.get("schViewName"));
        List selected = fragmentRows(view, request);
        StringBuffer script = new StringBuffer();
        script.append("// rows of the schema view ").append(view[0]).append(" (").append(view[3]).append(")");
        if (!Services.isEmpty(request.get("schRelationName")))
        {
            script.append(", relation ").append(request.get("schRelationName")).append(", parent value ")
                .append(request.getData().get("schParentValue", ""));
        }
        script.append("\nvar ").append(view[0]).append(" = [");
        for (int i = 0; i < selected.size(); i++)
        {
            script.append(i > 0 ? "," : "").append("\n    ").append(jsArray((String[])selected.get(i)));
        }
        script.append("\n];\n");
        reply.setFile(view[0] + ".js", "application/x-javascript", utf8(script.toString()));
    }

    /**
     * Puts the schema's base JavaScript into the web layout at BASE_JAVASCRIPT: the fields with
     * their caption, type and views, the views and the relations.
     */
    protected void publishBaseJavascript()
    {
        StringBuffer script = new StringBuffer("// schema of the stand-in content server\n");
        script.append("var schemaFields = {");
        synchronized (m_metaDefinitions)
        {
            for (int i = 0; i < m_metaDefinitions.size(); i++)
            {
                Map definition = (Map)m_metaDefinitions.get(i);
                String[] schema = schemaField((String)definition.get("dName"));
                script.append(i > 0 ? "," : "").append("\n    ").append(jsString((String)definition.get("dName")))
                    .append(": {caption: ").append(jsString((String)definition.get("dCaption")))
                    .append(", type: ").append(jsString((String)definition.get("dType")))
                    .append(", view: ").append(jsString(schema[1]))
                    .append(", dependentField: ").append(jsString(schema[2]))
                    .append(", relation: ").append(jsString(schema[3])).append("}");
            }
        }
        script.append("\n};\nvar schemaViews = {");
        for (int i = 0; i < s_views.length; i++)
        {
            script.append(i > 0 ? "," : "").append("\n    ").append(jsString(s_views[i][0]))
                .append(": {table: ").append(jsString(s_views[i][2]))
                .append(", columns: ").append(jsArray(s_views[i][3].split(",")))
                .append(", internalColumn: ").append(jsString(s_views[i][4]))
                .append(", labelColumn: ").append(jsString(s_views[i][5])).append("}");
        }
        script.append("\n};\nvar schemaRelations = {");
        for (int i = 0; i < s_relations.length; i++)
        {
            script.append(i > 0 ? "," : "").append("\n    ").append(jsString(s_relations[i][0]))
                .append(": {parentView: ").append(jsString(s_relations[i][1]))
                .append(", parentColumn: ").append(jsString(s_relations[i][2]))
                .append(", childView: ").append(jsString(s_relations[i][3]))
                .append(", childColumn: ").append(jsString(s_relations[i][4])).append("}");
        }
        script.append("\n};\n");
        m_store.putWebFile(BASE_JAVASCRIPT, utf8(script.toString()));
    }

    /**
     * Returns the HDA data of a schema field: the metadata definition's columns and the schema
     * settings schFieldName and schMetaFieldName (the field), schOptionViewKey,
     * schDependentField, schDependentRelationship, schUseViewList, schUseOptionList,
     * schUseTreeControl, schDocumentMetaField, schMetaData, schDependentList and schLastLoaded.
     */
    protected HdaData fieldDefinition(Map definition)
    {
        HdaData data = new HdaData();
        data.getLocalData().putAll(definition);
        String name = (String)definition.get("dName");
        String[] schema = schemaField(name);
        data.put("schFieldName", name);
        data.put("schMetaFieldName", name);
        data.put("schOptionViewKey", schema[1]);
        data.put("schDependentField", schema[2]);
        data.put("schDependentRelationship", schema[3]);
        data.put("schUseViewList", schema[1].length() > 0 ? "1" : "0");
        data.put("schUseOptionList", (String)definition.get("dIsOptionList"));
        data.put("schUseTreeControl", "0");
        data.put("schDocumentMetaField", "1");
        data.put("schMetaData", "1");
        data.put("schDependentList", schema[2].length() > 0 ? "1" : "0");
        data.put("schLastLoaded", String.valueOf(m_schemaLoaded));
        return data;
    }

    /**
     * Returns the schema side of a field (s_schemaFields), empty for a field without a view.
     */
    protected static String[] schemaField(String name)
    {
        for (int i = 0; i < s_schemaFields.length; i++)
        {
            if (s_schemaFields[i][0].equals(name))
            {
                return s_schemaFields[i];
            }
        }
        return new String[] {name, "", "", ""};
    }

    /**
     * Returns the view of that name.
     */
    protected static String[] view(String name) throws ServiceException
    {
        if (Services.isEmpty(name))
        {
            throw new ServiceException("The schema view fragment needs a schViewName.");
        }
        for (int i = 0; i < s_views.length; i++)
        {
            if (s_views[i][0].equals(name))
            {
                return s_views[i];
            }
        }
        throw new ServiceException("The schema view '" + name + "' does not exist.");
    }

    /**
     * Returns the rows (String[]) of a view sorted by its sort field; with schRelationName, a
     * relation whose child is the view, only the rows whose child column holds schParentValue.
     */
    protected static List fragmentRows(String[] view, Request request) throws ServiceException
    {
        List columns = Arrays.asList(view[3].split(","));
        List rows = new ArrayList();
        for (int i = 0; i < s_viewRows.length; i++)
        {
            if (s_viewRows[i][0].equals(view[0]))
            {
                rows.addAll(Arrays.asList((String[][])s_viewRows[i][1]));
            }
        }
        String relationName = request.get("schRelationName");
        if (!Services.isEmpty(relationName))
        {
            String[] relation = null;
            for (int i = 0; i < s_relations.length; i++)
            {
                if (s_relations[i][0].equals(relationName) && s_relations[i][3].equals(view[0]))
                {
                    relation = s_relations[i];
                }
            }
            if (relation == null)
            {
                throw new ServiceException("The view '" + view[0] + "' has no relation '" + relationName + "'.");
            }
            int column = columns.indexOf(relation[4]);
            String parent = request.getData().get("schParentValue", "");
            for (Iterator it = rows.iterator(); it.hasNext();)
            {
                if (!((String[])it.next())[column].equals(parent))
                {
                    it.remove();
                }
            }
        }
        final int sort = columns.indexOf(view[6]);
        final boolean descending = view[7].equalsIgnoreCase("desc");
        Collections.sort(rows, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                int result = Services.compareValues(((String[])a)[sort], ((String[])b)[sort]);
                return descending ? -result : result;
            }
        });
        return rows;
    }

    /**
     * Returns the document metadata definitions as the result set DocMetaDefinition.
     */
    protected HdaResultSet metaDefinitions()
    {
        HdaResultSet definitions = new HdaResultSet(Arrays.asList(s_metaFields));
        synchronized (m_metaDefinitions)
        {
            for (Iterator it = m_metaDefinitions.iterator(); it.hasNext();)
            {
                definitions.addRow((Map)it.next());
            }
        }
        return definitions;
    }

    /**
     * Returns copies of the rows (Map) of a table, DocumentHistory or Revisions, and adds its
     * column names to the list given.
     */
    protected List tableRows(String table, List columns)
    {
        List rows = new ArrayList();
        if (table.equalsIgnoreCase("DocumentHistory"))
        {
            columns.addAll(Arrays.asList(s_historyFields));
            for (Iterator it = m_store.getHistory().iterator(); it.hasNext();)
            {
                rows.add(new LinkedHashMap((Map)it.next()));
            }
            return rows;
        }
        columns.addAll(Arrays.asList(s_revisionFields));
        synchronized (m_store)
        {
            for (Iterator it = m_store.getLatestRevisions().iterator(); it.hasNext();)
            {
                List revisions = m_store.getRevisions(((Revision)it.next()).get("dDocName"));
                for (int i = 0; i < revisions.size(); i++)
                {
                    Map row = new LinkedHashMap(((Revision)revisions.get(i)).getFields());
                    HdaResultSet.addFieldNames(columns, row);
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * Returns the column of the list that has the name, without regard to case.
     *
     * @throws IllegalArgumentException if there is none
     */
    protected static String column(List columns, String name)
    {
        for (int i = 0; i < columns.size(); i++)
        {
            if (((String)columns.get(i)).equalsIgnoreCase(name))
            {
                return (String)columns.get(i);
            }
        }
        throw new IllegalArgumentException("Unknown column '" + name + "'.");
    }

    /**
     * Returns a row's value of a column, or "".
     */
    protected static String value(Map row, String column)
    {
        Object value = row.get(column);
        return value == null ? "" : value.toString();
    }

    /**
     * Returns a map of the names to the values, in order.
     */
    protected static Map row(String[] names, String[] values)
    {
        Map row = new LinkedHashMap();
        for (int i = 0; i < names.length; i++)
        {
            row.put(names[i], values[i]);
        }
        return row;
    }

    /**
     * Returns a text as a JavaScript string literal.
     */
    protected static String jsString(String text)
    {
        StringBuffer out = new StringBuffer("\"");
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '"' || c == '\\')
            {
                out.append('\\');
            }
            out.append(c);
        }
        return out.append('"').toString();
    }

    /**
     * Returns texts as a JavaScript array literal.
     */
    protected static String jsArray(String[] texts)
    {
        StringBuffer out = new StringBuffer("[");
        for (int i = 0; i < texts.length; i++)
        {
            out.append(i > 0 ? ", " : "").append(jsString(texts[i]));
        }
        return out.append(']').toString();
    }

    /**
     * Returns the UTF-8 bytes of a text.
     */
    protected static byte[] utf8(String text)
    {
        try
        {
            return text.getBytes("UTF8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException("UTF8 is not supported: " + e);
        }
    }

    /**
     * A where clause as read by ClauseReader: an "and", "or" or "not" of other conditions, or a
     * comparison (=, <>, !=, <, <=, >, >=) of two operands, each a column or a value. Values are
     * compared as Services.compareValues does: as whole numbers, as dates or as text without
     * regard to case.
     */
    protected static class Condition
    {
        /** and, or, not, or the comparison operator. */
        protected String m_operator;

        /** The conditions joined by and/or, or negated by not (m_left). */
        protected Condition m_left;

        /** The second condition joined by and/or. */
        protected Condition m_right;

        /** The operands of a comparison: {column, null} or {null, value}; {null, null} is null. */
        protected String[] m_first;

        /** The second operand of a comparison. */
        protected String[] m_second;

        /**
         * Tells whether a row (column name to value) meets the condition.
         */
        public boolean matches(Map row)
        {
            if (m_operator.equals("and"))
            {
                return m_left.matches(row) && m_right.matches(row);
            }
            if (m_operator.equals("or"))
            {
                return m_left.matches(row) || m_right.matches(row);
            }
            if (m_operator.equals("not"))
            {
                return !m_left.matches(row);
            }
            String first = operand(m_first, row);
            String second = operand(m_second, row);
            if (first == null || second == null)
            {
                // a null value (the max of no rows) compares to nothing
                return false;
            }
            int result = Services.compareValues(first, second);
            if (m_operator.equals("="))
            {
                return result == 0;
            }
            if (m_operator.equals("<>") || m_operator.equals("!="))
            {
                return result != 0;
            }
            if (m_operator.equals("<"))
            {
                return result < 0;
            }
            if (m_operator.equals("<="))
            {
                return result <= 0;
            }
            if (m_operator.equals(">"))
            {
                return result > 0;
            }
            return result >= 0;
        }

        /**
         * Returns the value of an operand for a row, or null.
         */
        protected static String operand(String[] operand, Map row)
        {
            return operand[0] != null ? value(row, operand[0]) : operand[1];
        }
    }

    /** The comparison operators of a where clause. */
    protected static final List s_comparisons = Arrays.asList(new String[] {"=", "<>", "!=", "<", "<=",
        ">", ">="});

    /**
     * Reads a where clause into a Condition:
     * <pre>
     *   clause     = and {"or" and}
     *   and        = not {"and" not}
     *   not        = "not" not | "(" clause ")" | operand operator operand
     *   operand    = column | 'text' | number | { ts 'yyyy-MM-dd HH:mm:ss' }
     *              | (select max (column) from table)
     * </pre>
     * Words are not case-sensitive. The values are taken from the text as they are and never
     * put back into a text: a timestamp (in the system time zone) becomes a date of the
     * stand-in's format, and a subquery the largest value of the column in that table.
     */
    protected class ClauseReader
    {
        /** The clause read. */
        protected String m_text;

        /** The columns of the table queried. */
        protected List m_columns;

        /** The tokens: String[] {kind, text}, kind "text" (quoted), "word" or "symbol". */
        protected List m_tokens = new ArrayList();

        /** The index of the next token. */
        protected int m_next = 0;

        /**
         * Splits a clause into tokens.
         *
         * @throws ServiceException if a quoted text is not closed
         */
        public ClauseReader(String text, List columns) throws ServiceException
        {
            m_text = text;
            m_columns = columns;
            int i = 0;
            while (i < text.length())
            {
                char c = text.charAt(i);
                if (Character.isWhitespace(c))
                {
                    i++;
                }
                else if (c == '\'')
                {
                    StringBuffer quoted = new StringBuffer();
                    for (i++; ; i++)
                    {
                        if (i >= text.length())
                        {
                            throw error("a quoted text is not closed");
                        }
                        if (text.charAt(i) == '\'')
                        {
                            if (i + 1 < text.length() && text.charAt(i + 1) == '\'')
                            {
                                i++;
                            }
                            else
                            {
                                break;
                            }
                        }
                        quoted.append(text.charAt(i));
                    }
                    i++;
                    m_tokens.add(new String[] {"text", quoted.toString()});
                }
                else if (Character.isLetterOrDigit(c) || c == '_' || c == '.'
                    || (c == '-' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))))
                {
                    int start = i++;
                    while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i))
                        || text.charAt(i) == '_' || text.charAt(i) == '.'))
                    {
                        i++;
                    }
                    m_tokens.add(new String[] {"word", text.substring(start, i)});
                }
                else if ((c == '<' || c == '>' || c == '!') && i + 1 < text.length()
                    && (text.charAt(i + 1) == '=' || (c == '<' && text.charAt(i + 1) == '>')))
                {
                    m_tokens.add(new String[] {"symbol", text.substring(i, i + 2)});
                    i += 2;
                }
                else
                {
                    m_tokens.add(new String[] {"symbol", String.valueOf(c)});
                    i++;
                }
            }
        }

        /**
         * Reads the whole clause.
         *
         * @throws ServiceException if it is not of the form above
         */
        public Condition read() throws ServiceException
        {
            Condition condition = readOr();
            if (m_next < m_tokens.size())
            {
                throw error("'" + token(m_next)[1] + "' was not expected");
            }
            return condition;
        }

        /**
         * Reads conditions joined by "or".
         */
        protected Condition readOr() throws ServiceException
        {
            Condition condition = readAnd();
            while (isWord(m_next, "or"))
            {
                m_next++;
                condition = join("or", condition, readAnd());
            }
            return condition;
        }

        /**
         * Reads conditions joined by "and".
         */
        protected Condition readAnd() throws ServiceException
        {
            Condition condition = readNot();
            while (isWord(m_next, "and"))
            {
                m_next++;
                condition = join("and", condition, readNot());
            }
            return condition;
        }

        /**
         * Reads a negation, a clause in parentheses or a comparison.
         */
        protected Condition readNot() throws ServiceException
        {
            if (isWord(m_next, "not"))
            {
                m_next++;
                return join("not", readNot(), null);
            }
            if (isSymbol(m_next, "(") && !isWord(m_next + 1, "select"))
            {
                m_next++;
                Condition condition = readOr();
                expect("symbol", ")");
                return condition;
            }
            Condition comparison = new Condition();
            comparison.m_first = readOperand();
            String[] operator = token(m_next++);
            if (!operator[0].equals("symbol") || !s_comparisons.contains(operator[1]))
            {
                throw error("'" + operator[1] + "' is not a comparison");
            }
            comparison.m_operator = operator[1];
            comparison.m_second = readOperand();
            return comparison;
        }

        /**
         * Reads an operand: {column, null} or {null, value}.
         */
        protected String[] readOperand() throws ServiceException
        {
            String[] token = token(m_next++);
            if (token[0].equals("text"))
            {
                return new String[] {null, token[1]};
            }
            if (token[0].equals("word"))
            {
                if (Character.isDigit(token[1].charAt(0)) || token[1].charAt(0) == '-')
                {
                    return new String[] {null, token[1]};
                }
                return new String[] {column(m_columns, token[1]), null};
            }
            if (token[1].equals("{"))
            {
                expect("word", "ts");
                String timestamp = expect("text", null);
                expect("symbol", "}");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone(SYSTEM_TIME_ZONE));
                format.setLenient(false);
                try
                {
                    return new String[] {null, Services.formatDate(format.parse(timestamp))};
                }
                catch (ParseException e)
                {
                    throw error("the timestamp '" + timestamp + "' is not of the form yyyy-MM-dd HH:mm:ss");
                }
            }
            if (token[1].equals("("))
            {
                expect("word", "select");
                expect("word", "max");
                expect("symbol", "(");
                String name = expect("word", null);
                expect("symbol", ")");
                expect("word", "from");
                String table = expect("word", null);
                expect("symbol", ")");
                List columns = new ArrayList();
                List rows = tableRows(table, columns);
                String max = null;
                name = column(columns, name);
                for (Iterator it = rows.iterator(); it.hasNext();)
                {
                    String value = value((Map)it.next(), name);
                    if (max == null || Services.compareValues(value, max) > 0)
                    {
                        max = value;
                    }
                }
                // the max of no rows is null
                return new String[] {null, max};
            }
            throw error("'" + token[1] + "' is not a column or a value");
        }

        /**
         * Returns a node joining conditions.
         */
        protected Condition join(String operator, Condition left, Condition right)
        {
            Condition condition = new Condition();
            condition.m_operator = operator;
            condition.m_left = left;
            condition.m_right = right;
            return condition;
        }

        /**
         * Takes the next token, which must be of the kind and, if text is not null, have that
         * text (words without regard to case); returns its text.
         */
        protected String expect(String kind, String text) throws ServiceException
        {
            String[] token = token(m_next++);
            if (!token[0].equals(kind) || (text != null && !token[1].equalsIgnoreCase(text)))
            {
                throw error("'" + (text != null ? text : "a " + kind) + "' was expected instead of '"
                    + token[1] + "'");
            }
            return token[1];
        }

        /**
         * Returns the token at the index.
         */
        protected String[] token(int index) throws ServiceException
        {
            if (index >= m_tokens.size())
            {
                throw error("it ends too soon");
            }
            return (String[])m_tokens.get(index);
        }

        /**
         * Tells whether the token at the index is that word, without regard to case.
         */
        protected boolean isWord(int index, String word)
        {
            return index < m_tokens.size() && ((String[])m_tokens.get(index))[0].equals("word")
                && ((String[])m_tokens.get(index))[1].equalsIgnoreCase(word);
        }

        /**
         * Tells whether the token at the index is that symbol.
         */
        protected boolean isSymbol(int index, String symbol)
        {
            return index < m_tokens.size() && ((String[])m_tokens.get(index))[0].equals("symbol")
                && ((String[])m_tokens.get(index))[1].equals(symbol);
        }

        /**
         * Returns the error for a clause that cannot be read.
         */
        protected ServiceException error(String reason)
        {
            return new ServiceException("Unable to read the where clause '" + m_text + "': " + reason + ".");
        }
    }
}
