/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The folder services (COLLECTION_*): a tree of folders kept in memory, with links and a trash.
 * The root is folder 1, with no name and the path "/"; the trash is folder 2, "/Trash/", a child
 * of the root. A folder's fields are dCollectionID, dCollectionName, dParentCollectionID,
 * dCollectionOwner, dCreateDate, dLastModifiedDate and the d/x metadata sent for it; its
 * dCollectionPath is the names from the root down, each followed by '/'. A document is in the
 * folder that the dCollectionID of its latest revision names, as a check-in with
 * hasCollectionID=true sets it. A link shows a folder or a document (by its dRevClassID) in one
 * more folder under a name of its own; link rows have dIsLink=1 and dLinkType 1 (document) or 2
 * (folder). Deleting moves folders and documents into the trash and removes links; deleting what
 * is already in the trash, and emptying the trash, removes it for good.
 */
public class FolderServices
{
    /** The dCollectionID of the root folder. */
    public static final String ROOT_ID = "1";

    /** The dCollectionID of the trash. */
    public static final String TRASH_ID = "2";

    /** The request fields that are not a folder's own metadata: it has or derives them itself. */
    protected static final List s_fixedFields = Arrays.asList(new String[] {"dCollectionID",
        "dCollectionPath", "dParentCollectionID", "dCreateDate", "dLastModifiedDate", "dUser",
        "dCollectionEnabled", "dCollectionReadable", "dCollectionWritable", "dCollectionCanDelete",
        "dIsLink"});

    /** The trash fields a document or folder gets when it is moved into the trash. */
    protected static final String[] s_trashFields = {"xTrashDeleteLocation", "xTrashDeleter",
        "xTrashDeleteDate"};

    /** The services this area is part of. */
    protected Services m_services;

    /** The documents; also the lock of every folder service. */
    protected DocumentStore m_store;

    /** The folders (Map of fields) by dCollectionID, in the order they were created. */
    protected Map m_folders = new LinkedHashMap();

    /**
     * The links by dLinkID; each a Map of dLinkID, dLinkCollectionID (the folder holding it),
     * dLinkName, dLinkOwner, dLinkType (CONTENT or COLLECTION), dLinkCreateDate and dLinkItemID
     * (the dRevClassID of a document or the dCollectionID of a folder).
     */
    protected Map m_links = new LinkedHashMap();

    /** The dCollectionID of the next folder. */
    protected int m_nextFolderID = 3;

    /** The dLinkID of the next link. */
    protected int m_nextLinkID = 1;

    /**
     * Creates the root and the trash and registers the folder services.
     */
    public FolderServices(Services services)
    {
        m_services = services;
        m_store = services.getStore();
        newFolder(ROOT_ID, "", "", "sysadmin", new LinkedHashMap());
        newFolder(TRASH_ID, "Trash", ROOT_ID, "sysadmin", new LinkedHashMap());
        services.register("COLLECTION_GET_ROOT", this, "getRoot");
        services.register("COLLECTION_LIST_CHILDREN", this, "listChildren");
        services.register("COLLECTION_INFO", this, "info");
        services.register("COLLECTION_GET_HIERARCHY", this, "getHierarchy");
        services.register("COLLECTION_LIST_FOLDERS", this, "listFolders");
        services.register("COLLECTION_LIST_CONTENTS", this, "listContents");
        services.register("COLLECTION_GET_PATH_INFO", this, "getPathInfo");
        services.register("COLLECTION_SEARCH", this, "search");
        services.register("COLLECTION_ADD", this, "add");
        services.register("COLLECTION_UPDATE", this, "update");
        services.register("COLLECTION_DELETE", this, "delete");
        services.register("COLLECTION_DELETE_CONTENT", this, "deleteContent");
        services.register("COLLECTION_DELETE_ITEMS", this, "deleteItems");
        services.register("COLLECTION_EMPTY_TRASH", this, "emptyTrash");
        services.register("COLLECTION_MOVE_ITEMS", this, "moveItems");
        services.register("COLLECTION_COPY_ITEMS", this, "copyItems");
        services.register("COLLECTION_ADD_LINK", this, "addLink");
        services.register("COLLECTION_PROPAGATE", this, "propagate");
    }

    /**
     * Checks the folder of a check-in into a folder (hasCollectionID=true): dCollectionID must
     * name a folder of the services' folder area. Called by CHECKIN_UNIVERSAL before it stores
     * the document, whose dCollectionID then files it there.
     */
    public static void checkCheckinFolder(Services services, Request request) throws ServiceException
    {
        Object area = services.m_handlers.get("COLLECTION_INFO");
        if (area instanceof FolderServices && "true".equals(request.get("hasCollectionID")))
        {
            FolderServices folders = (FolderServices)area;
            synchronized (folders.m_store)
            {
                folders.folder(request, request.get("dCollectionID"));
            }
        }
    }

    /**
     * COLLECTION_GET_ROOT: the root folder as COLLECTION_LIST_CHILDREN gives a folder.
     */
    public void getRoot(Request request, Reply reply)
    {
        synchronized (m_store)
        {
            putDisplay(reply, (Map)m_folders.get(ROOT_ID));
        }
    }

