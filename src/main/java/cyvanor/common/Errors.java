/*
 * Shared status codes: zero for success, minus one for failure.
 */
package cyvanor.common;

public class Errors
{
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
}
