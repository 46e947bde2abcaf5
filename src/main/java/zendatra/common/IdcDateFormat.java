package zendatra.common;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date format whose patterns are java.text.SimpleDateFormat patterns with optional parts and
 * options, for example "MM/dd/yyyy {h:mm[:ss] {aa}[zzz]}!mAM,PM!tUTC".
 * <ul>
 * <li>A part in {braces} or [brackets] may be missing from parsed text (parts nest). When
 * formatting, a {braces} part is always written and a [brackets] part only when it shows a
 * non-zero digit, so "[:ss]" is left out for whole minutes and "[zzz]" is never written.</li>
 * <li>Text in single quotes is literal ('' is a quote); other letters are SimpleDateFormat
 * fields.</li>
 * <li>Options follow the pattern, each after a '!': "!mAM,PM" sets the AM/PM markers, "!tUTC" the
 * time zone (a zone registered in LocaleResources, a Java id, or a configuration read by
 * TimeZoneFormat). Without "!t" the JVM's default zone is used.</li>
 * </ul>
 * Parsing ignores white space around the text and tries the fullest form of the pattern first.
 */
public class IdcDateFormat
{
    /** Pattern used by {@link #initDefault()}. */
    public static final String DEFAULT_PATTERN = "MM/dd/yyyy {h:mm[:ss] {aa}[zzz]}!mAM,PM!tUTC";

    /** The pattern given to init. */
    protected String m_pattern;
    /** The pattern without its options. */
    protected String m_formatPart;
    /** The pattern as a tree of Node. */
    protected List m_nodes;
    /** SimpleDateFormat patterns tried in order when parsing. */
    protected List m_parsePatterns;
    /** AM and PM markers, or null for the defaults. */
    protected String[] m_markers;
    protected TimeZone m_timeZone;

    /** One element of a pattern: literal text, a field, or an optional group. */
    protected static class Node
    {
        /** 'l' literal, 'f' field, '{' or '[' group. */
        char m_type;
        String m_text;
        List m_children;

        Node(char type, String text)
        {
            m_type = type;
            m_text = text;
        }
    }

    public IdcDateFormat()
    {
    }

    /**
     * Sets up the format from a pattern; throws ParseStringException when it is malformed.
     */
    public void init(String pattern) throws ParseStringException
    {
        int optionsStart = findOptions(pattern);
        String formatPart = pattern.substring(0, optionsStart);
        String[] markers = null;
        TimeZone timeZone = TimeZone.getDefault();
        if (optionsStart < pattern.length())
        {
            List options = LocaleUtils.split(pattern.substring(optionsStart + 1), '!');
            for (int i = 0; i < options.size(); i++)
            {
                String option = (String)options.get(i);
                String value = (option.length() > 0) ? option.substring(1) : "";
                if (option.startsWith("m"))
                {
                    int comma = value.indexOf(',');
                    if (comma < 0)
                    {
                        throw new ParseStringException("AM/PM markers '" + value
                            + "' are not two comma separated values.", optionsStart);
                    }
                    markers = new String[] { value.substring(0, comma), value.substring(comma + 1) };
                }
                else if (option.startsWith("t"))
                {
                    try
                    {
                        timeZone = lookupTimeZone(value);
                    }
                    catch (ParseException e)
                    {
                        throw new ParseStringException(e.getMessage(), optionsStart);
                    }
                }
                else
                {
                    throw new ParseStringException("Unknown date pattern option '!" + option
                        + "' in '" + pattern + "'.", optionsStart);
                }
            }
        }

        List nodes = compile(formatPart);
        List parsePatterns = new ArrayList();
        List forms = expand(nodes, 0);
        for (int i = 0; i < forms.size(); i++)
        {
            String simple = toSimplePattern(trim((List)forms.get(i)));
            if (!parsePatterns.contains(simple))
            {
                parsePatterns.add(simple);
            }
        }
        m_markers = markers;
        try
        {
            newSimpleFormat((String)parsePatterns.get(0), timeZone);
        }
        catch (IllegalArgumentException e)
        {
            throw new ParseStringException("Bad date pattern '" + pattern + "': "
                + e.getMessage(), 0);
        }
        m_pattern = pattern;
        m_formatPart = formatPart;
        m_nodes = nodes;
        m_parsePatterns = parsePatterns;
        m_timeZone = timeZone;
    }

