package zendatra.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds encoded messages that {@link LocaleResources#localizeMessage(String, Object)} turns into
 * readable text, and adjusts date patterns.
 * <p>
 * An encoded message starts with '!' and is a run of units, each "!key,arg,arg...". In keys and
 * arguments the characters '\', '!', ',' and '$' are escaped with a backslash. An argument
 * "$millis" (unescaped '$') is a date; a unit "!$text" is plain text kept as it is. Text not
 * starting with '!' is a plain message.
 */
public class LocaleUtils
{
    /**
     * Encodes the message for key with one argument, followed by msg when msg is not null.
     */
    public static String encodeMessage(String key, String msg, Object arg1)
    {
        return encode(key, msg, new Object[] { arg1 });
    }

    /**
     * Encodes the message for key with two arguments, followed by msg when msg is not null.
     */
    public static String encodeMessage(String key, String msg, Object arg1, Object arg2)
    {
        return encode(key, msg, new Object[] { arg1, arg2 });
    }

    /**
     * Encodes the message for key with three arguments, followed by msg when msg is not null.
     */
    public static String encodeMessage(String key, String msg, Object arg1, Object arg2,
        Object arg3)
    {
        return encode(key, msg, new Object[] { arg1, arg2, arg3 });
    }

    /**
     * Joins two messages, plain or encoded, into one encoded message: first, then second. A null
     * or empty message is left out.
     */
    public static String appendMessage(String first, String second)
    {
        // A plain message stays plain only when the other one is empty. Otherwise both are
        // encoded: ("!csLogCorrupt", "disk full") gives "!csLogCorrupt!$disk full".
        if (first == null || first.length() == 0)
        {
            return second;
        }
        if (second == null || second.length() == 0)
        {
            return first;
        }
        return toEncoded(first) + toEncoded(second);
    }

    /**
     * Makes the time part of a date pattern optional: from the first time field (h, H, k, K, m,
     * s, S, a, z, Z) to the end of the pattern is put in {braces}, so a date without a time still
     * parses. A pattern that already has optional parts or has no time field is returned as is;
     * options after '!' stay at the end.
     */
    public static String addOptionalElements(String pattern)
    {
        // Existing braces or brackets mean the pattern already has optional parts, and it is left
        // untouched.
        if (pattern.indexOf('{') >= 0 || pattern.indexOf('[') >= 0)
        {
            return pattern;
        }
        int optionsStart = pattern.length();
        int timeStart = -1;
        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++)
        {
            char ch = pattern.charAt(i);
            // Quoted literal text is skipped, so letters such as 'at' are not taken for time
            // fields.
            if (ch == '\'')
            {
                quoted = !quoted;
            }
            else if (!quoted && ch == '!')
            {
                // Options are kept out of the braces: "MM/dd/yyyy h:mm a!mAM,PM" becomes
                // "MM/dd/yyyy {h:mm a}!mAM,PM".
                optionsStart = i;
                break;
            }
            else if (!quoted && timeStart < 0 && "hHkKmsSazZ".indexOf(ch) >= 0)
            {
                timeStart = i;
            }
        }
        if (timeStart < 0)
        {
            return pattern;
        }
        return pattern.substring(0, timeStart) + "{" + pattern.substring(timeStart, optionsStart)
            + "}" + pattern.substring(optionsStart);
    }

    protected static String encode(String key, String msg, Object[] args)
    {
        StringBuffer buf = new StringBuffer("!");
        buf.append(escape(key));
        for (int i = 0; i < args.length; i++)
        {
            buf.append(',');
            Object arg = args[i];
            if (arg instanceof Date)
            {
                // A date is stored as raw milliseconds and localized only when shown; the
                // unescaped '$' marks it.
                buf.append('$').append(((Date)arg).getTime());
            }
            else if (arg != null)
            {
                buf.append(escape(arg.toString()));
            }
        }
        return appendMessage(buf.toString(), msg);
    }

    /** An encoded message as it is, or a plain one as a text unit. */
    protected static String toEncoded(String msg)
    {
        if (msg.startsWith("!"))
        {
            return msg;
        }
        // Escaping keeps any '!' or ',' in the plain text from splitting the unit.
        return "!$" + escape(msg);
    }

    static String escape(String text)
    {
        StringBuffer buf = new StringBuffer(text.length() + 8);
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if (ch == '\\' || ch == '!' || ch == ',' || ch == '$')
            {
                buf.append('\\');
            }
            buf.append(ch);
        }
        return buf.toString();
    }

    static String unescape(String text)
    {
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            // A lone trailing backslash is kept as it is.
            if (ch == '\\' && i + 1 < text.length())
            {
                ch = text.charAt(++i);
            }
            buf.append(ch);
        }
        return buf.toString();
    }

    /**
     * Splits at each unescaped separator; the parts keep their escapes.
     */
    static List split(String text, char sep)
    {
        List parts = new ArrayList();
        StringBuffer cur = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            // Escape pairs are copied whole, so an escaped separator never splits.
            if (ch == '\\' && i + 1 < text.length())
            {
                cur.append(ch).append(text.charAt(++i));
            }
            else if (ch == sep)
            {
                parts.add(cur.toString());
                cur.setLength(0);
            }
            else
            {
                cur.append(ch);
            }
        }
        // The last part is always added: empty text gives one empty part, and a trailing separator
        // gives an empty last part.
        parts.add(cur.toString());
        return parts;
    }
}
