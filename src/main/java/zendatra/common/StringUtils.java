package zendatra.common;

/**
 * String helpers.
 */
public class StringUtils
{
    /**
     * Escapes text for display in an HTML page: &amp;, &lt;, &gt; and &quot; become entities and
     * each line break gets a &lt;br&gt;.
     */
    public static String createErrorStringForBrowser(String msg)
    {
        // Null gives empty text instead of an exception.
        if (msg == null)
        {
            return "";
        }
        StringBuffer buf = new StringBuffer(msg.length() + 16);
        for (int i = 0; i < msg.length(); i++)
        {
            char ch = msg.charAt(i);
            switch (ch)
            {
            // Each character is handled once, so the '&' of an entity written here is never
            // escaped again.
            case '&':
                buf.append("&amp;");
                break;
            case '<':
                buf.append("&lt;");
                break;
            case '>':
                buf.append("&gt;");
                break;
            case '"':
                buf.append("&quot;");
                break;
            // The newline is kept after <br> so the page source keeps its line breaks; '\r' passes
            // through unchanged.
            case '\n':
                buf.append("<br>\n");
                break;
            default:
                buf.append(ch);
                break;
            }
        }
        return buf.toString();
    }
}
