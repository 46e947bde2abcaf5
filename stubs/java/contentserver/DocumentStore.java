/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The documents, kept in memory. Every checked-in revision gets the next dID (1, 2, ...); the
 * revisions of one document share its dDocName (compared without regard to case) and its
 * dRevClassID, the dID of its first revision.
 */
public class DocumentStore
{
    /** All revisions by dID (Integer), in check-in order. */
    protected Map m_revisions = new LinkedHashMap();

    /** The revisions (List, oldest first) of each document by upper-case dDocName. */
    protected Map m_documents = new LinkedHashMap();

    /** The dID of the next revision. */
    protected int m_nextID = 1;

    /** The document history: one row (Map, field name to value) per recorded action, oldest first. */
    protected List m_history = new ArrayList();

    /** The time (Long, milliseconds) each monitored subject or topic last changed, by name. */
    protected Map m_changeTimes = new HashMap();

    /** The files of the web layout that are not documents (byte[]), by path below the web root. */
    protected Map m_webFiles = new HashMap();

    /**
     * Stores a new revision. An empty or unknown dDocName starts a new document (an empty one is
     * numbered "DOC" and six digits of its dID); a known one adds a revision, which keeps the
     * fields of the previous revision that the new fields do not replace. The revision label is
     * the one sent, or the previous numeric label plus one ("1" for a new document).
     *
     * @param fields the metadata sent and derived, field name to value
     * @return the new revision
     */
    public synchronized Revision checkin(Map fields, String fileName, byte[] fileBytes,
        String alternateName, byte[] alternateBytes)
    {
        int id = m_nextID++;
        String name = (String)fields.get("dDocName");
        if (name == null || name.trim().length() == 0)
        {
            // An empty dDocName always gets a generated name in this stub; the real server
            // generates one only when automatic numbering is configured, and otherwise refuses the
            // check-in.
            String digits = "00000" + id;
            name = "DOC" + digits.substring(digits.length() - 6);
        }
        name = name.trim();
        List revisions = (List)m_documents.get(name.toUpperCase());
        Revision previous = revisions == null ? null : (Revision)revisions.get(revisions.size() - 1);

        Map all = new LinkedHashMap();
        all.put("dID", "");
        all.put("dDocName", "");
        if (previous != null)
        {
            all.putAll(previous.getFields());
        }
        all.putAll(fields);
        all.put("dID", String.valueOf(id));
        String label = (String)fields.get("dRevLabel");
        if (previous == null)
        {
            all.put("dDocName", name);
            all.put("dRevisionID", "1");
            all.put("dRevClassID", String.valueOf(id));
            if (label == null || label.length() == 0)
            {
                label = "1";
            }
        }
        else
        {
            all.put("dDocName", previous.get("dDocName"));
            all.put("dRevisionID", String.valueOf(Integer.parseInt(previous.get("dRevisionID")) + 1));
            all.put("dRevClassID", previous.get("dRevClassID"));
            if (label == null || label.length() == 0)
            {
                try
                {
                    label = String.valueOf(Integer.parseInt(previous.get("dRevLabel")) + 1);
                }
                catch (NumberFormatException e)
                {
                    label = (String)all.get("dRevisionID");
                }
            }
        }
        all.put("dRevLabel", label);

        Revision revision = new Revision(all, fileName, fileBytes, alternateName, alternateBytes);
        if (revisions == null)
        {
            revisions = new ArrayList();
            m_documents.put(name.toUpperCase(), revisions);
        }
        revisions.add(revision);
        m_revisions.put(new Integer(id), revision);
        return revision;
    }

    /**
     * Returns the revision with that dID, or null.
     */
    public synchronized Revision getRevision(String id)
    {
        try
        {
            return (Revision)m_revisions.get(new Integer(id.trim()));
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /**
     * Returns the revisions of a document, oldest first; empty if there is no such document.
     */
    public synchronized List getRevisions(String docName)
    {
        List revisions = (List)m_documents.get(docName.trim().toUpperCase());
        return revisions == null ? new ArrayList() : new ArrayList(revisions);
    }

    /**
     * Returns the latest revision of every document, in the order the documents were created.
     */
    public synchronized List getLatestRevisions()
    {
        List latest = new ArrayList();
        for (Iterator it = m_documents.values().iterator(); it.hasNext();)
        {
            List revisions = (List)it.next();
            latest.add(revisions.get(revisions.size() - 1));
        }
        return latest;
    }

    /**
     * Removes the revision with that dID, and its document when it was the only revision.
     *
     * @return the removed revision, or null if there was none
     */
    public synchronized Revision deleteRevision(String id)
    {
        Revision revision = getRevision(id);
        if (revision != null)
        {
            m_revisions.remove(new Integer(revision.get("dID")));
            String key = revision.get("dDocName").toUpperCase();
            List revisions = (List)m_documents.get(key);
            revisions.remove(revision);
            if (revisions.isEmpty())
            {
                m_documents.remove(key);
            }
        }
        return revision;
    }

    /**
     * Removes a document with all its revisions.
     *
     * @return the removed revisions, oldest first; empty if there was no such document
     */
    public synchronized List deleteDocument(String docName)
    {
        List revisions = (List)m_documents.remove(docName.trim().toUpperCase());
        if (revisions == null)
        {
            return new ArrayList();
        }
        for (Iterator it = revisions.iterator(); it.hasNext();)
        {
            m_revisions.remove(new Integer(((Revision)it.next()).get("dID")));
        }
        return revisions;
    }

    /**
     * Adds a row to the document history.
     */
    public synchronized void addHistory(Map row)
    {
        m_history.add(row);
    }

    /**
     * Returns the rows of the document history, oldest first.
     */
    public synchronized List getHistory()
    {
        return new ArrayList(m_history);
    }

    /**
     * Records that a subject or topic changed at the given time (milliseconds).
     */
    public synchronized void setChangeTime(String name, long time)
    {
        m_changeTimes.put(name, new Long(time));
    }

    /**
     * Returns the time (milliseconds) a subject or topic last changed, or 0 if it never did.
     */
    public synchronized long getChangeTime(String name)
    {
        Long time = (Long)m_changeTimes.get(name);
        return time == null ? 0 : time.longValue();
    }

    /**
     * Puts a file into the web layout, at a path below the web root.
     */
    public synchronized void putWebFile(String path, byte[] bytes)
    {
        m_webFiles.put(path, bytes);
    }

    /**
     * Returns the web layout file at a path below the web root, or null.
     */
    public synchronized byte[] getWebFile(String path)
    {
        return (byte[])m_webFiles.get(path);
    }
}
