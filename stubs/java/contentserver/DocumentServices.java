/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The document services beyond check-in and DOC_INFO: the check-in and update forms, check-in
 * validation, check-out, deletes, metadata updates, the document configuration and the CIS
 * component's document information, answered from the shared store. A document's check-out
 * state lives in dIsCheckedOut and dCheckoutUser of its latest revision.
 */
public class DocumentServices
{
    /** The document types the stand-in knows: name and description. */
    protected static final String[][] s_docTypes = {
        {"Document", "Document"},
        {"Binary", "Binary file"}
    };

    /** The formats the stand-in knows: format, conversion and description. */
    protected static final String[][] s_docFormats = {
        {"text/plain", "PASSTHRU", "Plain text"},
        {"text/html", "PASSTHRU", "HTML page"},
        {"application/pdf", "PASSTHRU", "PDF document"},
        {"application/octet-stream", "PASSTHRU", "Binary file"}
    };

    /** The security groups the stand-in knows. */
    protected static final String[] s_securityGroups = {"Public", "Secure"};

    /**
     * The custom metadata fields the stand-in knows: name, caption, type, default value,
     * required (1/0), order.
     */
    protected static final String[][] s_metaDefinitions = {
        {"xComments", "Comments", "Memo", "", "0", "1"}
    };

    /** The product version the stand-in reports. */
    public static final String PRODUCT_VERSION = "stand-in";

    /**
     * The fields a new check-in takes over from a similar document (CHECKIN_SIMILAR_FORM); the
     * x fields are taken over as well.
     */
    protected static final String[] s_similarFields = {"dDocTitle", "dDocType", "dSecurityGroup",
        "dDocAccount", "dDocAuthor"};

    /**
     * The fields UPDATE_DOCINFO leaves alone: the identity, the files and the states the server
     * keeps itself.
     */
    protected static final List s_fixedFields = Arrays.asList(new String[] {"dID", "dDocName",
        "dRevisionID", "dRevClassID", "dRevLabel", "dOriginalName", "dExtension", "dWebExtension",
        "dFileSize", "dFormat", "dCreateDate", "dReleaseDate", "dStatus", "dReleaseState",
        "dProcessingState", "dIsCheckedOut", "dCheckoutUser", "dUser"});

    /** The services this area is part of. */
    protected Services m_services;

    /** The documents. */
    protected DocumentStore m_store;

    /**
     * Registers the document services.
     */
    public DocumentServices(Services services)
    {
        m_services = services;
        m_store = services.getStore();
        services.register("CHECKIN_SEL_FORM", this, "checkinForm");
        services.register("CHECKIN_SIMILAR_FORM", this, "checkinSimilarForm");
        services.register("VALIDATE_CHECKIN", this, "validateCheckin");
        services.register("GET_UPDATE_FORM", this, "updateForm");
        services.register("CHECKOUT", this, "checkout");
        services.register("CHECKOUT_BY_NAME", this, "checkoutByName");
        services.register("UNDO_CHECKOUT", this, "undoCheckout");
        services.register("UNDO_CHECKOUT_BY_NAME", this, "undoCheckoutByName");
        services.register("GET_CHECKED_OUT_ITEMS", this, "getCheckedOutItems");
        services.register("DELETE_DOC", this, "deleteDoc");
        services.register("DELETE_REV", this, "deleteRev");
        services.register("UPDATE_DOCINFO", this, "updateDocInfo");
        services.register("GET_DOC_CONFIG_INFO", this, "getDocConfigInfo");
        services.register("CIS_DOC_INFO", this, "cisDocInfo");
    }

    /**
     * CHECKIN_SEL_FORM: what a check-in needs: the types and formats, and for the revision with
     * the dID sent (if any) its DOC_INFO row, DocUrl, NextRevisionLabel and
     * CurrentRevisionCheckedOut; without a dID the NextRevisionLabel of a new document.
     */
    public void checkinForm(Request request, Reply reply) throws ServiceException
    {
        putTypesAndFormats(reply.getData());
        if (Services.isEmpty(request.get("dID")))
        {
            reply.getData().put("NextRevisionLabel", "1");
            return;
        }
        putForm(reply.getData(), m_services.selectByID(request));
    }

