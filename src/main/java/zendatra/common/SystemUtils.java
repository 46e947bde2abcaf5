package zendatra.common;

/**
 * System level helpers.
 */
public class SystemUtils
{
    /**
     * Writes a trace line to standard output, prefixed by the section name when there is one.
     */
    public static void trace(String section, String msg)
    {
        // Only null leaves out the prefix; an empty section still gets ": ".
        if (section != null)
        {
            System.out.println(section + ": " + msg);
        }
        else
        {
            System.out.println(msg);
        }
    }
}
