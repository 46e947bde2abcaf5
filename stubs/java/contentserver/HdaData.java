/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of one HDA text: the LocalData properties, result sets and option lists, with a small
 * reader and writer. A line holds one escaped value: a backslash is written "\\", a line feed "\n"
 * and a carriage return "\r", and a leading '@' is written "\@" so that no value line can pass for
 * a section line; the API's decoder turns "\x" back into x.
 */
public class HdaData
{
    /** LocalData, name to value, in the order set. */
    protected Map m_localData = new LinkedHashMap();

    /** Result sets by name. */
    protected Map m_resultSets = new LinkedHashMap();

    /** Option lists (List of String) by name. */
    protected Map m_optionLists = new LinkedHashMap();

    /**
     * Returns the LocalData map.
     */
    public Map getLocalData()
    {
        return m_localData;
    }

    /**
     * Returns a LocalData value, or null.
     */
    public String get(String name)
    {
        return (String)m_localData.get(name);
    }

    /**
     * Returns a LocalData value, or the default when it is missing or empty.
     */
    public String get(String name, String defaultValue)
    {
        String value = get(name);
        return value == null || value.length() == 0 ? defaultValue : value;
    }

    /**
     * Sets a LocalData value; a null value removes the name.
     */
    public void put(String name, String value)
    {
        if (value == null)
        {
            m_localData.remove(name);
        }
        else
        {
            m_localData.put(name, value);
        }
    }

    /**
     * Returns the result set of that name, or null.
     */
    public HdaResultSet getResultSet(String name)
    {
        return (HdaResultSet)m_resultSets.get(name);
    }

    /**
     * Adds or replaces a result set.
     */
    public void putResultSet(String name, HdaResultSet resultSet)
    {
        m_resultSets.put(name, resultSet);
    }

    /**
     * Returns the option list of that name, or null.
     */
    public List getOptionList(String name)
    {
        return (List)m_optionLists.get(name);
    }

    /**
     * Adds or replaces an option list (List of String).
     */
    public void putOptionList(String name, List options)
    {
        m_optionLists.put(name, options);
    }

    /**
     * Reads the sections of an HDA text into this data. Lines outside sections (the request line,
     * the "<?hda" line) are skipped; "@Properties" sections all go into LocalData.
     *
     * @throws IllegalArgumentException if a section is cut short or malformed
     */
    public void parse(String text)
    {
        String[] lines = splitLines(text);
        int i = 0;
        while (i < lines.length)
        {
            String line = lines[i++];
            if (line.startsWith("@Properties"))
            {
                for (; ; i++)
                {
                    String entry = lineAt(lines, i);
                    if (entry.equals("@end"))
                    {
                        i++;
                        break;
                    }
                    entry = decode(entry);
                    int index = entry.indexOf('=');
                    if (index >= 0)
                    {
                        m_localData.put(entry.substring(0, index), entry.substring(index + 1));
                    }
                }
            }
            else if (line.startsWith("@ResultSet "))
            {
                String name = decode(line.substring("@ResultSet ".length()).trim());
                int count = Integer.parseInt(lineAt(lines, i++).trim());
                List fields = new ArrayList();
                for (int f = 0; f < count; f++)
                {
                    String field = decode(lineAt(lines, i++));
                    int space = field.indexOf(' ');
                    fields.add(space > 0 ? field.substring(0, space) : field);
                }
                HdaResultSet resultSet = new HdaResultSet(fields);
                for (; ; )
                {
                    String first = lineAt(lines, i);
                    if (first.startsWith("@"))
                    {
                        if (!first.startsWith("@end"))
                        {
                            throw new IllegalArgumentException("Result set " + name + " is malformed.");
                        }
                        i++;
                        break;
                    }
                    String[] row = new String[count];
                    for (int f = 0; f < count; f++)
                    {
                        row[f] = decode(lineAt(lines, i++));
                    }
                    resultSet.addRow(row);
                }
                m_resultSets.put(name, resultSet);
            }
            else if (line.startsWith("@OptionList "))
            {
                String name = decode(line.substring("@OptionList ".length()).trim());
                List options = new ArrayList();
                for (; ; i++)
                {
                    String option = lineAt(lines, i);
                    if (option.startsWith("@end"))
                    {
                        i++;
                        break;
                    }
                    options.add(decode(option).trim());
                }
                m_optionLists.put(name, options);
            }
        }
    }

