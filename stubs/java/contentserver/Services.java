/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * The services of the stand-in, answered from its document store. Each service is one public
 * method taking the request and the reply; s_services maps the IdcService name to that method's
 * name, so a new service is one method and one entry. Every reply starts as a copy of the
 * request's LocalData with StatusCode 0 and dUser; a service that throws ServiceException (or
 * meets a query it cannot read) answers StatusCode -1 with the message as StatusMessage.
 */
public class Services
{
    /** Method name by IdcService name. */
    protected static final Map s_services = new LinkedHashMap();

    static
    {
        s_services.put("PING_SERVER", "pingServer");
        s_services.put("CHECKIN_UNIVERSAL", "checkinUniversal");
        s_services.put("DOC_INFO", "docInfo");
        s_services.put("DOC_INFO_BY_NAME", "docInfoByName");
        s_services.put("GET_FILE", "getFile");
        s_services.put("GET_SEARCH_RESULTS", "getSearchResults");
        s_services.put("GET_UNIVERSAL_SEARCH_RESULTS", "getSearchResults");
    }

    /**
     * The classes of the further service areas. Each has a public constructor taking this
     * Services and registers its own services with register().
     */
    protected static final String[] s_areas = {
        "UserServices",
        "DocumentServices",
        "FileServices",
        "FolderServices",
        "SubscriptionServices",
        "WorkflowServices",
        "AdminServices",
        "VaultServices",
    };

    /** Handler object by IdcService name, for the services the areas register. */
    protected Map m_handlers = new LinkedHashMap();

    /** Method name by IdcService name, for the services the areas register. */
    protected Map m_methods = new LinkedHashMap();

    /** Rows per search page when the request names no ResultCount. */
    public static final int DEFAULT_RESULT_COUNT = 25;

    /** The format of the dates the stand-in sets; the API's default date pattern reads it. */
    protected static final String DATE_PATTERN = "MM/dd/yyyy h:mm:ss a";

    /** The documents. */
    protected DocumentStore m_store;

    /** The start of the web address given for a document (DocUrl, dURL); nothing serves it. */
    protected String m_webRoot;

    /**
     * Creates the services over a store.
     *
     * @param webRoot the start of the document addresses, ending in '/'
     */
    public Services(DocumentStore store, String webRoot)
    {
        m_store = store;
        m_webRoot = webRoot;
        for (int i = 0; i < s_areas.length; i++)
        {
            try
            {
                Class.forName("contentserver." + s_areas[i])
                    .getConstructor(new Class[] {Services.class}).newInstance(new Object[] {this});
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Cannot create the service area " + s_areas[i] + ": " + e);
            }
        }
    }

    /**
     * Registers a service of an area: the IdcService name is answered by the named public method
     * of the handler, taking the request and the reply.
     */
    public void register(String service, Object handler, String methodName)
    {
        m_handlers.put(service, handler);
        m_methods.put(service, methodName);
    }

    /**
     * Returns the document store the services share.
     */
    public DocumentStore getStore()
    {
        return m_store;
    }

