package zendatra.common;

/**
 * Thrown when text being parsed does not have the expected syntax.
 */
public class ParseSyntaxException extends Exception
{
    /**
     * Unlike ParseStringException, this carries no position in the text.
     */
    public ParseSyntaxException(String msg)
    {
        super(msg);
    }
}
