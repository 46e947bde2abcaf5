package zendatra.common;

/**
 * Ordering used by {@link Sort}: negative when the first object sorts before the second, zero when
 * they are equal, positive otherwise.
 */
public interface IdcComparator
{
    /**
     * Compares two objects for sorting.
     */
    public int compare(Object first, Object second);
}