    /**
     * GET_UPDATE_FORM: the form of the revision with the dID sent, as CHECKIN_SEL_FORM.
     */
    public void updateForm(Request request, Reply reply) throws ServiceException
    {
        putTypesAndFormats(reply.getData());
        putForm(reply.getData(), m_services.selectByID(request));
    }

    /**
     * CHECKIN_SIMILAR_FORM: the types and formats, and in DOC_INFO the fields a new check-in
     * takes over from the revision with the dID sent (title, type, security, author, x fields).
     */
    public void checkinSimilarForm(Request request, Reply reply) throws ServiceException
    {
        Revision revision = m_services.selectByID(request);
        List names = new ArrayList(Arrays.asList(s_similarFields));
        for (Iterator it = revision.getFields().keySet().iterator(); it.hasNext();)
        {
            String name = (String)it.next();
            if (name.startsWith("x") && Services.isMetadataName(name))
            {
                names.add(name);
            }
        }
        HdaResultSet similar = new HdaResultSet(names);
        similar.addRow(revision.getFields());
        reply.getData().putResultSet("DOC_INFO", similar);
        putTypesAndFormats(reply.getData());
    }

    /**
     * VALIDATE_CHECKIN: the types and formats, and as dRevLabel the label the next check-in of
     * dDocName would get ("1" for a new document or when no dDocName is sent).
     */
    public void validateCheckin(Request request, Reply reply)
    {
        String name = request.get("dDocName");
        List revisions = Services.isEmpty(name) ? new ArrayList() : m_store.getRevisions(name);
        reply.getData().put("dRevLabel", revisions.isEmpty() ? "1"
            : nextRevisionLabel((Revision)revisions.get(revisions.size() - 1)));
        putTypesAndFormats(reply.getData());
    }

    /**
     * CHECKOUT: checks out the document of the revision with the dID sent, for the user.
     */
    public void checkout(Request request, Reply reply) throws ServiceException
    {
        setCheckedOut(request, reply, m_services.selectByID(request), true);
    }

    /**
     * CHECKOUT_BY_NAME: checks out the document dDocName, for the user.
     */
    public void checkoutByName(Request request, Reply reply) throws ServiceException
    {
        setCheckedOut(request, reply, latest(request), true);
    }

    /**
     * UNDO_CHECKOUT: undoes the check-out of the document of the revision with the dID sent.
     */
    public void undoCheckout(Request request, Reply reply) throws ServiceException
    {
        setCheckedOut(request, reply, m_services.selectByID(request), false);
    }

    /**
     * UNDO_CHECKOUT_BY_NAME: undoes the check-out of the document dDocName.
     */
    public void undoCheckoutByName(Request request, Reply reply) throws ServiceException
    {
        setCheckedOut(request, reply, latest(request), false);
    }

