/*
 * Wraps two Context calls so that any Exception, such as a missing resource, becomes null or the
 * caller's default, which callers must check for. Errors, which are not Exceptions, still
 * propagate.
 */
package com.oblera.pulse.tracker.internal.utils;

import android.content.Context;

/**
 * Context look-ups that give null or the default instead of throwing.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Object getSystemService(Context context, String name) {
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean getBoolean(Context context, int resId, boolean defaultValue) {
        try {
            return context.getResources().getBoolean(resId);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
