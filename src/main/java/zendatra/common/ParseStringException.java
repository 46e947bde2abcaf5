package zendatra.common;

import java.text.ParseException;

/**
 * Thrown when a pattern string (for example a date pattern given to
 * {@link IdcDateFormat#init(String)}) is malformed. The offset is the position of the error in
 * the pattern.
 */
public class ParseStringException extends ParseException
{
    /**
     * errorOffset is a position in the pattern, returned by getErrorOffset().
     */
    public ParseStringException(String msg, int errorOffset)
    {
        super(msg, errorOffset);
    }
}
