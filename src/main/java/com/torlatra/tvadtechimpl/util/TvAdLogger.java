/*
 * Static logging helpers that forward to android.util.Log only when TvAdManager.RUN_AD_TEST is
 * true, so every call does nothing otherwise. Each level method builds its message through the
 * shared format helper and then calls the matching Log method. The wtf and four-argument e
 * variants also pass a Throwable so that its stack trace is logged.
 */
package com.torlatra.tvadtechimpl.util;

import android.util.Log;

import com.torlatra.tvadtechimpl.TvAdManager;

import java.util.MissingFormatArgumentException;

public class TvAdLogger {

    public static void d(String tag, String format, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.d( tag, format( format, args ) );
        }
    }

    public static void e(String tag, String format, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.e( tag, format( format, args ) );
        }
    }

    /**
     * Runs String.format over the arguments. If the pattern names more arguments than were given,
     * as in format("%s %s", "a"), the MissingFormatArgumentException is caught and the raw pattern
     * is logged unformatted. Other format errors are not caught.
     */
    private static String format(String format, Object... args) {
        try {
            return String.format( format, args );
        } catch (MissingFormatArgumentException ignored) {
            return format;
        }
    }

    public static void i(String tag, String format, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.i( tag, format( format, args ) );
        }
    }

    /**
     * logLevel is passed unchanged to Log.println as the priority, for example Log.DEBUG.
     */
    public static void l(int logLevel, String tag, String format, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.println( logLevel, tag, format( format, args ) );
        }
    }

    public static void v(String tag, String format, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.v( tag, format( format, args ) );
        }
    }

    public static void w(String tag, String format, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.w( tag, format( format, args ) );
        }
    }

    public static void wtf(String tag, String format, Throwable e, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.wtf( tag, format( format, args ), e );
        }
    }

    /**
     * Logs at error level under the fixed tag "X".
     */
    public static void x(String format, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.e( "X", format( format, args ) );
        }
    }

    /**
     * The Throwable comes before the varargs, so a call like e(tag, fmt, ex) resolves here rather
     * than to the varargs e. Throwable is more specific than Object, so the exception is logged
     * with its stack trace and is not treated as a format argument.
     */
    public static void e(String tag, String format, Throwable e, Object... args) {
        if (TvAdManager.RUN_AD_TEST) {
            Log.e( tag, format( format, args ), e );
        }
    }
}
