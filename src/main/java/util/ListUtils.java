/*
 * A single static check that treats null like empty, and it accepts any Collection, not only
 * lists.
 */
package util;

import java.util.Collection;

/** Null-safe checks on lists handed over from the API models. */
public final class ListUtils {

    private ListUtils() {
    }

    /** True for a null or an empty list. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
