/*
 * Offers static logging methods that accept a tag, a message and optional arguments and return
 * without doing anything. It also keeps one shared synchronized list of LogEntry items, which
 * getEntries exposes.
 */
package com.torlatra.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TvLogger {
    private static final List<LogEntry> entries = Collections.synchronizedList(new ArrayList<>());

    /**
     * Returns the shared list itself, so a caller that iterates it must hold the list's lock in a
     * synchronized block.
     */
    public static List<LogEntry> getEntries() {
        return entries;
    }

    public static void logError( String tag, String message, Throwable throwable, Object... params ) {
    }

    public static void logInfo( String tag, String message, Object... params ) {
    }

    public static void logDebug ( String tag, String message, Object... params ) {
    }

    public static void logTrace ( String tag, String message, Object... params) {
    }

    public static void logVerbose ( String tag, String message, Object... params) {
    }

    public static void logWarning( String tag, String message, Object... params ) {
    }


    public static class LogEntry {

        private String tag;
        private String message;

        public String getTag() {
            return tag;
        }
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            // The tag and the message, joined by a newline.
            return tag + "\n" + message;
        }
    }
}
