/*
 * Null-safe equality: two nulls are equal, and otherwise a's equals decides.
 */
package com.oblera.pulse.tracker.internal.utils;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
