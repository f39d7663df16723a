/*
 * get always returns the single INSTANCE of the EventTracker object.
 */
package tracking;

import android.content.Context;

/**
 * Hands out the app's event tracker.
 */
public final class TrackerProvider {

    /**
     * Cannot be instantiated; only the static get is used.
     */
    private TrackerProvider() {
    }

    public static EventTracker get(Context context) {
        return EventTracker.INSTANCE;
    }
}
