package zendatra.common;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Process-wide locale data: the registry of time zones, the known locales, the standard date
 * formats and the string table used to localize messages encoded by {@link LocaleUtils}. Strings
 * may contain {1}, {2}, ... for their arguments.
 */
public class LocaleResources
{
    /** The UTC time zone. */
    public static IdcTimeZone m_utc = new IdcTimeZone(0, "UTC");

    /** Time zones by name or alias. */
    protected static Hashtable s_timeZones = new Hashtable();
    /**
     * UTC is registered at class load so getTimeZone("UTC") works before init(); init() registers
     * it again after clearing.
     */
    static
    {
        s_timeZones.put(m_utc.getID(), m_utc);
    }

    /** Known locales, name to java.util.Locale; empty until {@link #init()}. */
    public static Hashtable m_locales = new Hashtable();

    /** ISO 8601 style date and time, "2005-12-31 23:59:00", in the JVM's time zone. */
    public static IdcDateFormat m_iso8601Format = createFormat("yyyy-MM-dd{ HH:mm{:ss}}");

    /** ODBC timestamp literal, "{ts '2005-12-31 23:59:00.000'}", in UTC. */
    public static IdcDateFormat m_odbcFormat =
        createFormat("'{ts '''yyyy-MM-dd{ HH:mm:ss{.SSS}}'''}'!tUTC");

    /** Format of dates shown to users (localizeDate, parseDate), in the JVM's time zone. */
    protected static IdcDateFormat s_dateFormat =
        createFormat("MM/dd/yyyy {h:mm[:ss] {aa}[zzz]}!mAM,PM");

    /**
     * Message text by key, filled once by the static block below.
     */
    protected static Hashtable s_strings = new Hashtable();
    static
    {
        // Each row is {key, text}; a key listed twice keeps its last text.
        String[][] table = {
            { "csLogDescInfo", "Info" },
            { "csLogDescWarning", "Warning" },
            { "csLogDescError", "Error" },
            { "csLogDescFatal", "Fatal" },
            { "csDateMessage", "{1}" },
            { "csLogFileHeaderString", " Log for " },
            { "csLogFileTypeString", "Type" },
            { "csLogFileTimeString", "Time" },
            { "csLogFileDescString", "Description" },
            { "csLogHeaderDesc", "{1} Log Files" },
            { "csLogDate", "Log for {1}" },
            { "csCouldNotCreateLinkPage", "Could not create the log index page." },
            { "csHtmlMetaTag",
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset={1}\">" },
            { "csLogUnableToAccessDir", "Unable to access the log directory." },
            { "csLogUnableToAccessDirForApp", "Unable to access the log directory for {1}." },
            { "csLogUnableToAccessDirForDefault", "Unable to access the default log directory." },
            { "csLogBusy", "Logging is busy ({1}); message not logged: {2}" },
            { "csLogCorrupt", "The log file is corrupt." },
            { "csLogCouldNotLogFile", "Could not write to log file {1}. {2}: {3}" },
            { "csLogCouldNotLog", "Could not write to the log. {1}: {2}" },
            { "csLogUnableToCreateTimestamp", "Unable to read the date of log file {1}." },
            { "csLogOrganizationString", "Log files organized." },
            { "csLocaleTimeZoneNameMissing", "A time zone has no name." },
            { "csLocaleBadTimeZone", "Unable to load time zone {1}." },
            { "syFileUtilsFileLocked", "The file is locked." },
            { "syFileUtilsUnableToCreateDir", "Unable to create directory {1}." },
            { "syFileUtilsNotADirectory", "{1} is not a directory." },
            { "syFileUtilsDirNotWritable", "Directory {1} is not writable." },
            { "syServiceNullPointer", "No exception was given." },
            { "syServiceRuntime", "Runtime error: {1}" },
            { "syNullPointerException", "Null pointer exception." },
            { "syUnknownError", "Unknown error." },
            { "syUnknownSystemError", "Unknown system error." },
        };
        for (int i = 0; i < table.length; i++)
        {
            s_strings.put(table[i][0], table[i][1]);
        }
    }

