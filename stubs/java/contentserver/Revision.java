/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One revision of a document: its metadata fields (dID, dDocName, dRevLabel and the fields sent at
 * check-in) and its primary file, with an optional alternate file.
 */
public class Revision
{
    /** The metadata, field name to value. */
    protected Map m_fields = new LinkedHashMap();

    /** The primary file's name. */
    protected String m_fileName = null;

    /** The primary file's bytes. */
    protected byte[] m_fileBytes = null;

    /** The alternate file's name, or null. */
    protected String m_alternateName = null;

    /** The alternate file's bytes, or null. */
    protected byte[] m_alternateBytes = null;

    /**
     * Creates a revision from its fields and files.
     */
    public Revision(Map fields, String fileName, byte[] fileBytes, String alternateName,
        byte[] alternateBytes)
    {
        m_fields.putAll(fields);
        m_fileName = fileName;
        m_fileBytes = fileBytes;
        m_alternateName = alternateName;
        m_alternateBytes = alternateBytes;
    }

    /**
     * Returns a field value, or the empty string when the revision has no such field.
     */
    public String get(String name)
    {
        String value = (String)m_fields.get(name);
        return value == null ? "" : value;
    }

    /**
     * Returns the fields, name to value.
     */
    public Map getFields()
    {
        return m_fields;
    }

    /**
     * Returns the primary file's name.
     */
    public String getFileName()
    {
        return m_fileName;
    }

    /**
     * Returns the primary file's bytes.
     */
    public byte[] getFileBytes()
    {
        return m_fileBytes;
    }

    /**
     * Returns the alternate file's name, or null.
     */
    public String getAlternateName()
    {
        return m_alternateName;
    }

    /**
     * Returns the alternate file's bytes, or null.
     */
    public byte[] getAlternateBytes()
    {
        return m_alternateBytes;
    }
}
