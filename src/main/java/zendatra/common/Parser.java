package zendatra.common;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

/**
 * Scanning helpers for HTML text.
 */
public class Parser
{
    /**
     * Reads until '&lt;' followed by the tag characters (compared ignoring case), adding all text
     * before that '&lt;' to the output's pending text. Returns true when the tag prefix was found,
     * with the reader just past it; false at end of input, with all text read pending.
     */
    public static boolean findHtmlTagPrefix(Reader reader, ParseOutput output, char[] tag)
        throws IOException, ParseSyntaxException
    {
        // Large enough to push back every tag character read after a '<'.
        PushbackReader in = new PushbackReader(reader, tag.length + 1);
        char[] buf = new char[tag.length];
        int ch;
        while ((ch = in.read()) >= 0)
        {
            if (ch != '<')
            {
                output.addPending((char)ch);
                continue;
            }
            int n = 0;
            boolean matched = true;
            while (n < tag.length)
            {
                int c = in.read();
                // End of input inside a possible tag: what was read is pushed back and later added
                // as pending text.
                if (c < 0)
                {
                    matched = false;
                    break;
                }
                buf[n++] = (char)c;
                // The mismatching character is already in buf, so it is pushed back and rescanned.
                // It may itself start the tag, as in "<<a" with tag "a".
                if (Character.toLowerCase((char)c) != Character.toLowerCase(tag[n - 1]))
                {
                    matched = false;
                    break;
                }
            }
            if (matched)
            {
                return true;
            }
            // Not the tag: keep the '<' as text and rescan what followed it.
            output.addPending('<');
            in.unread(buf, 0, n);
        }
        return false;
    }
}
