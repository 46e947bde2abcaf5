/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A named table of an HDA text: field names and rows of string values, one value per field.
 */
public class HdaResultSet
{
    /** The field names, in order. */
    protected List m_fields = new ArrayList();

    /** The rows; each is a String[] with one value per field. */
    protected List m_rows = new ArrayList();

    /**
     * Creates a result set with the given field names.
     */
    public HdaResultSet(List fields)
    {
        m_fields.addAll(fields);
    }

    /**
     * Returns the field names.
     */
    public List getFields()
    {
        return m_fields;
    }

    /**
     * Returns the rows (String[]).
     */
    public List getRows()
    {
        return m_rows;
    }

    /**
     * Adds a row of values, one per field.
     */
    public void addRow(String[] values)
    {
        m_rows.add(values);
    }

    /**
     * Adds a row taken from a map of field name to value; fields the map lacks are empty.
     */
    public void addRow(Map values)
    {
        String[] row = new String[m_fields.size()];
        for (int i = 0; i < row.length; i++)
        {
            Object value = values.get(m_fields.get(i));
            row[i] = value == null ? "" : value.toString();
        }
        m_rows.add(row);
    }

    /**
     * Adds to the given list the field names of the maps that it does not hold yet, in the order
     * met; used to build one field list for rows of differing fields.
     */
    public static void addFieldNames(List fields, Map values)
    {
        for (Iterator it = values.keySet().iterator(); it.hasNext();)
        {
            Object name = it.next();
            if (!fields.contains(name))
            {
                fields.add(name);
            }
        }
    }
}
