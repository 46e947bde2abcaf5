package zendatra.common;

import java.util.Arrays;
import java.util.Comparator;

/**
 * In-place sorting of array ranges with an {@link IdcComparator}.
 */
public class Sort
{
    /**
     * Sorts a[lo] to a[hi], both inclusive, in place; equal elements keep their order. Does
     * nothing when hi is below lo.
     */
    public static void sort(Object[] a, int lo, int hi, final IdcComparator cmp)
    {
        // hi equal to lo is a single element, already in order.
        if (hi <= lo)
        {
            return;
        }
        // Arrays.sort takes an exclusive end, hence hi + 1; its sort of objects is stable.
        Arrays.sort(a, lo, hi + 1, new Comparator()
        {
            public int compare(Object first, Object second)
            {
                return cmp.compare(first, second);
            }
        });
    }
}
