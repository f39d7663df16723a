// Stand-in for Firebase In-App Messaging Display, which no registry here serves: only the members this app calls.
package com.google.firebase.inappmessaging.display.internal;

import android.util.Log;

/** Debug logging of the display library. */
public final class Logging {

    private static final String TAG = "FIAM.Display";

    private Logging() {
    }

    /** Logs a label with a pair of values, such as a width and a height. */
    public static void logdPair(String label, float first, float second) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, label + ": " + first + ", " + second);
        }
    }
}