    /**
     * COLLECTION_LIST_CHILDREN: the folder with the dCollectionID sent: its fields in LocalData
     * and as the row of CurrentFolder, its folders and folder links in Folders, its documents and
     * document links in Contents.
     */
    public void listChildren(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            putDisplay(reply, target(request));
        }
    }

    /**
     * COLLECTION_INFO: the folder (by dCollectionID, or by dCollectionPath with
     * hasCollectionPath=true): its fields in LocalData, and in Folders the rows of the folders
     * on its path, from the one below the root down to the folder itself (none for the root).
     */
    public void info(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map folder = target(request);
            List chain = new ArrayList();
            for (Map f = folder; !ROOT_ID.equals(f.get("dCollectionID")); f = parent(f))
            {
                chain.add(0, folderRow(f));
            }
            reply.getData().getLocalData().putAll(folderRow(folder));
            reply.getData().putResultSet("Folders", table(chain, true));
        }
    }

    /**
     * COLLECTION_GET_HIERARCHY: in Folders the folder sent (the root when none is sent) and
     * every folder below it, each before its children.
     */
    public void getHierarchy(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            List rows = new ArrayList();
            addSubtree(rows, target(request));
            reply.getData().putResultSet("Folders", table(rows, true));
        }
    }

    /**
     * COLLECTION_LIST_FOLDERS: the folder's fields (dCollectionPath among them) in LocalData and
     * its folders and folder links in Folders.
     */
    public void listFolders(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map folder = target(request);
            reply.getData().getLocalData().putAll(folderRow(folder));
            reply.getData().putResultSet("Folders", table(folderRows(folder), true));
        }
    }

    /**
     * COLLECTION_LIST_CONTENTS: the folder's fields in LocalData and its documents and document
     * links in Contents.
     */
    public void listContents(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map folder = target(request);
            reply.getData().getLocalData().putAll(folderRow(folder));
            reply.getData().putResultSet("Contents", table(contentRows(folder), false));
        }
    }

    /**
     * COLLECTION_GET_PATH_INFO: what is at dCollectionPath: a folder (its fields) or a document of
     * the folder above, named by the last part of the path as its dDocName or dOriginalName (the
     * fields of its latest revision and dURL).
     */
    public void getPathInfo(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            String path = request.get("dCollectionPath");
            Map folder = folderByPath(path);
            if (folder != null)
            {
                reply.getData().getLocalData().putAll(folderRow(folder));
                return;
            }
            List names = splitPath(path);
            if (!names.isEmpty())
            {
                String name = (String)names.remove(names.size() - 1);
                Map parent = folderByPath(joinPath(names));
                if (parent != null)
                {
                    for (Iterator it = documents((String)parent.get("dCollectionID")).iterator(); it.hasNext();)
                    {
                        Revision revision = (Revision)it.next();
                        if (name.equalsIgnoreCase(revision.get("dDocName"))
                            || name.equalsIgnoreCase(revision.get("dOriginalName")))
                        {
                            reply.getData().getLocalData().putAll(documentRow(revision));
                            return;
                        }
                    }
                }
            }
            throw new ServiceException("Nothing is at the folder path '" + path + "'.");
        }
    }

    /**
     * COLLECTION_SEARCH: the folders (not the root, nor the trash and what is in it) that meet
     * every criterion sent: a field F with a value and opF naming the operator (hasAsSubstring,
     * hasAsWord, equals, startsWith, endsWith, dateGreater, dateGE, dateLess, dateLE; all ignore
     * case). The rows, sorted by SortField in SortOrder and cut to ResultCount, are in
     * SearchResults, every page in NavigationPages, and TotalRows in LocalData.
     */
    public void search(Request request, Reply reply) throws ServiceException
    {
        Map local = request.getData().getLocalData();
        Map criteria = new LinkedHashMap();
        for (Iterator it = local.keySet().iterator(); it.hasNext();)
        {
            String name = (String)it.next();
            if (local.containsKey("op" + name))
            {
                criteria.put(name, local.get("op" + name));
            }
        }
        if (criteria.isEmpty())
        {
            throw new ServiceException("COLLECTION_SEARCH needs a criterion: a field and op<field> naming its operator.");
        }
        List found = new ArrayList();
        synchronized (m_store)
        {
            for (Iterator it = m_folders.values().iterator(); it.hasNext();)
            {
                Map row = folderRow((Map)it.next());
                if (!ROOT_ID.equals(row.get("dCollectionID")) && !inTrash(row, true)
                    && matches(row, criteria, local))
                {
                    found.add(row);
                }
            }
        }
        final String sortField = request.get("SortField");
        if (!Services.isEmpty(sortField))
        {
            final boolean descending = "DESC".equalsIgnoreCase(request.get("SortOrder"));
            Collections.sort(found, new Comparator()
            {
                public int compare(Object a, Object b)
                {
                    int result = Services.compareValues(value((Map)a, sortField), value((Map)b, sortField));
                    return descending ? -result : result;
                }
            });
        }
        int count = Services.parsePositive(request.get("ResultCount"), Services.DEFAULT_RESULT_COUNT);
        int total = found.size();
        reply.getData().putResultSet("SearchResults", table(found.subList(0, Math.min(count, total)), true));
        List pageFields = new ArrayList(Arrays.asList(new String[] {"dStartRow", "dEndRow", "dPageIndex"}));
        HdaResultSet pages = new HdaResultSet(pageFields);
        for (int first = 1, index = 1; first <= total; first += count, index++)
        {
            pages.addRow(new String[] {String.valueOf(first),
                String.valueOf(Math.min(first + count - 1, total)), String.valueOf(index)});
        }
        reply.getData().putResultSet("NavigationPages", pages);
        reply.getData().put("TotalRows", String.valueOf(total));
    }

    /**
     * COLLECTION_ADD: a new folder named dCollectionName in the folder dParentCollectionID names
     * (with hasParentCollectionID=true; else in the root), owned by dCollectionOwner or the user,
     * with the other d/x fields sent as its metadata. The reply's LocalData holds its fields.
     */
    public void add(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map parent = "true".equals(request.get("hasParentCollectionID"))
                ? folder(request, request.get("dParentCollectionID")) : (Map)m_folders.get(ROOT_ID);
            String name = request.get("dCollectionName");
            checkName(parent, name, null);
            String owner = request.getData().get("dCollectionOwner", request.getUser());
            Map folder = newFolder(String.valueOf(m_nextFolderID++), name,
                (String)parent.get("dCollectionID"), owner, metadata(request));
            reply.getData().getLocalData().putAll(folderRow(folder));
        }
    }

    /**
     * COLLECTION_UPDATE: sets the d/x fields sent (a new dCollectionName renames it) on the folder
     * with the dCollectionID sent. The root and the trash keep their names. The reply's LocalData
     * holds the folder's fields.
     */
    public void update(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map folder = target(request);
            Map fields = metadata(request);
            String name = (String)fields.get("dCollectionName");
            if (name != null && !name.equals(folder.get("dCollectionName")))
            {
                if (isFixed(folder))
                {
                    throw new ServiceException("The folder " + folder.get("dCollectionID") + " cannot be renamed.");
                }
                checkName(parent(folder), name, folder);
            }
            folder.putAll(fields);
            folder.put("dLastModifiedDate", Services.formatDate(new Date()));
            reply.getData().getLocalData().putAll(folderRow(folder));
        }
    }

    /**
     * COLLECTION_DELETE: moves the folder with the dCollectionID sent, with all it holds, into the
     * trash; a folder already in the trash is removed for good. The reply's LocalData holds the
     * folder's fields as they were.
     */
    public void delete(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map folder = target(request);
            if (isFixed(folder))
            {
                throw new ServiceException("The folder " + folder.get("dCollectionID") + " cannot be deleted.");
            }
            reply.getData().getLocalData().putAll(folderRow(folder));
            deleteFolder(folder, request.getUser(), false);
        }
    }

    /**
     * COLLECTION_DELETE_CONTENT: deletes the documents of the folder with the dCollectionID sent
     * (into the trash; for good when the folder is in the trash) and removes its document links;
     * its folders stay. The reply holds the folder's fields in LocalData and the rows deleted in
     * Contents.
     */
    public void deleteContent(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map folder = target(request);
            String id = (String)folder.get("dCollectionID");
            List rows = contentRows(folder);
            for (Iterator it = documents(id).iterator(); it.hasNext();)
            {
                deleteDocument((Revision)it.next(), request.getUser(), false);
            }
            for (Iterator it = links(id, "CONTENT").iterator(); it.hasNext();)
            {
                m_links.remove(((Map)it.next()).get("dLinkID"));
            }
            reply.getData().getLocalData().putAll(folderRow(folder));
            reply.getData().putResultSet("Contents", table(rows, false));
        }
    }

    /**
     * COLLECTION_DELETE_ITEMS: deletes the folders (fromdCollectionID0, 1, ...) and documents
     * (fromdDocName0, 1, ...) selected in the folder todCollectionID names: one there is moved
     * into the trash, or removed for good when it is already in the trash; one shown there by a
     * link loses that link. The rows of MovedItems (folders) and
     * MovedContents (documents) tell what was selected.
     */
    public void deleteItems(Request request, Reply reply) throws ServiceException
    {
        removeItems(request, reply, false);
    }

    /**
     * COLLECTION_EMPTY_TRASH: removes for good the folders and documents selected in the folder
     * todCollectionID names (the trash, 2, unless the caller set another), or everything in it
     * when nothing is selected. MovedItems and MovedContents as for COLLECTION_DELETE_ITEMS.
     */
    public void emptyTrash(Request request, Reply reply) throws ServiceException
    {
        removeItems(request, reply, true);
    }

    /**
     * COLLECTION_MOVE_ITEMS: moves the folders and documents selected (fromdCollectionID0, ...,
     * fromdDocName0, ...) into the folder todCollectionID names, out of the trash if they were
     * in it. The rows of MovedItems tell which folders were moved, with their
     * former paths, and those of MovedContents which documents.
     */
    public void moveItems(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map target = folder(request, request.get("todCollectionID"));
            List folders = selectedFolders(request);
            List revisions = selectedDocuments(request);
            List moved = new ArrayList();
            List movedContents = new ArrayList();
            for (Iterator it = folders.iterator(); it.hasNext();)
            {
                checkTarget((Map)it.next(), target);
            }
            for (Iterator it = folders.iterator(); it.hasNext();)
            {
                Map folder = (Map)it.next();
                moved.add(movedFolderRow(folder, null));
                folder.put("dParentCollectionID", target.get("dCollectionID"));
                folder.put("dLastModifiedDate", Services.formatDate(new Date()));
                untrash(folder);
            }
            for (Iterator it = revisions.iterator(); it.hasNext();)
            {
                Revision revision = (Revision)it.next();
                movedContents.add(movedDocumentRow(revision, null));
                revision.getFields().put("dCollectionID", target.get("dCollectionID"));
                untrash(revision.getFields());
            }
            reply.getData().putResultSet("MovedItems", table(moved, true));
            reply.getData().putResultSet("MovedContents", table(movedContents, false));
        }
    }

    /**
     * COLLECTION_COPY_ITEMS: copies the folders (with their folders and documents, not their
     * links) and documents selected into the folder todCollectionID names. A copied document is a
     * new document (a new dDocName) with the latest revision's fields and files. The rows of
     * MovedItems and MovedContents tell what was copied.
     */
    public void copyItems(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map target = folder(request, request.get("todCollectionID"));
            List folders = selectedFolders(request);
            List revisions = selectedDocuments(request);
            List moved = new ArrayList();
            List movedContents = new ArrayList();
            for (Iterator it = folders.iterator(); it.hasNext();)
            {
                checkTarget((Map)it.next(), target);
            }
            for (Iterator it = folders.iterator(); it.hasNext();)
            {
                Map folder = (Map)it.next();
                moved.add(movedFolderRow(folder, null));
                copyFolder(folder, target, request.getUser());
            }
            for (Iterator it = revisions.iterator(); it.hasNext();)
            {
                Revision revision = (Revision)it.next();
                movedContents.add(movedDocumentRow(revision, null));
                copyDocument(revision, (String)target.get("dCollectionID"));
            }
            reply.getData().putResultSet("MovedItems", table(moved, true));
            reply.getData().putResultSet("MovedContents", table(movedContents, false));
        }
    }

    /**
     * COLLECTION_ADD_LINK: a link in the folder todCollectionID names to the document whose
     * dRevClassID is sent (dLinkType=CONTENT) or to the folder whose dCollectionID is sent
     * (dLinkType=COLLECTION), named dLinkName or else after what it shows. The reply holds
     * dLinkID, dLinkName, dLinkType and, as dCollectionID, the folder holding the link.
     */
    public void addLink(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map target = folder(request, request.get("todCollectionID"));
            String type = request.getData().get("dLinkType", "");
            String item;
            String name;
            if (type.equals("CONTENT"))
            {
                Revision revision = documentByClass(request.get("dRevClassID"));
                if (revision == null)
                {
                    throw new ServiceException("No document has the dRevClassID '" + request.get("dRevClassID") + "'.");
                }
                item = revision.get("dRevClassID");
                name = revision.get("dDocTitle").length() > 0 ? revision.get("dDocTitle") : revision.get("dDocName");
            }
            else if (type.equals("COLLECTION"))
            {
                Map folder = folder(request, request.get("dCollectionID"));
                item = (String)folder.get("dCollectionID");
                name = (String)folder.get("dCollectionName");
            }
            else
            {
                throw new ServiceException("Unknown dLinkType '" + type + "': expected CONTENT or COLLECTION.");
            }
            Map link = new LinkedHashMap();
            link.put("dLinkID", String.valueOf(m_nextLinkID++));
            link.put("dLinkCollectionID", target.get("dCollectionID"));
            link.put("dLinkName", request.getData().get("dLinkName", name));
            link.put("dLinkOwner", request.getUser());
            link.put("dLinkType", type);
            link.put("dLinkCreateDate", Services.formatDate(new Date()));
            link.put("dLinkItemID", item);
            m_links.put(link.get("dLinkID"), link);
            reply.getData().getLocalData().putAll(link);
            reply.getData().put("dCollectionID", (String)target.get("dCollectionID"));
        }
    }

    /**
     * COLLECTION_PROPAGATE: copies the x fields (but the trash fields), dSecurityGroup and
     * dDocAccount of the folder with the dCollectionID sent to every folder below it and to the
     * latest revision of every document in it or below it. StatusMessage tells how many.
     */
    public void propagate(Request request, Reply reply) throws ServiceException
    {
        synchronized (m_store)
        {
            Map folder = target(request);
            Map values = new LinkedHashMap();
            for (Iterator it = folder.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry)it.next();
                String name = (String)entry.getKey();
                if ((name.startsWith("x") && !name.startsWith("xTrash"))
                    || name.equals("dSecurityGroup") || name.equals("dDocAccount"))
                {
                    values.put(name, entry.getValue());
                }
            }
            List rows = new ArrayList();
            addSubtree(rows, folder);
            int documents = 0;
            for (Iterator it = rows.iterator(); it.hasNext();)
            {
                String id = (String)((Map)it.next()).get("dCollectionID");
                if (!id.equals(folder.get("dCollectionID")))
                {
                    ((Map)m_folders.get(id)).putAll(values);
                }
                for (Iterator docs = documents(id).iterator(); docs.hasNext();)
                {
                    ((Revision)docs.next()).getFields().putAll(values);
                    documents++;
                }
            }
            reply.getData().put("StatusMessage", "Propagated " + values.keySet() + " to "
                + (rows.size() - 1) + " folders and " + documents + " documents.");
        }
    }

    /**
     * Deletes the selected items of the folder todCollectionID names, or for good
     * (COLLECTION_EMPTY_TRASH; then everything in it when nothing is selected).
     */
    protected void removeItems(Request request, Reply reply, boolean forGood) throws ServiceException
    {
        synchronized (m_store)
        {
            Map active = folder(request, request.get("todCollectionID"));
            String activeID = (String)active.get("dCollectionID");
            List folders = selectedFolders(request);
            List revisions = selectedDocuments(request);
            if (forGood && folders.isEmpty() && revisions.isEmpty())
            {
                for (Iterator it = m_folders.values().iterator(); it.hasNext();)
                {
                    Map folder = (Map)it.next();
                    if (activeID.equals(folder.get("dParentCollectionID")))
                    {
                        folders.add(folder);
                    }
                }
                revisions.addAll(documents(activeID));
            }
            // find every item (or its link) in the active folder before changing anything
            List folderLinks = new ArrayList();
            for (Iterator it = folders.iterator(); it.hasNext();)
            {
                Map folder = (Map)it.next();
                folderLinks.add(activeID.equals(folder.get("dParentCollectionID")) ? null
                    : link(activeID, "COLLECTION", (String)folder.get("dCollectionID"), folder.get("dCollectionName")));
            }
            List documentLinks = new ArrayList();
            for (Iterator it = revisions.iterator(); it.hasNext();)
            {
                Revision revision = (Revision)it.next();
                documentLinks.add(activeID.equals(revision.get("dCollectionID")) ? null
                    : link(activeID, "CONTENT", revision.get("dRevClassID"), revision.get("dDocName")));
            }
            List moved = new ArrayList();
            List movedContents = new ArrayList();
            for (int i = 0; i < folders.size(); i++)
            {
                Map folder = (Map)folders.get(i);
                Map link = (Map)folderLinks.get(i);
                moved.add(movedFolderRow(folder, link));
                if (link != null)
                {
                    m_links.remove(link.get("dLinkID"));
                }
                else
                {
                    deleteFolder(folder, request.getUser(), forGood);
                }
            }
            for (int i = 0; i < revisions.size(); i++)
            {
                Revision revision = (Revision)revisions.get(i);
                Map link = (Map)documentLinks.get(i);
                movedContents.add(movedDocumentRow(revision, link));
                if (link != null)
                {
                    m_links.remove(link.get("dLinkID"));
                }
                else
                {
                    deleteDocument(revision, request.getUser(), forGood);
                }
            }
            reply.getData().putResultSet("MovedItems", table(moved, true));
            reply.getData().putResultSet("MovedContents", table(movedContents, false));
        }
    }

    /**
     * Moves a folder into the trash, or removes it, all below it and the links in and to them for
     * good when it is already in the trash or forGood is set.
     */
    protected void deleteFolder(Map folder, String user, boolean forGood)
    {
        if (!forGood && !inTrash(folder, false))
        {
            trash(folder, (String)folder.get("dParentCollectionID"), user);
            folder.put("dParentCollectionID", TRASH_ID);
            return;
        }
        List rows = new ArrayList();
        addSubtree(rows, folder);
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            String id = (String)((Map)it.next()).get("dCollectionID");
            for (Iterator docs = documents(id).iterator(); docs.hasNext();)
            {
                deleteDocument((Revision)docs.next(), user, true);
            }
            for (Iterator links = m_links.values().iterator(); links.hasNext();)
            {
                Map link = (Map)links.next();
                if (id.equals(link.get("dLinkCollectionID"))
                    || ("COLLECTION".equals(link.get("dLinkType")) && id.equals(link.get("dLinkItemID"))))
                {
                    links.remove();
                }
            }
            m_folders.remove(id);
        }
    }

    /**
     * Moves a document into the trash, or deletes it and the links to it for good when it is
     * already in the trash or forGood is set.
     */
    protected void deleteDocument(Revision revision, String user, boolean forGood)
    {
        Map fields = revision.getFields();
        if (!forGood && !inTrash((Map)m_folders.get(revision.get("dCollectionID")), true))
        {
            trash(fields, revision.get("dCollectionID"), user);
            fields.put("dCollectionID", TRASH_ID);
            return;
        }
        for (Iterator it = m_links.values().iterator(); it.hasNext();)
        {
            Map link = (Map)it.next();
            if ("CONTENT".equals(link.get("dLinkType")) && revision.get("dRevClassID").equals(link.get("dLinkItemID")))
            {
                it.remove();
            }
        }
        m_store.deleteDocument(revision.get("dDocName"));
    }

    /**
     * Copies a folder, its folders and their documents into a parent.
     */
    protected void copyFolder(Map folder, Map parent, String user)
    {
        Map fields = new LinkedHashMap(folder);
        fields.remove("dCollectionOwner");
        untrash(fields);
        Map copy = newFolder(String.valueOf(m_nextFolderID++), (String)folder.get("dCollectionName"),
            (String)parent.get("dCollectionID"), user, fields);
        String id = (String)folder.get("dCollectionID");
        for (Iterator it = documents(id).iterator(); it.hasNext();)
        {
            copyDocument((Revision)it.next(), (String)copy.get("dCollectionID"));
        }
        List children = new ArrayList();
        for (Iterator it = m_folders.values().iterator(); it.hasNext();)
        {
            Map child = (Map)it.next();
            if (id.equals(child.get("dParentCollectionID")))
            {
                children.add(child);
            }
        }
        for (Iterator it = children.iterator(); it.hasNext();)
        {
            copyFolder((Map)it.next(), copy, user);
        }
    }

    /**
     * Checks a document in anew, with the fields and files of a revision, into a folder.
     */
    protected void copyDocument(Revision revision, String folderID)
    {
        Map fields = new LinkedHashMap(revision.getFields());
        String[] identity = {"dID", "dDocName", "dRevisionID", "dRevClassID", "dRevLabel"};
        for (int i = 0; i < identity.length; i++)
        {
            fields.remove(identity[i]);
        }
        untrash(fields);
        fields.put("dCollectionID", folderID);
        m_store.checkin(fields, revision.getFileName(), revision.getFileBytes(),
            revision.getAlternateName(), revision.getAlternateBytes());
    }

    /**
     * Checks that a folder may be moved or copied into a target: it is not the root or the
     * trash, the target is not it nor below it, and the target holds no folder of its name.
     */
    protected void checkTarget(Map folder, Map target) throws ServiceException
    {
        if (isFixed(folder))
        {
            throw new ServiceException("The folder " + folder.get("dCollectionID") + " cannot be moved or copied.");
        }
        for (Map f = target; f != null; f = parent(f))
        {
            if (f == folder)
            {
                throw new ServiceException("The folder " + folder.get("dCollectionID")
                    + " cannot go into itself or a folder below it.");
            }
        }
        checkName(target, (String)folder.get("dCollectionName"), folder);
    }

    /**
     * Checks that a name may be a folder's in a parent: not empty, no '/', and no other folder
     * of the parent has it (regardless of case).
     *
     * @param self the folder being renamed or moved, or null
     */
    protected void checkName(Map parent, String name, Map self) throws ServiceException
    {
        if (Services.isEmpty(name) || name.indexOf('/') >= 0)
        {
            throw new ServiceException("A folder needs a dCollectionName without '/'.");
        }
        for (Iterator it = m_folders.values().iterator(); it.hasNext();)
        {
            Map other = (Map)it.next();
            if (other != self && name.equalsIgnoreCase((String)other.get("dCollectionName"))
                && parent.get("dCollectionID").equals(other.get("dParentCollectionID")))
            {
                throw new ServiceException("The folder " + path(parent) + " already holds a folder named '" + name + "'.");
            }
        }
    }

    /**
     * Creates and keeps a folder.
     */
    protected Map newFolder(String id, String name, String parentID, String owner, Map metadata)
    {
        String now = Services.formatDate(new Date());
        Map folder = new LinkedHashMap();
        folder.put("dCollectionID", id);
        folder.put("dCollectionName", name);
        folder.put("dParentCollectionID", parentID);
        folder.put("dCollectionOwner", owner);
        folder.putAll(metadata);
        folder.put("dCollectionID", id);
        folder.put("dCollectionName", name);
        folder.put("dParentCollectionID", parentID);
        folder.put("dCreateDate", now);
        folder.put("dLastModifiedDate", now);
        m_folders.put(id, folder);
        return folder;
    }

    /**
     * Returns the d/x fields of a request that may be a folder's metadata.
     */
    protected Map metadata(Request request)
    {
        Map fields = new LinkedHashMap();
        for (Iterator it = request.getData().getLocalData().entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            String name = (String)entry.getKey();
            if (Services.isMetadataName(name) && !s_fixedFields.contains(name) && !name.startsWith("dLink"))
            {
                fields.put(name, entry.getValue());
            }
        }
        return fields;
    }

    /**
     * Returns the folder a request names: by dCollectionID (hasCollectionID=true), by
     * dCollectionPath (hasCollectionPath=true), else the root.
     */
    protected Map target(Request request) throws ServiceException
    {
        if ("true".equals(request.get("hasCollectionID")))
        {
            return folder(request, request.get("dCollectionID"));
        }
        if ("true".equals(request.get("hasCollectionPath")))
        {
            Map folder = folderByPath(request.get("dCollectionPath"));
            if (folder == null)
            {
                throw new ServiceException("No folder has the path '" + request.get("dCollectionPath") + "'.");
            }
            return folder;
        }
        return (Map)m_folders.get(ROOT_ID);
    }

    /**
     * Returns the folder with that ID.
     *
     * @throws ServiceException if there is none
     */
    protected Map folder(Request request, String id) throws ServiceException
    {
        if (Services.isEmpty(id))
        {
            throw new ServiceException(request.getService() + " needs a folder ID.");
        }
        Map folder = (Map)m_folders.get(id.trim());
        if (folder == null)
        {
            throw new ServiceException("No folder has the dCollectionID '" + id + "'.");
        }
        return folder;
    }

    /**
     * Returns the folder at a path such as "/a/b/" (the names from the root down, compared
     * without regard to case), or null.
     */
    protected Map folderByPath(String path)
    {
        Map folder = (Map)m_folders.get(ROOT_ID);
        for (Iterator names = splitPath(path).iterator(); names.hasNext() && folder != null;)
        {
            String name = (String)names.next();
            Map child = null;
            for (Iterator it = m_folders.values().iterator(); it.hasNext() && child == null;)
            {
                Map f = (Map)it.next();
                if (name.equalsIgnoreCase((String)f.get("dCollectionName"))
                    && folder.get("dCollectionID").equals(f.get("dParentCollectionID")))
                {
                    child = f;
                }
            }
            folder = child;
        }
        return folder;
    }

    /**
     * Returns the names of a path, without the empty ones.
     */
    protected static List splitPath(String path)
    {
        List names = new ArrayList();
        for (StringTokenizer tokens = new StringTokenizer(path == null ? "" : path, "/"); tokens.hasMoreTokens();)
        {
            names.add(tokens.nextToken());
        }
        return names;
    }

    /**
     * Returns the path of a list of names.
     */
    protected static String joinPath(List names)
    {
        StringBuffer path = new StringBuffer("/");
        for (Iterator it = names.iterator(); it.hasNext();)
        {
            path.append(it.next()).append('/');
        }
        return path.toString();
    }

    /**
     * Returns a folder's path: "/" for the root, else its parent's path, its name and '/'.
     */
    protected String path(Map folder)
    {
        Map parent = parent(folder);
        return parent == null ? "/" : path(parent) + folder.get("dCollectionName") + "/";
    }

    /**
     * Returns a folder's parent, or null for the root.
     */
    protected Map parent(Map folder)
    {
        return (Map)m_folders.get(folder.get("dParentCollectionID"));
    }

    /**
     * Tells whether a folder is the root or the trash.
     */
    protected static boolean isFixed(Map folder)
    {
        return ROOT_ID.equals(folder.get("dCollectionID")) || TRASH_ID.equals(folder.get("dCollectionID"));
    }

    /**
     * Tells whether a folder is below the trash (or, if orTrash, the trash itself).
     */
    protected boolean inTrash(Map folder, boolean orTrash)
    {
        for (Map f = orTrash ? folder : parent(folder); f != null; f = parent(f))
        {
            if (TRASH_ID.equals(f.get("dCollectionID")))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the trash fields: where the item was, who deleted it and when.
     */
    protected static void trash(Map fields, String location, String user)
    {
        fields.put("xTrashDeleteLocation", location);
        fields.put("xTrashDeleter", user);
        fields.put("xTrashDeleteDate", Services.formatDate(new Date()));
    }

    /**
     * Removes the trash fields.
     */
    protected static void untrash(Map fields)
    {
        for (int i = 0; i < s_trashFields.length; i++)
        {
            fields.remove(s_trashFields[i]);
        }
    }

    /**
     * Returns the latest revisions of the documents in a folder, in the order they were created.
     */
    protected List documents(String folderID)
    {
        List documents = new ArrayList();
        for (Iterator it = m_store.getLatestRevisions().iterator(); it.hasNext();)
        {
            Revision revision = (Revision)it.next();
            if (folderID.equals(revision.get("dCollectionID")))
            {
                documents.add(revision);
            }
        }
        return documents;
    }

    /**
     * Returns the latest revision of the document with that dRevClassID, or null.
     */
    protected Revision documentByClass(String revClassID)
    {
        for (Iterator it = m_store.getLatestRevisions().iterator(); it.hasNext();)
        {
            Revision revision = (Revision)it.next();
            if (revision.get("dRevClassID").equals(revClassID))
            {
                return revision;
            }
        }
        return null;
    }

    /**
     * Returns the links of a type (CONTENT or COLLECTION) that a folder holds.
     */
    protected List links(String folderID, String type)
    {
        List links = new ArrayList();
        for (Iterator it = m_links.values().iterator(); it.hasNext();)
        {
            Map link = (Map)it.next();
            if (folderID.equals(link.get("dLinkCollectionID")) && type.equals(link.get("dLinkType")))
            {
                links.add(link);
            }
        }
        return links;
    }

    /**
     * Returns the link of a type that a folder holds to an item.
     *
     * @throws ServiceException if the folder holds neither the item nor a link to it
     */
    protected Map link(String folderID, String type, String itemID, Object itemName) throws ServiceException
    {
        for (Iterator it = links(folderID, type).iterator(); it.hasNext();)
        {
            Map link = (Map)it.next();
            if (itemID.equals(link.get("dLinkItemID")))
            {
                return link;
            }
        }
        throw new ServiceException("The folder " + folderID + " holds no '" + itemName + "' nor a link to it.");
    }

    /**
     * Returns the folders selected in a request: fromdCollectionID0, 1, ...
     */
    protected List selectedFolders(Request request) throws ServiceException
    {
        List folders = new ArrayList();
        for (int i = 0; request.get("fromdCollectionID" + i) != null; i++)
        {
            folders.add(folder(request, request.get("fromdCollectionID" + i)));
        }
        return folders;
    }

    /**
     * Returns the latest revisions of the documents selected in a request: fromdDocName0, 1, ...
     */
    protected List selectedDocuments(Request request) throws ServiceException
    {
        List revisions = new ArrayList();
        for (int i = 0; request.get("fromdDocName" + i) != null; i++)
        {
            String name = request.get("fromdDocName" + i);
            List all = m_store.getRevisions(name);
            if (all.isEmpty())
            {
                throw new ServiceException("No document has the dDocName '" + name + "'.");
            }
            revisions.add(all.get(all.size() - 1));
        }
        return revisions;
    }

    /**
     * Puts a folder as COLLECTION_LIST_CHILDREN gives it into the reply.
     */
    protected void putDisplay(Reply reply, Map folder)
    {
        HdaData out = reply.getData();
        Map row = folderRow(folder);
        out.getLocalData().putAll(row);
        List current = new ArrayList();
        current.add(row);
        out.putResultSet("CurrentFolder", table(current, true));
        out.putResultSet("Folders", table(folderRows(folder), true));
        out.putResultSet("Contents", table(contentRows(folder), false));
    }

    /**
     * Adds the rows of a folder and of every folder below it, each before its children.
     */
    protected void addSubtree(List rows, Map folder)
    {
        rows.add(folderRow(folder));
        for (Iterator it = new ArrayList(m_folders.values()).iterator(); it.hasNext();)
        {
            Map child = (Map)it.next();
            if (folder.get("dCollectionID").equals(child.get("dParentCollectionID")))
            {
                addSubtree(rows, child);
            }
        }
    }

    /**
     * Returns the rows of a folder's folders and then of its folder links.
     */
    protected List folderRows(Map folder)
    {
        String id = (String)folder.get("dCollectionID");
        List rows = new ArrayList();
        for (Iterator it = m_folders.values().iterator(); it.hasNext();)
        {
            Map child = (Map)it.next();
            if (id.equals(child.get("dParentCollectionID")))
            {
                rows.add(folderRow(child));
            }
        }
        for (Iterator it = links(id, "COLLECTION").iterator(); it.hasNext();)
        {
            Map link = (Map)it.next();
            Map target = (Map)m_folders.get(link.get("dLinkItemID"));
            Map row = folderRow(target);
            row.putAll(linkFields(link));
            row.put("dCollectionName", link.get("dLinkName"));
            row.put("dParentCollectionID", id);
            row.put("dCollectionPath", path(folder) + link.get("dLinkName") + "/");
            rows.add(row);
        }
        return rows;
    }

    /**
     * Returns the rows of a folder's documents and then of its document links.
     */
    protected List contentRows(Map folder)
    {
        String id = (String)folder.get("dCollectionID");
        List rows = new ArrayList();
        for (Iterator it = documents(id).iterator(); it.hasNext();)
        {
            rows.add(documentRow((Revision)it.next()));
        }
        for (Iterator it = links(id, "CONTENT").iterator(); it.hasNext();)
        {
            Map link = (Map)it.next();
            Revision revision = documentByClass((String)link.get("dLinkItemID"));
            if (revision != null)
            {
                Map row = documentRow(revision);
                row.putAll(linkFields(link));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Returns the row of a folder: its fields, dCollectionPath, dIsLink=0 and the permission
     * flags (everything may be read and written; the root and the trash not deleted).
     */
    protected Map folderRow(Map folder)
    {
        Map row = new LinkedHashMap(folder);
        row.put("dCollectionPath", path(folder));
        // Every user gets every right on every folder in this stub, whoever asks, and only the
        // root and the trash refuse deletion. The real server derives these flags from the user's
        // security rights on the folder.
        row.put("dCollectionEnabled", "1");
        row.put("dCollectionReadable", "1");
        row.put("dCollectionWritable", "1");
        row.put("dCollectionCanDelete", isFixed(folder) ? "0" : "1");
        row.put("dIsLink", "0");
        return row;
    }

    /**
     * Returns the row of a document: the fields of its latest revision, dURL, dWebFileName and
     * dIsLink=0.
     */
    protected Map documentRow(Revision revision)
    {
        Map row = new LinkedHashMap(revision.getFields());
        String url = m_services.url(revision);
        row.put("dURL", url);
        row.put("dWebFileName", url.substring(url.lastIndexOf('/') + 1));
        row.put("dIsLink", "0");
        return row;
    }

    /**
     * Returns the fields a link adds to the row of what it shows: dIsLink=1, dLinkType as a
     * number (1 document, 2 folder) and the link's other fields.
     */
    protected static Map linkFields(Map link)
    {
        Map fields = new LinkedHashMap(link);
        fields.put("dIsLink", "1");
        fields.put("dLinkType", "COLLECTION".equals(link.get("dLinkType")) ? "2" : "1");
        return fields;
    }

    /**
     * Returns the MovedItems row of a selected folder (or of a link to it): dIsLink,
     * fromCollectiondLinkID, fromdCollectionID and fromdCollectionPath, its path until now.
     */
    protected Map movedFolderRow(Map folder, Map link)
    {
        Map row = new LinkedHashMap();
        row.put("dIsLink", link == null ? "0" : "1");
        row.put("fromCollectiondLinkID", link == null ? "" : link.get("dLinkID"));
        row.put("fromdCollectionID", folder.get("dCollectionID"));
        row.put("fromdCollectionPath", path(folder));
        return row;
    }

    /**
     * Returns the MovedContents row of a selected document (or of a link to it): dIsLink, dLinkID
     * and dDocName.
     */
    protected static Map movedDocumentRow(Revision revision, Map link)
    {
        Map row = new LinkedHashMap();
        row.put("dIsLink", link == null ? "0" : "1");
        row.put("dLinkID", link == null ? "" : link.get("dLinkID"));
        row.put("dDocName", revision.get("dDocName"));
        return row;
    }

    /**
     * Tells whether a folder row meets every criterion (field name to operator).
     */
    protected static boolean matches(Map row, Map criteria, Map values) throws ServiceException
    {
        for (Iterator it = criteria.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            String field = (String)entry.getKey();
            String operator = (String)entry.getValue();
            String have = value(row, field).toLowerCase();
            String want = ((String)values.get(field)).toLowerCase();
            boolean match;
            if (operator.equals("hasAsSubstring"))
            {
                match = have.indexOf(want) >= 0;
            }
            else if (operator.equals("equals"))
            {
                match = have.equals(want);
            }
            else if (operator.equals("startsWith"))
            {
                match = have.startsWith(want);
            }
            else if (operator.equals("endsWith"))
            {
                match = have.endsWith(want);
            }
            else if (operator.equals("hasAsWord"))
            {
                List words = Arrays.asList(have.split("\\W+"));
                match = true;
                for (StringTokenizer tokens = new StringTokenizer(want); tokens.hasMoreTokens() && match;)
                {
                    match = words.contains(tokens.nextToken());
                }
            }
            else if (operator.startsWith("date"))
            {
                int order = Services.compareValues(value(row, field), (String)values.get(field));
                match = operator.equals("dateGreater") ? order > 0 : operator.equals("dateGE") ? order >= 0
                    : operator.equals("dateLess") ? order < 0 : operator.equals("dateLE") && order <= 0;
            }
            else
            {
                throw new ServiceException("Unknown search operator '" + operator + "' for " + field + ".");
            }
            if (!match)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a row's value of a field, or "".
     */
    protected static String value(Map row, String field)
    {
        Object value = row.get(field);
        return value == null ? "" : value.toString();
    }

    /**
     * Returns a result set of rows (maps) with the fields of them all, starting with the ID and
     * name fields of folders or of documents so that an empty one has fields too.
     */
    protected static HdaResultSet table(List rows, boolean folders)
    {
        List fields = new ArrayList(Arrays.asList(folders
            ? new String[] {"dCollectionID", "dCollectionName", "dCollectionPath", "dParentCollectionID"}
            : new String[] {"dID", "dDocName"}));
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            HdaResultSet.addFieldNames(fields, (Map)it.next());
        }
        HdaResultSet table = new HdaResultSet(fields);
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            table.addRow((Map)it.next());
        }
        return table;
    }
}