    /**
     * Runs the service the request names and returns its reply.
     */
    public Reply execute(Request request)
    {
        Reply reply = new Reply();
        HdaData out = reply.getData();
        out.getLocalData().putAll(request.getData().getLocalData());
        out.put("StatusCode", "0");
        out.put("dUser", request.getUser());

        String service = request.getService();
        Object handler = this;
        String methodName = service == null ? null : (String)s_services.get(service);
        if (methodName == null && service != null)
        {
            handler = m_handlers.get(service);
            methodName = (String)m_methods.get(service);
        }
        if (methodName == null)
        {
            reply.setError("Unable to execute service " + service
                + ": the stand-in content server does not know this service.");
            return reply;
        }
        try
        {
            Method method = handler.getClass().getMethod(methodName, new Class[] {Request.class, Reply.class});
            method.invoke(handler, new Object[] {request, reply});
            // the document history and the monitored subjects and topics
            AdminServices.serviceDone(m_store, request, reply);
            // the CIS component's relative web root of a file reply
            VaultServices.serviceDone(this, request, reply);
        }
        catch (InvocationTargetException e)
        {
            Throwable cause = e.getTargetException();
            if (!(cause instanceof ServiceException) && !(cause instanceof IllegalArgumentException))
            {
                cause.printStackTrace();
            }
            reply.setError(cause.getMessage() != null ? cause.getMessage() : cause.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            reply.setError("The stand-in content server failed in " + service + ": " + e);
        }
        return reply;
    }

    /**
     * PING_SERVER: answers who is logged in.
     */
    public void pingServer(Request request, Reply reply)
    {
        reply.getData().put("StatusMessage", "You are logged in as '" + request.getUser() + "'.");
    }

    /**
     * CHECKIN_UNIVERSAL: stores the uploaded primaryFile (and alternateFile, if sent; or the local
     * files that primaryFile and alternateFile name, as the path variant sends them) with the
     * d/x metadata fields of LocalData as a new document, or as a new revision when dDocName names
     * a known document. The reply's LocalData holds all fields of the new revision and
     * dAction=Checkin.
     */
    public void checkinUniversal(Request request, Reply reply) throws ServiceException
    {
        // the path variant (checkinFile, checkinRevision) sends paths instead of uploads
        DocumentServices.readNamedFiles(request);
        byte[] bytes = request.getFileBytes("primaryFile");
        if (bytes == null)
        {
            throw new ServiceException("CHECKIN_UNIVERSAL needs the primary file as an upload named primaryFile.");
        }
        Map fields = new LinkedHashMap();
        for (Iterator it = request.getData().getLocalData().entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            if (isMetadataName((String)entry.getKey()))
            {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
        String fileName = fileName(request.getFileName("primaryFile"), request.get("dOriginalName"),
            request.get("dDocName"));
        String extension = extension(fileName);
        String now = formatDate(new Date());
        fields.put("dOriginalName", fileName);
        fields.put("dExtension", extension);
        fields.put("dWebExtension", extension);
        fields.put("dFileSize", String.valueOf(bytes.length));
        putIfEmpty(fields, "dFormat", mimeType(fileName));
        putIfEmpty(fields, "dDocAuthor", request.getUser());
        putIfEmpty(fields, "dInDate", now);
        fields.put("dCreateDate", now);
        fields.put("dReleaseDate", now);
        fields.put("dStatus", "RELEASED");
        fields.put("dReleaseState", "Y");
        fields.put("dProcessingState", "Y");
        fields.put("dIsCheckedOut", "0");
        fields.put("dCheckoutUser", "");

        byte[] alternateBytes = request.getFileBytes("alternateFile");
        String alternateName = alternateBytes == null ? null
            : fileName(request.getFileName("alternateFile"), null, fileName);
        if (alternateName != null)
        {
            // the web-viewable file is made from the alternate file
            fields.put("dWebExtension", extension(alternateName));
        }
        // a check-in into a folder (hasCollectionID=true) needs a known folder in dCollectionID
        FolderServices.checkCheckinFolder(this, request);
        Revision revision = m_store.checkin(fields, fileName, bytes, alternateName, alternateBytes);
        reply.getData().getLocalData().putAll(revision.getFields());
        reply.getData().put("dAction", "Checkin");
    }

    /**
     * DOC_INFO: the revision with the dID sent.
     */
    public void docInfo(Request request, Reply reply) throws ServiceException
    {
        putDocInfo(reply, selectByID(request));
    }

    /**
     * DOC_INFO_BY_NAME: the revision of dDocName that RevisionSelectionMethod picks.
     */
    public void docInfoByName(Request request, Reply reply) throws ServiceException
    {
        putDocInfo(reply, selectByName(request));
    }

    /**
     * GET_FILE: the file of the revision with the dID sent, or else of the revision of dDocName
     * that RevisionSelectionMethod picks. Rendition Primary (the default) gives the primary file,
     * Alternate the alternate one, and Web the alternate one if there is one, else the primary.
     */
    public void getFile(Request request, Reply reply) throws ServiceException
    {
        Revision revision = isEmpty(request.get("dID")) ? selectByName(request) : selectByID(request);
        String rendition = request.getData().get("Rendition", "Primary");
        boolean web = rendition.equalsIgnoreCase("Web");
        if (rendition.equalsIgnoreCase("Primary") || web && revision.getAlternateBytes() == null)
        {
            reply.setFile(revision.getFileName(), mimeType(revision.getFileName()), revision.getFileBytes());
        }
        else if ((rendition.equalsIgnoreCase("Alternate") || web) && revision.getAlternateBytes() != null)
        {
            reply.setFile(revision.getAlternateName(), mimeType(revision.getAlternateName()),
                revision.getAlternateBytes());
        }
        else
        {
            throw new ServiceException("The revision with dID " + revision.get("dID") + " has no "
                + rendition + " rendition.");
        }
    }

    /**
     * GET_SEARCH_RESULTS and GET_UNIVERSAL_SEARCH_RESULTS: the latest revisions that match
     * QueryText (see SearchQuery), sorted by SortField in SortOrder (ASC or DESC; in the order
     * the documents were created when no field is named) or, when the multisort component's
     * SortSpec is sent, by its comma-separated "field [ASC|DESC]" keys in turn (SortSpec then
     * replaces SortField), the page of ResultCount rows from StartRow (1-based) in SearchResults,
     * every page in NavigationPages, and TotalRows, StartRow, EndRow and TotalDocsProcessed.
     */
    public void getSearchResults(Request request, Reply reply)
    {
        HdaData out = reply.getData();
        SearchQuery query = new SearchQuery(request.get("QueryText"));
        int count = parsePositive(request.get("ResultCount"), DEFAULT_RESULT_COUNT);
        int start = parsePositive(request.get("StartRow"), 1);

        List latest = m_store.getLatestRevisions();
        List found = new ArrayList();
        for (Iterator it = latest.iterator(); it.hasNext();)
        {
            Revision revision = (Revision)it.next();
            if (query.matches(revision))
            {
                found.add(revision);
            }
        }
        final String sortField = request.get("SortField");
        final List sortSpec = parseSortSpec(request.get("SortSpec"));
        if (!sortSpec.isEmpty())
        {
            Collections.sort(found, new Comparator()
            {
                public int compare(Object a, Object b)
                {
                    for (int i = 0; i < sortSpec.size(); i++)
                    {
                        String[] key = (String[])sortSpec.get(i);
                        int result = compareValues(((Revision)a).get(key[0]), ((Revision)b).get(key[0]));
                        if (result != 0)
                        {
                            return "DESC".equalsIgnoreCase(key[1]) ? -result : result;
                        }
                    }
                    return 0;
                }
            });
        }
        else if (!isEmpty(sortField))
        {
            final boolean descending = "DESC".equalsIgnoreCase(request.get("SortOrder"));
            Collections.sort(found, new Comparator()
            {
                public int compare(Object a, Object b)
                {
                    int result = compareValues(((Revision)a).get(sortField), ((Revision)b).get(sortField));
                    return descending ? -result : result;
                }
            });
        }

        int total = found.size();
        int end = Math.min(start - 1 + count, total);
        List page = start - 1 < end ? found.subList(start - 1, end) : new ArrayList();
        List fields = new ArrayList();
        for (Iterator it = page.iterator(); it.hasNext();)
        {
            HdaResultSet.addFieldNames(fields, ((Revision)it.next()).getFields());
        }
        fields.add("dURL");
        HdaResultSet results = new HdaResultSet(fields);
        for (Iterator it = page.iterator(); it.hasNext();)
        {
            Revision revision = (Revision)it.next();
            Map row = new LinkedHashMap(revision.getFields());
            row.put("dURL", url(revision));
            results.addRow(row);
        }
        out.putResultSet("SearchResults", results);

        List pageFields = new ArrayList();
        pageFields.add("dStartRow");
        pageFields.add("dEndRow");
        pageFields.add("dPageIndex");
        HdaResultSet pages = new HdaResultSet(pageFields);
        for (int first = 1, index = 1; first <= total; first += count, index++)
        {
            pages.addRow(new String[] {String.valueOf(first),
                String.valueOf(Math.min(first + count - 1, total)), String.valueOf(index)});
        }
        out.putResultSet("NavigationPages", pages);

        out.put("TotalRows", String.valueOf(total));
        out.put("StartRow", String.valueOf(start));
        out.put("EndRow", String.valueOf(end));
        out.put("ResultCount", String.valueOf(count));
        out.put("TotalDocsProcessed", String.valueOf(latest.size()));
    }

    /**
     * Reads a multisort SortSpec, "field [ASC|DESC]" keys separated by commas, into String[]
     * {field, order} (order ASC when not given); empty for an empty or missing spec.
     *
     * @throws IllegalArgumentException if a key is not of that form
     */
    protected static List parseSortSpec(String sortSpec)
    {
        List keys = new ArrayList();
        String[] parts = isEmpty(sortSpec) ? new String[0] : sortSpec.split(",");
        for (int i = 0; i < parts.length; i++)
        {
            String[] words = parts[i].trim().split("\\s+");
            if (words[0].length() == 0 || words.length > 2 || (words.length == 2
                && !words[1].equalsIgnoreCase("ASC") && !words[1].equalsIgnoreCase("DESC")))
            {
                throw new IllegalArgumentException("Unable to read the SortSpec '" + sortSpec
                    + "': expected keys \"field [ASC|DESC]\" separated by commas.");
            }
            keys.add(new String[] {words[0], words.length == 2 ? words[1] : "ASC"});
        }
        return keys;
    }

    /**
     * Puts a revision's DOC_INFO row, its document's REVISION_HISTORY (newest first), DOC_LATEST_ID
     * (the dID of the document's latest revision) and DocUrl into the reply.
     */
    protected void putDocInfo(Reply reply, Revision revision)
    {
        HdaData out = reply.getData();
        HdaResultSet info = new HdaResultSet(new ArrayList(revision.getFields().keySet()));
        info.addRow(revision.getFields());
        out.putResultSet("DOC_INFO", info);

        String[] historyFields = {"dID", "dDocName", "dRevLabel", "dRevisionID", "dFormat",
            "dProcessingState", "dStatus", "dInDate", "dOutDate"};
        List names = new ArrayList();
        for (int i = 0; i < historyFields.length; i++)
        {
            names.add(historyFields[i]);
        }
        HdaResultSet history = new HdaResultSet(names);
        List revisions = m_store.getRevisions(revision.get("dDocName"));
        for (int i = revisions.size() - 1; i >= 0; i--)
        {
            history.addRow(((Revision)revisions.get(i)).getFields());
        }
        out.putResultSet("REVISION_HISTORY", history);
        List latestID = new ArrayList();
        latestID.add("dID");
        HdaResultSet latest = new HdaResultSet(latestID);
        latest.addRow(((Revision)revisions.get(revisions.size() - 1)).getFields());
        out.putResultSet("DOC_LATEST_ID", latest);
        out.put("DocUrl", url(revision));
    }

    /**
     * Returns the revision named by dID.
     */
    protected Revision selectByID(Request request) throws ServiceException
    {
        String id = request.get("dID");
        if (isEmpty(id))
        {
            throw new ServiceException(request.getService() + " needs a dID.");
        }
        Revision revision = m_store.getRevision(id);
        if (revision == null)
        {
            throw new ServiceException("No revision has the dID '" + id + "'.");
        }
        return revision;
    }

    /**
     * Returns the revision of dDocName that RevisionSelectionMethod picks: Latest (the default)
     * and LatestReleased give the newest revision (every revision here is released), Specific
     * the one with the dID sent.
     */
    protected Revision selectByName(Request request) throws ServiceException
    {
        String name = request.get("dDocName");
        if (isEmpty(name))
        {
            throw new ServiceException(request.getService() + " needs a dID or a dDocName.");
        }
        List revisions = m_store.getRevisions(name);
        if (revisions.isEmpty())
        {
            throw new ServiceException("No document has the dDocName '" + name + "'.");
        }
        String method = request.getData().get("RevisionSelectionMethod", "Latest");
        if (method.equalsIgnoreCase("Latest") || method.equalsIgnoreCase("LatestReleased"))
        {
            return (Revision)revisions.get(revisions.size() - 1);
        }
        if (method.equalsIgnoreCase("Specific"))
        {
            Revision revision = selectByID(request);
            if (revisions.contains(revision))
            {
                return revision;
            }
            throw new ServiceException("The revision with dID " + request.get("dID")
                + " is not a revision of '" + name + "'.");
        }
        throw new ServiceException("Unknown RevisionSelectionMethod '" + method + "'.");
    }

    /**
     * Returns the web address given for a revision: the web root, the lower-case dDocName and the
     * file's extension.
     */
    protected String url(Revision revision)
    {
        String extension = revision.get("dExtension");
        return m_webRoot + revision.get("dDocName").toLowerCase()
            + (extension.length() > 0 ? "." + extension : "");
    }

    /**
     * Tells whether a LocalData name is a metadata field: 'd' or 'x' and then a capital, as in
     * dDocTitle or xComments.
     */
    protected static boolean isMetadataName(String name)
    {
        return name.length() > 1 && (name.charAt(0) == 'd' || name.charAt(0) == 'x')
            && Character.isUpperCase(name.charAt(1));
    }

    /**
     * Returns the file name of an upload without its directories; when the upload names none
     * (the API writes "null" for a stream without a name), the first non-empty fallback.
     */
    protected static String fileName(String uploaded, String fallback, String lastFallback)
    {
        String name = uploaded;
        if (isEmpty(name) || name.equals("null"))
        {
            name = !isEmpty(fallback) ? fallback : !isEmpty(lastFallback) ? lastFallback : "file";
        }
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(slash + 1);
    }

    /**
     * Returns the extension of a file name, lower case, or "".
     */
    protected static String extension(String fileName)
    {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
    }

    /**
     * Returns the MIME type the JDK knows for the file name, or application/octet-stream.
     */
    protected static String mimeType(String fileName)
    {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * Formats a date as the stand-in writes dates, in UTC.
     */
    protected static String formatDate(Date date)
    {
        return dateFormat().format(date);
    }

    /**
     * Compares two field values: as numbers when both are whole numbers, as dates when both are
     * dates in the stand-in's format, else as text without regard to case.
     */
    protected static int compareValues(String a, String b)
    {
        try
        {
            long x = Long.parseLong(a);
            long y = Long.parseLong(b);
            return x < y ? -1 : x == y ? 0 : 1;
        }
        catch (NumberFormatException e)
        {
            // not both numbers
        }
        try
        {
            SimpleDateFormat format = dateFormat();
            return format.parse(a).compareTo(format.parse(b));
        }
        catch (ParseException e)
        {
            // not both dates
        }
        return a.compareToIgnoreCase(b);
    }

    /**
     * Returns a new formatter for the stand-in's dates (SimpleDateFormat is not thread-safe).
     */
    protected static SimpleDateFormat dateFormat()
    {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    /**
     * Puts the value unless the map already has a non-empty one.
     */
    protected static void putIfEmpty(Map map, String name, String value)
    {
        if (isEmpty((String)map.get(name)))
        {
            map.put(name, value);
        }
    }

    /**
     * Returns the number in the text if it is a whole number of at least 1, else the default.
     */
    protected static int parsePositive(String text, int defaultValue)
    {
        try
        {
            int value = Integer.parseInt(text.trim());
            return value >= 1 ? value : defaultValue;
        }
        catch (RuntimeException e)
        {
            return defaultValue;
        }
    }

    /**
     * Tells whether a text is null or empty.
     */
    protected static boolean isEmpty(String text)
    {
        return text == null || text.length() == 0;
    }
}
