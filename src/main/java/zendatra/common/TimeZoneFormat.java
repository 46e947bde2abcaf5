package zendatra.common;

import java.text.ParseException;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * Reads time zone configuration strings. A configuration is one of: empty (UTC); a zone registered
 * in {@link LocaleResources}; a Java time zone id such as "America/Chicago" (its standard offset
 * is used); or an optional name followed by a signed offset, such as "GMT-06:00", "UTC+5",
 * "+0530" or "CST -6". The zone's id is the trimmed configuration.
 */
public class TimeZoneFormat
{
    public TimeZoneFormat()
    {
    }

    /**
     * Parses a time zone configuration; throws ParseException when it names no known zone and has
     * no valid offset.
     */
    public IdcTimeZone parseTimeZone(String config) throws ParseException
    {
        String text = (config == null) ? "" : config.trim();
        if (text.length() == 0)
        {
            return LocaleResources.m_utc;
        }
        // Registered names are tried first, so a registered zone wins over a Java id of the same
        // name.
        IdcTimeZone tz = LocaleResources.getTimeZone(text);
        if (tz != null)
        {
            return tz;
        }
        if (isJavaTimeZoneId(text))
        {
            // Only the standard offset is kept; daylight saving of the Java zone is dropped.
            return new IdcTimeZone(TimeZone.getTimeZone(text).getRawOffset(), text);
        }

        // The first '+' wins over any '-'; without a '+', the first '-' is the sign. The name
        // before the sign is not checked.
        int signIndex = text.indexOf('+');
        if (signIndex < 0)
        {
            signIndex = text.indexOf('-');
        }
        if (signIndex < 0)
        {
            throw new ParseException("Unknown time zone '" + text + "'.", 0);
        }
        // Accepted forms are "h:mm", "hhmm" (the last two digits are minutes) or "h" alone:
        // "+0530" gives 5 h 30 m, "+530" the same, "UTC+5" gives 5 h.
        String offset = text.substring(signIndex + 1).trim();
        int colon = offset.indexOf(':');
        String hours;
        String minutes;
        if (colon >= 0)
        {
            hours = offset.substring(0, colon);
            minutes = offset.substring(colon + 1);
        }
        else if (offset.length() > 2)
        {
            hours = offset.substring(0, offset.length() - 2);
            minutes = offset.substring(offset.length() - 2);
        }
        else
        {
            hours = offset;
            minutes = "0";
        }
        int h = parseDigits(hours, text, signIndex + 1);
        int m = parseDigits(minutes, text, signIndex + 1);
        if (h > 23 || m > 59)
        {
            throw new ParseException("Time zone offset out of range in '" + text + "'.",
                signIndex + 1);
        }
        // "-06:00" gives (6 * 60 + 0) * 60000 = 21600000, negated to -21600000.
        int millis = (h * 60 + m) * 60000;
        if (text.charAt(signIndex) == '-')
        {
            millis = -millis;
        }
        // The id is the whole trimmed text, so "CST -6" stays "CST -6".
        return new IdcTimeZone(millis, text);
    }

    /**
     * Returns the offset in the form "GMT+hh:mm".
     */
    public static String formatOffset(int rawOffset)
    {
        // Parts below a minute are dropped: -19800000 is 330 minutes, giving "GMT-05:30"; zero
        // gives "GMT+00:00".
        int minutes = Math.abs(rawOffset) / 60000;
        int h = minutes / 60;
        int m = minutes % 60;
        return "GMT" + (rawOffset < 0 ? '-' : '+') + (h < 10 ? "0" : "") + h + ":"
            + (m < 10 ? "0" : "") + m;
    }

    /**
     * True when id is one of the JVM's time zone ids.
     */
    public static boolean isJavaTimeZoneId(String id)
    {
        // The match is exact and case-sensitive; the full id list is built on every call.
        return Arrays.asList(TimeZone.getAvailableIDs()).contains(id);
    }

    protected static int parseDigits(String digits, String text, int offset) throws ParseException
    {
        // One or two digits only: "+12345" leaves "123" as hours and fails.
        if (digits.length() == 0 || digits.length() > 2)
        {
            throw new ParseException("Bad time zone offset in '" + text + "'.", offset);
        }
        for (int i = 0; i < digits.length(); i++)
        {
            // Character.isDigit also accepts non-ASCII digits, which Integer.parseInt reads too.
            if (!Character.isDigit(digits.charAt(i)))
            {
                throw new ParseException("Bad time zone offset in '" + text + "'.", offset);
            }
        }
        return Integer.parseInt(digits);
    }
}