    /**
     * A bad pattern throws while the static fields are being set up, so the class fails to load
     * instead of holding a half-built format.
     */
    protected static IdcDateFormat createFormat(String pattern)
    {
        IdcDateFormat fmt = new IdcDateFormat();
        try
        {
            fmt.init(pattern);
        }
        catch (ParseStringException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
        return fmt;
    }

    /**
     * Resets the time zones to UTC alone and registers the default locale, English-US.
     */
    public static void init()
    {
        // Clearing also drops aliases and zones added from SystemTimeZones rows; UTC is put back
        // so it always resolves.
        s_timeZones.clear();
        s_timeZones.put(m_utc.getID(), m_utc);
        m_locales.put("English-US", Locale.US);
    }

    /**
     * Registers the time zone of a SystemTimeZones row: lcTimeZone is its name and
     * lcTimeZoneConfig its configuration (see {@link TimeZoneFormat}); without a configuration
     * the name is read as one.
     */
    public static void addTimeZone(Properties props) throws ServiceException
    {
        String name = props.getProperty("lcTimeZone");
        if (name == null || name.length() == 0)
        {
            throw new ServiceException("!csLocaleTimeZoneNameMissing");
        }
        String config = props.getProperty("lcTimeZoneConfig");
        // Only a missing configuration falls back to the name; an empty one parses as UTC.
        if (config == null)
        {
            config = name;
        }
        IdcTimeZone tz;
        try
        {
            tz = new TimeZoneFormat().parseTimeZone(config);
        }
        catch (ParseException e)
        {
            // The key carries the zone name, and the parser's message follows as a plain text
            // unit.
            throw new ServiceException(LocaleUtils.encodeMessage("csLocaleBadTimeZone",
                e.getMessage(), name));
        }
        // Recreated under the row's name so getID() matches the key; only the raw offset of the
        // parsed zone is kept.
        s_timeZones.put(name, new IdcTimeZone(tz.getRawOffset(), name));
    }

    /**
     * Registers a time zone under another name. A null alias is ignored.
     */
    public static void addTimeZone(String alias, IdcTimeZone tz)
    {
        if (alias != null)
        {
            s_timeZones.put(alias, tz);
        }
    }

    /**
     * Returns the time zone registered under the name, or null.
     */
    public static IdcTimeZone getTimeZone(String name)
    {
        if (name == null)
        {
            return null;
        }
        return (IdcTimeZone)s_timeZones.get(name);
    }

    /**
     * Returns the string for the key, or the key itself when there is none.
     */
    public static String getString(String key, Object cxt)
    {
        String text = (String)s_strings.get(key);
        return (text == null) ? key : text;
    }

    /**
     * Returns the string for the key with {1} replaced by the argument (a Calendar or Date is
     * shown with {@link #localizeDate}); an unknown key gives the key and the argument.
     */
    public static String getString(String key, Object cxt, Object arg)
    {
        return formatString(key, new Object[] { arg });
    }

    /**
     * Turns a message built by {@link LocaleUtils} into readable text, one sentence per encoded
     * unit. Text not starting with '!' is returned as it is.
     */
    public static String localizeMessage(String msg, Object cxt)
    {
        if (msg == null || !msg.startsWith("!"))
        {
            return msg;
        }
        StringBuffer buf = new StringBuffer();
        // The leading '!' is dropped first; otherwise the split would give an empty first unit.
        List units = LocaleUtils.split(msg.substring(1), '!');
        for (int i = 0; i < units.size(); i++)
        {
            // Parts keep their escapes, so an escaped "\$" is not taken for a date or text marker
            // by the '$' checks below.
            List parts = LocaleUtils.split((String)units.get(i), ',');
            String key = (String)parts.get(0);
            String text;
            // A "!$text" unit is plain text and is not looked up in the string table.
            if (key.startsWith("$"))
            {
                text = LocaleUtils.unescape(key.substring(1));
            }
            else
            {
                Object[] args = new Object[parts.size() - 1];
                for (int j = 1; j < parts.size(); j++)
                {
                    String part = (String)parts.get(j);
                    if (part.startsWith("$"))
                    {
                        // An unescaped "$millis" is milliseconds since the epoch; a non-numeric
                        // value throws NumberFormatException.
                        args[j - 1] = new Date(Long.parseLong(part.substring(1)));
                    }
                    else
                    {
                        // An argument that was itself an encoded message starts with '!' again
                        // once unescaped and is expanded recursively.
                        args[j - 1] = localizeMessage(LocaleUtils.unescape(part), cxt);
                    }
                }
                text = formatString(LocaleUtils.unescape(key), args);
            }
            // Units are joined by one space, and empty text adds none: "!csLogCorrupt!$Retry"
            // gives "The log file is corrupt. Retry".
            if (buf.length() > 0 && text.length() > 0)
            {
                buf.append(' ');
            }
            buf.append(text);
        }
        return buf.toString();
    }

    /**
     * Formats a date for display.
     */
    public static String localizeDate(Date date, Object cxt)
    {
        return s_dateFormat.format(date);
    }

    /**
     * Parses a date written by {@link #localizeDate}.
     */
    public static Date parseDate(String text, Object cxt) throws ParseException
    {
        return s_dateFormat.parseDate(text, cxt, null);
    }

    /**
     * Replaces {n}, counted from 1, with argument n. References that are not numbers or are out of
     * range stay as written, so "{0}" is kept. An unknown key gives "key: a1, a2".
     */
    protected static String formatString(String key, Object[] args)
    {
        String text = (String)s_strings.get(key);
        if (text == null)
        {
            StringBuffer buf = new StringBuffer(key);
            for (int i = 0; i < args.length; i++)
            {
                buf.append((i == 0) ? ": " : ", ").append(argText(args[i]));
            }
            return buf.toString();
        }
        StringBuffer buf = new StringBuffer();
        int i = 0;
        while (i < text.length())
        {
            char ch = text.charAt(i);
            int close = (ch == '{') ? text.indexOf('}', i) : -1;
            // At least one character must sit between the braces, so "{}" stays as text.
            if (close > i + 1)
            {
                try
                {
                    int n = Integer.parseInt(text.substring(i + 1, close));
                    if (n >= 1 && n <= args.length)
                    {
                        buf.append(argText(args[n - 1]));
                        // Scanning resumes past the closing brace, so braces inside an inserted
                        // argument are never replaced.
                        i = close + 1;
                        continue;
                    }
                }
                catch (NumberFormatException e)
                {
                    // not an argument reference; kept as text
                }
            }
            buf.append(ch);
            i++;
        }
        return buf.toString();
    }

    /**
     * A Calendar is shown by its instant in the display format; its own time zone is not used. A
     * null argument gives empty text.
     */
    protected static String argText(Object arg)
    {
        if (arg instanceof Calendar)
        {
            return localizeDate(((Calendar)arg).getTime(), null);
        }
        if (arg instanceof Date)
        {
            return localizeDate((Date)arg, null);
        }
        return (arg == null) ? "" : arg.toString();
    }
}
