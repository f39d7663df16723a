/*
 * One generic accessor; a list whose first element is itself null also gives null.
 */
package util;

import java.util.List;

/**
 * Null-safe list helpers for the v2 models.
 */
public final class TypeCheckerHelpers {

    private TypeCheckerHelpers() {
    }

    /**
     * The first element, or null for a null or empty list.
     */
    public static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