    /**
     * Sets up the format with {@link #DEFAULT_PATTERN}.
     */
    public void initDefault()
    {
        try
        {
            init(DEFAULT_PATTERN);
        }
        catch (ParseStringException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Sets the time zone used to format, and to parse text without a zone.
     */
    public void setTimeZone(IdcTimeZone tz)
    {
        m_timeZone = tz;
    }

    /**
     * Formats the date in this format's time zone.
     */
    public String format(Date date)
    {
        return format(date, m_timeZone);
    }

    /**
     * Formats the date in the given time zone.
     */
    public String format(Date date, IdcTimeZone tz)
    {
        return format(date, (TimeZone)tz);
    }

    protected String format(Date date, TimeZone tz)
    {
        StringBuffer pattern = new StringBuffer();
        appendFormatPattern(m_nodes, date, tz, pattern);
        return newSimpleFormat(pattern.toString(), tz).format(date);
    }

    /**
     * Parses text written in this format; the two further arguments are unused and may be null.
     * Throws ParseException when the text does not match.
     */
    public Date parseDate(String text, Object cxt, Object options) throws ParseException
    {
        String str = text.trim();
        int errorIndex = 0;
        for (int i = 0; i < m_parsePatterns.size(); i++)
        {
            ParsePosition pos = new ParsePosition(0);
            Date date = newSimpleFormat((String)m_parsePatterns.get(i), m_timeZone).parse(str, pos);
            if (date != null && pos.getIndex() == str.length())
            {
                return date;
            }
            errorIndex = Math.max(errorIndex, (date == null) ? pos.getErrorIndex() : pos.getIndex());
        }
        throw new ParseException("Unable to parse date '" + text + "' with pattern '"
            + m_pattern + "'.", errorIndex);
    }

    /**
     * Returns the pattern given to init.
     */
    public String toPattern()
    {
        return m_pattern;
    }

    /**
     * Returns the pattern without options, or with options when withOptions is true: the AM/PM
     * markers if set and the current time zone, so that init with the result gives an equivalent
     * format.
     */
    public String toPattern(boolean withOptions)
    {
        if (!withOptions)
        {
            return m_formatPart;
        }
        StringBuffer buf = new StringBuffer(m_formatPart);
        if (m_markers != null)
        {
            buf.append("!m").append(m_markers[0]).append(',').append(m_markers[1]);
        }
        String id = m_timeZone.getID();
        try
        {
            if (lookupTimeZone(id).getRawOffset() != m_timeZone.getRawOffset())
            {
                id = TimeZoneFormat.formatOffset(m_timeZone.getRawOffset());
            }
        }
        catch (ParseException e)
        {
            id = TimeZoneFormat.formatOffset(m_timeZone.getRawOffset());
        }
        buf.append("!t").append(id);
        return buf.toString();
    }

    protected static TimeZone lookupTimeZone(String spec) throws ParseException
    {
        IdcTimeZone tz = LocaleResources.getTimeZone(spec);
        if (tz != null)
        {
            return tz;
        }
        if (TimeZoneFormat.isJavaTimeZoneId(spec))
        {
            return TimeZone.getTimeZone(spec);
        }
        return new TimeZoneFormat().parseTimeZone(spec);
    }

    protected SimpleDateFormat newSimpleFormat(String pattern, TimeZone tz)
    {
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.US);
        if (m_markers != null)
        {
            symbols.setAmPmStrings(m_markers);
        }
        SimpleDateFormat fmt = new SimpleDateFormat(pattern, symbols);
        fmt.setTimeZone(tz);
        fmt.setLenient(false);
        return fmt;
    }

    /**
     * Index of the first '!' outside quotes, or the length of the pattern.
     */
    protected static int findOptions(String pattern)
    {
        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++)
        {
            char ch = pattern.charAt(i);
            if (ch == '\'')
            {
                quoted = !quoted;
            }
            else if (ch == '!' && !quoted)
            {
                return i;
            }
        }
        return pattern.length();
    }

    protected static List compile(String fmt) throws ParseStringException
    {
        List root = new ArrayList();
        List open = new ArrayList();
        List cur = root;
        StringBuffer literal = new StringBuffer();
        int len = fmt.length();
        int i = 0;
        while (i < len)
        {
            char ch = fmt.charAt(i);
            if (ch == '\'')
            {
                int j = i + 1;
                if (j < len && fmt.charAt(j) == '\'')
                {
                    literal.append('\'');
                    i += 2;
                    continue;
                }
                while (true)
                {
                    if (j >= len)
                    {
                        throw new ParseStringException("Unclosed quote in date pattern '" + fmt
                            + "'.", i);
                    }
                    char c = fmt.charAt(j);
                    if (c == '\'')
                    {
                        if (j + 1 < len && fmt.charAt(j + 1) == '\'')
                        {
                            literal.append('\'');
                            j += 2;
                            continue;
                        }
                        break;
                    }
                    literal.append(c);
                    j++;
                }
                i = j + 1;
            }
            else if (ch == '{' || ch == '[')
            {
                addLiteral(literal, cur);
                Node group = new Node(ch, null);
                group.m_children = new ArrayList();
                cur.add(group);
                open.add(group);
                cur = group.m_children;
                i++;
            }
            else if (ch == '}' || ch == ']')
            {
                addLiteral(literal, cur);
                char opening = (ch == '}') ? '{' : '[';
                if (open.isEmpty() || ((Node)open.get(open.size() - 1)).m_type != opening)
                {
                    throw new ParseStringException("Unmatched '" + ch + "' in date pattern '"
                        + fmt + "'.", i);
                }
                open.remove(open.size() - 1);
                cur = open.isEmpty() ? root : ((Node)open.get(open.size() - 1)).m_children;
                i++;
            }
            else if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'))
            {
                addLiteral(literal, cur);
                int j = i;
                while (j < len && fmt.charAt(j) == ch)
                {
                    j++;
                }
                cur.add(new Node('f', fmt.substring(i, j)));
                i = j;
            }
            else
            {
                literal.append(ch);
                i++;
            }
        }
        if (!open.isEmpty())
        {
            throw new ParseStringException("Unclosed optional part in date pattern '" + fmt
                + "'.", len);
        }
        addLiteral(literal, cur);
        return root;
    }

