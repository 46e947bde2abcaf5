package com.miredex.cis.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static string helpers: emptiness test, literal replacement, comma-separated (CSV) and
 * delimited lists, and segments of delimited names such as "a.b.c". Lists are split on the
 * literal delimiter; entries are neither trimmed nor unescaped. A null input gives null.
 */
public class StringTools
{
    /**
     * Called for each match by evaluateRegexWithCallback; it appends the replacement of the
     * current match, usually with matcher.appendReplacement(sb, ...).
     */
    public interface RegexAppendCallback
    {
        /**
         * Appends the replacement of the current match of matcher to sb.
         *
         * @param matcher the matcher, positioned on a match
         * @param sb the buffer holding the result so far
         */
        public void appendReplacement(Matcher matcher, StringBuffer sb);
    }

    /**
     * Returns true if the string is null or has no characters. A string of blanks is not empty.
     */
    public static boolean isEmpty(String str)
    {
        // The string is not trimmed, so " " counts as not empty.
        return str == null || str.length() == 0;
    }

    /**
     * Replaces every occurrence of a literal text, e.g. change("a.b", ".", "\\.") gives "a\.b".
     *
     * @param src the string to change
     * @param from the text to replace; an empty text changes nothing
     * @param to the replacement
     * @return the changed string, or null if src is null
     */
    public static String change(String src, String from, String to)
    {
        // An empty from must be refused. indexOf("", start) returns start, so the loop below would
        // never advance.
        if (src == null || isEmpty(from))
        {
            return src;
        }

        int index = src.indexOf(from);
        if (index < 0)
        {
            return src;
        }

        StringBuffer result = new StringBuffer(src.length());
        int start = 0;
        while (index >= 0)
        {
            // A null to is appended as the text "null".
            result.append(src.substring(start, index)).append(to);
            // The search resumes after the replaced text, so matches never overlap. For example,
            // change("aaa", "aa", "b") gives "ba".
            start = index + from.length();
            index = src.indexOf(from, start);
        }
        result.append(src.substring(start));
        return result.toString();
    }

    /**
     * Replaces the placeholders {0}, {1}... with the parameters at those indexes. Unlike
     * MessageFormat, quotes are not special and other placeholders are left as they are.
     *
     * @param str the text with placeholders
     * @param params the values; params[i] replaces {i}
     * @return the text with the placeholders replaced, or null if str is null
     */
    public static String replaceParams(String str, String[] params)
    {
        if (str == null || params == null)
        {
            return str;
        }

        for (int i = 0; i < params.length; i++)
        {
            // Passes run in index order over the already changed text. A parameter containing
            // "{1}" is therefore replaced by params[1] in the next pass, and a null parameter
            // inserts "null".
            str = change(str, "{" + i + "}", params[i]);
        }
        return str;
    }

    /**
     * Splits a comma-separated string into a List of Strings, e.g. "a,b" gives [a, b]. Entries
     * are not trimmed and empty entries are kept ("a,,b" gives three), so positions stay
     * aligned; an empty string gives an empty list.
     *
     * @param csv the comma-separated string
     * @return the entries, or null if csv is null
     */
    public static List getListFromCsv(String csv)
    {
        return getListFromDelimitedString(csv, ",");
    }

