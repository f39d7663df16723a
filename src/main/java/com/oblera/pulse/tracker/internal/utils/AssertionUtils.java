/*
 * Static checks that throw IllegalStateException with the given message when a condition fails.
 * assertFalse and assertNotNull both reduce to assertTrue, so every failure takes that one path.
 */
package com.oblera.pulse.tracker.internal.utils;

/**
 * Checks of the tracker's own invariants; a failed one is a bug and throws.
 */
public final class AssertionUtils {
    private AssertionUtils() {
    }

    public static void assertTrue(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void assertFalse(String message, boolean condition) {
        assertTrue(message, !condition);
    }

    public static void assertNotNull(String message, Object value) {
        assertTrue(message, value != null);
    }
}