    protected static void addLiteral(StringBuffer literal, List nodes)
    {
        if (literal.length() > 0)
        {
            nodes.add(new Node('l', literal.toString()));
            literal.setLength(0);
        }
    }

    /**
     * Every flat list of literals and fields the nodes from start on can stand for, the fullest
     * first.
     */
    protected static List expand(List nodes, int start)
    {
        List result = new ArrayList();
        if (start >= nodes.size())
        {
            result.add(new ArrayList());
            return result;
        }
        Node node = (Node)nodes.get(start);
        List heads = new ArrayList();
        if (node.m_children != null)
        {
            heads.addAll(expand(node.m_children, 0));
            heads.add(new ArrayList());
        }
        else
        {
            List one = new ArrayList();
            one.add(node);
            heads.add(one);
        }
        List tails = expand(nodes, start + 1);
        for (int i = 0; i < heads.size(); i++)
        {
            for (int j = 0; j < tails.size(); j++)
            {
                List form = new ArrayList((List)heads.get(i));
                form.addAll((List)tails.get(j));
                result.add(form);
            }
        }
        return result;
    }

    /**
     * Removes white space at both ends of a flat list (parsed text is trimmed too).
     */
    protected static List trim(List form)
    {
        List result = new ArrayList(form);
        while (!result.isEmpty() && ((Node)result.get(0)).m_type == 'l')
        {
            String text = trimStart(((Node)result.get(0)).m_text);
            if (text.length() > 0)
            {
                result.set(0, new Node('l', text));
                break;
            }
            result.remove(0);
        }
        while (!result.isEmpty() && ((Node)result.get(result.size() - 1)).m_type == 'l')
        {
            String text = trimEnd(((Node)result.get(result.size() - 1)).m_text);
            if (text.length() > 0)
            {
                result.set(result.size() - 1, new Node('l', text));
                break;
            }
            result.remove(result.size() - 1);
        }
        return result;
    }

    protected static String trimStart(String text)
    {
        int i = 0;
        while (i < text.length() && Character.isWhitespace(text.charAt(i)))
        {
            i++;
        }
        return text.substring(i);
    }

    protected static String trimEnd(String text)
    {
        int i = text.length();
        while (i > 0 && Character.isWhitespace(text.charAt(i - 1)))
        {
            i--;
        }
        return text.substring(0, i);
    }

    protected static String toSimplePattern(List form)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < form.size(); i++)
        {
            appendLeaf((Node)form.get(i), buf);
        }
        return buf.toString();
    }

    protected static void appendLeaf(Node node, StringBuffer buf)
    {
        if (node.m_type == 'f')
        {
            buf.append(node.m_text);
            return;
        }
        buf.append('\'');
        for (int i = 0; i < node.m_text.length(); i++)
        {
            char ch = node.m_text.charAt(i);
            if (ch == '\'')
            {
                buf.append('\'');
            }
            buf.append(ch);
        }
        buf.append('\'');
    }

    /**
     * Builds the SimpleDateFormat pattern that writes the date: {braces} parts always, [brackets]
     * parts only when they show a non-zero digit.
     */
    protected void appendFormatPattern(List nodes, Date date, TimeZone tz, StringBuffer buf)
    {
        for (int i = 0; i < nodes.size(); i++)
        {
            Node node = (Node)nodes.get(i);
            if (node.m_type == '{')
            {
                appendFormatPattern(node.m_children, date, tz, buf);
            }
            else if (node.m_type == '[')
            {
                StringBuffer part = new StringBuffer();
                appendFormatPattern(node.m_children, date, tz, part);
                String text = newSimpleFormat(part.toString(), tz).format(date);
                for (int j = 0; j < text.length(); j++)
                {
                    char ch = text.charAt(j);
                    if (ch >= '1' && ch <= '9')
                    {
                        buf.append(part);
                        break;
                    }
                }
            }
            else
            {
                appendLeaf(node, buf);
            }
        }
    }
}