    /**
     * Splits a comma-separated string into an array, as getListFromCsv does.
     *
     * @param csv the comma-separated string
     * @return the entries, or null if csv is null
     */
    public static String[] getArrayFromCsvString(String csv)
    {
        List list = getListFromCsv(csv);
        if (list == null)
        {
            return null;
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Joins the values of a collection with commas, in iteration order; a null value gives an
     * empty entry. An empty collection gives "".
     *
     * @param values the values to join
     * @return the comma-separated string, or null if values is null
     */
    public static String getCsvFromCollection(Collection values)
    {
        if (values == null)
        {
            return null;
        }

        StringBuffer csv = new StringBuffer();
        for (Iterator it = values.iterator(); it.hasNext();)
        {
            Object value = it.next();
            // Values are not escaped, so a value containing a comma comes back as two entries from
            // getListFromCsv.
            if (value != null)
            {
                csv.append(value);
            }
            // A comma goes after every value but the last, so [a, null, b] gives "a,,b".
            if (it.hasNext())
            {
                csv.append(',');
            }
        }
        return csv.toString();
    }

    /**
     * Joins the values of a list with commas; see getCsvFromCollection.
     *
     * @param values the values to join
     * @return the comma-separated string, or null if values is null
     */
    public static String toCsv(List values)
    {
        return getCsvFromCollection(values);
    }

    /**
     * Joins the values of an array with commas; see getCsvFromCollection.
     *
     * @param values the values to join
     * @return the comma-separated string, or null if values is null
     */
    public static String toCsv(String[] values)
    {
        if (values == null)
        {
            return null;
        }
        // Arrays.asList wraps the array without copying it. Only the iteration order matters here.
        return getCsvFromCollection(Arrays.asList(values));
    }

    /**
     * Splits a string at each occurrence of a delimiter, e.g. "jo\nal" with "\n" gives [jo, al].
     * Entries are not trimmed and empty entries are kept; an empty string gives an empty list.
     *
     * @param str the string to split
     * @param delimiter the delimiter text
     * @return the entries, or null if str is null
     */
    public static List getListFromDelimitedString(String str, String delimiter)
    {
        if (str == null)
        {
            return null;
        }

        List list = new ArrayList();
        if (str.length() == 0)
        {
            // An empty string gives [], not [""]. As a result, a list holding one empty string
            // does not round-trip through CSV.
            return list;
        }

        int start = 0;
        int index = str.indexOf(delimiter);
        // With an empty delimiter the loop is skipped and the whole string is one entry. Otherwise
        // indexOf("") would match at the same position forever.
        while (index >= 0 && delimiter.length() > 0)
        {
            list.add(str.substring(start, index));
            start = index + delimiter.length();
            index = str.indexOf(delimiter, start);
        }
        // The text after the last delimiter is always added, so "a," gives [a, ""].
        list.add(str.substring(start));
        return list;
    }

    /**
     * Splits a string into its tokens, as java.util.StringTokenizer does: each character of
     * delimiters separates tokens and empty tokens are skipped, so "a,,b," with "," gives [a, b].
     *
     * @param str the string to split
     * @param delimiters the delimiter characters
     * @return the tokens, or null if str is null
     */
    public static List getDelimitedList(String str, String delimiters)
    {
        if (str == null)
        {
            return null;
        }

        List list = new ArrayList();
        // Here delimiters is a set of characters, not one text. For example, ", " splits on comma
        // and on blank separately.
        StringTokenizer tokens = new StringTokenizer(str, delimiters);
        while (tokens.hasMoreTokens())
        {
            list.add(tokens.nextToken());
        }
        return list;
    }

    /**
     * Returns the text before the first delimiter, e.g. "internal" for "internal.isLocalPublish"
     * and ".". Without a delimiter the whole string is returned.
     *
     * @param str the delimited string
     * @param delimiter the delimiter text
     * @return the first segment, or null if str is null
     */
    public static String getFirstSegment(String str, String delimiter)
    {
        if (str == null)
        {
            return null;
        }

        int index = str.indexOf(delimiter);
        // An empty delimiter is found at index 0 and gives "".
        return (index < 0) ? str : str.substring(0, index);
    }

    /**
     * Returns the text after the last delimiter, e.g. "html" for "page.html" and ".".
     *
     * @param str the delimited string
     * @param delimiter the delimiter text
     * @param wholeIfNotFound what to return when there is no delimiter: true for the whole
     *        string, false for null
     * @return the last segment, or null if str is null
     */
    public static String getLastSegment(String str, String delimiter, boolean wholeIfNotFound)
    {
        if (str == null)
        {
            return null;
        }

        int index = str.lastIndexOf(delimiter);
        if (index < 0)
        {
            return wholeIfNotFound ? str : null;
        }
        // Skipping delimiter.length() handles delimiters longer than one character, e.g. "a::b"
        // with "::" gives "b".
        return str.substring(index + delimiter.length());
    }

    /**
     * Returns the segment at a zero-based index, e.g. "title" for index 1 of
     * "property.title.native" and ".". Empty segments count.
     *
     * @param str the delimited string
     * @param delimiter the delimiter text
     * @param index the zero-based index of the segment
     * @return the segment, or null if str is null or has no segment at index
     */
    public static String getSegment(String str, String delimiter, int index)
    {
        List segments = getListFromDelimitedString(str, delimiter);
        // Negative and out-of-range indexes give null rather than an exception. Empty segments
        // count, so index 1 of "a..b" is "".
        if (segments == null || index < 0 || index >= segments.size())
        {
            return null;
        }
        return (String) segments.get(index);
    }

    /**
     * Removes the last delimiter and the text after it, e.g. "a.b" for "a.b.c" and ".". Without
     * a delimiter the string is returned unchanged, which tells the caller nothing is left to cut.
     *
     * @param str the delimited string
     * @param delimiter the delimiter text
     * @return the string without its last segment, or null if str is null
     */
    public static String stripLastSegment(String str, String delimiter)
    {
        if (str == null)
        {
            return null;
        }

        int index = str.lastIndexOf(delimiter);
        // Only the last delimiter is cut, e.g. ".a" gives "" and "a.b." gives "a.b".
        return (index < 0) ? str : str.substring(0, index);
    }

    /**
     * Replaces each match of a regular expression with what the callback appends, and returns
     * the result; text between matches is kept.
     *
     * @param input the text to scan
     * @param regex the regular expression, e.g. "\\$(\\w+)"
     * @param callback appends the replacement of each match
     * @return the text with every match replaced
     */
    public static String evaluateRegexWithCallback(String input, String regex,
                                                   RegexAppendCallback callback)
    {
        // The pattern is compiled on every call. An invalid regex throws PatternSyntaxException.
        Matcher matcher = Pattern.compile(regex).matcher(input);
        StringBuffer result = new StringBuffer();
        while (matcher.find())
        {
            // The callback should call matcher.appendReplacement, which treats "$" and "\" in the
            // replacement specially. Matcher.quoteReplacement makes such text literal.
            callback.appendReplacement(matcher, result);
        }
        // appendTail copies everything after the last appendReplacement. A match the callback did
        // not replace therefore stays in the result unchanged.
        matcher.appendTail(result);
        return result.toString();
    }
}