    /**
     * GET_CHECKED_OUT_ITEMS: the latest revision of every document checked out by the request's
     * user in CheckedOutItems, with the dataSource and the whereClause of checked-out documents.
     */
    public void getCheckedOutItems(Request request, Reply reply)
    {
        List items = new ArrayList();
        List fields = new ArrayList();
        synchronized (m_store)
        {
            for (Iterator it = m_store.getLatestRevisions().iterator(); it.hasNext();)
            {
                Revision revision = (Revision)it.next();
                if (revision.get("dIsCheckedOut").equals("1") && revision.get("dCheckoutUser").equals(request.getUser()))
                {
                    Map row = new LinkedHashMap(revision.getFields());
                    items.add(row);
                    HdaResultSet.addFieldNames(fields, row);
                }
            }
        }
        HdaResultSet checkedOut = new HdaResultSet(fields);
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            checkedOut.addRow((Map)it.next());
        }
        reply.getData().putResultSet("CheckedOutItems", checkedOut);
        reply.getData().put("dataSource", "Documents");
        reply.getData().put("whereClause", "dIsCheckedOut = 1");
    }

    /**
     * DELETE_DOC: deletes every revision of the document of the revision with the dID sent; the
     * reply holds that revision's fields.
     */
    public void deleteDoc(Request request, Reply reply) throws ServiceException
    {
        Revision revision = m_services.selectByID(request);
        m_store.deleteDocument(revision.get("dDocName"));
        reply.getData().getLocalData().putAll(revision.getFields());
    }

    /**
     * DELETE_REV: deletes the revision with the dID sent (the document with it when it was the
     * only one); the reply holds the deleted revision's fields and dAction=Delete.
     */
    public void deleteRev(Request request, Reply reply) throws ServiceException
    {
        Revision revision = m_services.selectByID(request);
        m_store.deleteRevision(revision.get("dID"));
        reply.getData().getLocalData().putAll(revision.getFields());
        reply.getData().put("dAction", "Delete");
    }

    /**
     * UPDATE_DOCINFO: sets the d/x metadata fields sent on the revision with the dID sent, whose
     * document must be dDocName; identity, file and state fields are kept. The reply holds the
     * revision's fields and dAction=Update.
     */
    public void updateDocInfo(Request request, Reply reply) throws ServiceException
    {
        Revision revision = m_services.selectByID(request);
        String name = request.get("dDocName");
        if (!revision.get("dDocName").equalsIgnoreCase(name == null ? "" : name))
        {
            throw new ServiceException("The revision with dID " + revision.get("dID")
                + " is not a revision of '" + name + "'.");
        }
        synchronized (m_store)
        {
            for (Iterator it = request.getData().getLocalData().entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry)it.next();
                String field = (String)entry.getKey();
                if (Services.isMetadataName(field) && !s_fixedFields.contains(field))
                {
                    revision.getFields().put(field, entry.getValue());
                }
            }
            reply.getData().getLocalData().putAll(revision.getFields());
        }
        reply.getData().put("dAction", "Update");
    }

    /**
     * GET_DOC_CONFIG_INFO: the types, formats, custom metadata definitions, security groups and
     * accounts (none: accounts are not used), web roots, date format, time zone and version.
     */
    public void getDocConfigInfo(Request request, Reply reply)
    {
        HdaData out = reply.getData();
        putTypesAndFormats(out);

        // the definitions EDIT_METADATA changes
        out.putResultSet("DocMetaDefinition", ((AdminServices)m_services.m_handlers.get("EDIT_METADATA")).metaDefinitions());
        out.putOptionList("securityGroups", Arrays.asList(s_securityGroups));
        out.putOptionList("docAccounts", new ArrayList());

        String root = m_services.m_webRoot;
        String host = root.substring(0, root.indexOf('/', "http://".length()));
        out.put("HttpBaseAbsoluteRoot", host + "/");
        out.put("HttpRelativeWebRoot", root.substring(host.length()));
        // This stub always reports the fixed name contentserver, where a real content server
        // reports the instance name it is configured with.
        out.put("IDCName", "contentserver");
        out.put("UseAccounts", "0");
        out.put("AutoNumber", "1");
        out.put("LocaleDateFormatPattern", Services.DATE_PATTERN);
        // This stub always reports UTC, whatever zone the machine runs in, so TimeZoneOffset is
        // always "0" (the raw offset of UTC in milliseconds). A real server reports the zone it is
        // configured with.
        out.put("TimeZoneID", "UTC");
        out.put("TimeZoneOffset", String.valueOf(TimeZone.getTimeZone("UTC").getRawOffset()));
        out.put("ProductVersion", PRODUCT_VERSION);
    }

    /**
     * CIS_DOC_INFO: the DOC_INFO row of the revision with the dID sent.
     */
    public void cisDocInfo(Request request, Reply reply) throws ServiceException
    {
        Revision revision = m_services.selectByID(request);
        HdaResultSet info = new HdaResultSet(new ArrayList(revision.getFields().keySet()));
        info.addRow(revision.getFields());
        reply.getData().putResultSet("DOC_INFO", info);
    }

    /**
     * Reads the files the path variant of CHECKIN_UNIVERSAL names in primaryFile and
     * alternateFile (paths where the server runs; the stand-in runs here) into the request's
     * uploads, unless uploaded already.
     *
     * @throws ServiceException if a named file cannot be read
     */
    public static void readNamedFiles(Request request) throws ServiceException
    {
        String[] parts = {"primaryFile", "alternateFile"};
        for (int i = 0; i < parts.length; i++)
        {
            String path = request.get(parts[i]);
            if (request.getFileBytes(parts[i]) == null && !Services.isEmpty(path))
            {
                request.putFile(parts[i], path, readFile(new File(path)));
            }
        }
    }

    /**
     * Returns the bytes of a local file.
     */
    protected static byte[] readFile(File file) throws ServiceException
    {
        try
        {
            InputStream in = new FileInputStream(file);
            try
            {
                byte[] bytes = new byte[(int)file.length()];
                int read = 0;
                while (read < bytes.length)
                {
                    int count = in.read(bytes, read, bytes.length - read);
                    if (count < 0)
                    {
                        break;
                    }
                    read += count;
                }
                return bytes;
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            throw new ServiceException("Cannot read the file '" + file.getPath() + "': " + e.getMessage());
        }
    }

    /**
     * Checks a document out for the request's user, or undoes its check-out, on the latest
     * revision of the given revision's document. The reply holds that revision's fields and
     * dAction CheckOut or UndoCheckOut.
     */
    protected void setCheckedOut(Request request, Reply reply, Revision revision, boolean checkOut)
        throws ServiceException
    {
        synchronized (m_store)
        {
            List revisions = m_store.getRevisions(revision.get("dDocName"));
            Revision latest = (Revision)revisions.get(revisions.size() - 1);
            boolean checkedOut = latest.get("dIsCheckedOut").equals("1");
            if (checkOut && checkedOut)
            {
                throw new ServiceException("'" + latest.get("dDocName") + "' is already checked out by "
                    + latest.get("dCheckoutUser") + ".");
            }
            if (!checkOut && !checkedOut)
            {
                throw new ServiceException("'" + latest.get("dDocName") + "' is not checked out.");
            }
            latest.getFields().put("dIsCheckedOut", checkOut ? "1" : "0");
            latest.getFields().put("dCheckoutUser", checkOut ? request.getUser() : "");
            reply.getData().getLocalData().putAll(latest.getFields());
        }
        reply.getData().put("dAction", checkOut ? "CheckOut" : "UndoCheckOut");
    }

    /**
     * Returns the latest revision of dDocName.
     */
    protected Revision latest(Request request) throws ServiceException
    {
        String name = request.get("dDocName");
        if (Services.isEmpty(name))
        {
            throw new ServiceException(request.getService() + " needs a dDocName.");
        }
        List revisions = m_store.getRevisions(name);
        if (revisions.isEmpty())
        {
            throw new ServiceException("No document has the dDocName '" + name + "'.");
        }
        return (Revision)revisions.get(revisions.size() - 1);
    }

    /**
     * Puts a revision's check-in form: its DOC_INFO row, DocUrl, the label its next revision
     * gets and whether the document is checked out.
     */
    protected void putForm(HdaData out, Revision revision)
    {
        HdaResultSet info = new HdaResultSet(new ArrayList(revision.getFields().keySet()));
        info.addRow(revision.getFields());
        out.putResultSet("DOC_INFO", info);
        out.put("DocUrl", m_services.url(revision));
        List revisions = m_store.getRevisions(revision.get("dDocName"));
        Revision latest = (Revision)revisions.get(revisions.size() - 1);
        out.put("NextRevisionLabel", nextRevisionLabel(latest));
        out.put("CurrentRevisionCheckedOut", latest.get("dIsCheckedOut").equals("1") ? "1" : "0");
    }

    /**
     * Returns the label a revision after the given latest one gets when none is sent, by the
     * rule of DocumentStore.checkin: the numeric label plus one, else the next revision number.
     */
    protected static String nextRevisionLabel(Revision latest)
    {
        try
        {
            return String.valueOf(Integer.parseInt(latest.get("dRevLabel")) + 1);
        }
        catch (NumberFormatException e)
        {
            return String.valueOf(Integer.parseInt(latest.get("dRevisionID")) + 1);
        }
    }

    /**
     * Puts the DocTypes and DocFormats result sets.
     */
    protected static void putTypesAndFormats(HdaData out)
    {
        HdaResultSet types = new HdaResultSet(Arrays.asList(new String[] {"dDocType", "dDescription"}));
        for (int i = 0; i < s_docTypes.length; i++)
        {
            types.addRow(s_docTypes[i]);
        }
        out.putResultSet("DocTypes", types);
        HdaResultSet formats = new HdaResultSet(Arrays.asList(new String[] {"dFormat", "dConversion",
            "dDescription"}));
        for (int i = 0; i < s_docFormats.length; i++)
        {
            formats.addRow(s_docFormats[i]);
        }
        out.putResultSet("DocFormats", formats);
    }
}
