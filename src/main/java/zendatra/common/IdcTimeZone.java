package zendatra.common;

import java.util.SimpleTimeZone;

/**
 * A time zone with a fixed offset from GMT and no daylight saving time.
 */
public class IdcTimeZone extends SimpleTimeZone
{
    /**
     * Creates a zone with the given offset from GMT in milliseconds and the given id.
     */
    public IdcTimeZone(int rawOffset, String id)
    {
        // Built this way, the zone has no daylight saving rules, so the offset never changes.
        super(rawOffset, id);
    }
}