    /**
     * Writes this data as an HDA text: the "<?hda" line, LocalData, the result sets and the
     * option lists, each line ended by a line feed.
     */
    public String toHda(String encoding)
    {
        StringBuffer out = new StringBuffer();
        out.append("<?hda jcharset=").append(encoding).append("?>\n");
        out.append("@Properties LocalData\n");
        for (Iterator it = m_localData.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            out.append(encode(entry.getKey() + "=" + entry.getValue())).append('\n');
        }
        out.append("@end\n");
        for (Iterator it = m_resultSets.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            HdaResultSet resultSet = (HdaResultSet)entry.getValue();
            List fields = resultSet.getFields();
            out.append("@ResultSet ").append(encode((String)entry.getKey())).append('\n');
            out.append(fields.size()).append('\n');
            for (int f = 0; f < fields.size(); f++)
            {
                out.append(encode((String)fields.get(f))).append('\n');
            }
            for (Iterator rows = resultSet.getRows().iterator(); rows.hasNext();)
            {
                String[] row = (String[])rows.next();
                for (int f = 0; f < row.length; f++)
                {
                    out.append(encode(row[f])).append('\n');
                }
            }
            out.append("@end\n");
        }
        for (Iterator it = m_optionLists.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            out.append("@OptionList ").append(encode((String)entry.getKey())).append('\n');
            for (Iterator options = ((List)entry.getValue()).iterator(); options.hasNext();)
            {
                out.append(encode((String)options.next())).append('\n');
            }
            out.append("@end\n");
        }
        return out.toString();
    }

    /**
     * Escapes a value for one HDA line (see the class comment). Null is written as an empty line.
     */
    public static String encode(String value)
    {
        if (value == null)
        {
            return "";
        }
        StringBuffer out = new StringBuffer(value.length() + 8);
        if (value.startsWith("@"))
        {
            out.append('\\');
        }
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\\')
            {
                out.append("\\\\");
            }
            else if (c == '\n')
            {
                out.append("\\n");
            }
            else if (c == '\r')
            {
                out.append("\\r");
            }
            else
            {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Reverses encode: "\n" gives a line feed, "\r" a carriage return, and a backslash before any
     * other character gives that character.
     */
    public static String decode(String line)
    {
        if (line.indexOf('\\') < 0)
        {
            return line;
        }
        StringBuffer out = new StringBuffer(line.length());
        for (int i = 0; i < line.length(); i++)
        {
            char c = line.charAt(i);
            if (c == '\\' && i + 1 < line.length())
            {
                c = line.charAt(++i);
                if (c == 'n')
                {
                    c = '\n';
                }
                else if (c == 'r')
                {
                    c = '\r';
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * Splits a text at line feeds, dropping a carriage return before each.
     */
    protected static String[] splitLines(String text)
    {
        List lines = new ArrayList();
        int start = 0;
        while (start < text.length())
        {
            int end = text.indexOf('\n', start);
            if (end < 0)
            {
                end = text.length();
            }
            String line = text.substring(start, end);
            if (line.endsWith("\r"))
            {
                line = line.substring(0, line.length() - 1);
            }
            lines.add(line);
            start = end + 1;
        }
        return (String[])lines.toArray(new String[lines.size()]);
    }

    /**
     * Returns the line at the index, failing when the text ended inside a section.
     */
    protected static String lineAt(String[] lines, int index)
    {
        if (index >= lines.length)
        {
            throw new IllegalArgumentException("The HDA text ended inside a section.");
        }
        return lines[index];
    }
}
