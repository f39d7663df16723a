/*
 * Routes app logging to Firebase Crashlytics. The level methods prefix each message with a letter
 * and the tag before calling logMessage, while custom keys and exceptions go straight to the
 * Crashlytics instance. The short forms below each hand on to one of these. Collection is switched
 * on by enableCrashReporting only when AppPrefs reports crash-reporting consent.
 */
package app.util2;

import android.content.Context;

import app.prefs2.AppPrefs;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Wrapper class for Firebase Crashlytics */
public class Logger {
    /**
     * Only ever enables collection; when consent is off it leaves Crashlytics as already
     * configured rather than disabling it.
     */
    public static void enableCrashReporting(Context context) {
        if (AppPrefs.isGdprCrashlyticsEnabled(context)) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }
    }

    public static void recordException(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    public static void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logDebug(String tag, String message) {
        // For example, logDebug("Main", "ready") logs "D/Main: ready".
        logMessage("D/" + tag + ": " + message);
    }

    public static void logWarning(String tag, String message) {
        logMessage("W/" + tag + ": " + message);
    }

    public static void logError(String tag, String message) {
        logMessage("E/" + tag + ": " + message);
    }

    public static void logInfo(String tag, String message) {
        logMessage("I/" + tag + ": " + message);
    }

    public static void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    // The forms the callers use, each handing on to one of the methods above.
    public static void init(Context context) { enableCrashReporting(context); }

    /**
     * Records t as an exception, not as a debug line.
     */
    public static void d(Throwable t) { recordException(t); }

    public static void e(String tag, String message) { logError(tag, message); }

    public static void error(String message) { logMessage(message); }

    public static void error(Throwable t) { recordException(t); }

    public static void log(String message) { logMessage(message); }

    /**
     * Tag and message with no level prefix.
     */
    public static void log(String tag, String message) { logMessage(tag + ": " + message); }

    public static void logError(Throwable t) { recordException(t); }

    public static void logException(Throwable t) { recordException(t); }

    public static void report(Throwable t) { recordException(t); }

    public static void info(String tag, String message) { logInfo(tag, message); }

    /**
     * String.format runs first, so a format that does not match args throws before anything is
     * logged.
     */
    public static void info(String tag, String format, Object... args) { logInfo(tag, String.format(format, args)); }

    public static void warn(String tag, String message) { logWarning(tag, message); }

    public static void warn(String tag, String format, Object... args) { logWarning(tag, String.format(format, args)); }

    /**
     * Logs the message first, then records t.
     */
    public static void error(String tag, String message, Throwable t) {
        logError(tag, message);
        recordException(t);
    }
}
