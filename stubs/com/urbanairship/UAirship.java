// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship;

import android.content.Context;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

/**
 * The shared Airship instance. Push delivers nothing; take-off registers the channel, which then
 * gets an id. A take-off with another Application (a new process, as each test's is) starts afresh.
 */
public class UAirship {

    private static UAirship shared;
    private static Context applicationContext;

    private AirshipConfigOptions airshipConfigOptions;
    private final AirshipChannel channel = new AirshipChannel();
    private final PushManager pushManager = new PushManager();
    private final ActionRegistry actionRegistry = new ActionRegistry();
    private final PrivacyManager privacyManager = new PrivacyManager();

    private UAirship() {
    }

    static synchronized boolean isTakenOff(Context context) {
        return applicationContext != null && applicationContext == context.getApplicationContext();
    }

    static synchronized void takeOff(Context context, AirshipConfigOptions options) {
        // A second take-off here drops the shared instance and starts afresh, while the Airship
        // SDK ignores a repeated take-off and logs an error.
        if (applicationContext != null) {
            shared = null;
        }
        applicationContext = context.getApplicationContext();
        L().airshipConfigOptions = options;
        L().channel.takeOff(applicationContext);
    }

    /** The shared instance (made on first use, so that calls before take-off find one too). */
    public static synchronized UAirship L() {
        if (shared == null) {
            shared = new UAirship();
        }
        return shared;
    }

    /** The application context given at take-off (null before it). */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    /** The channel. */
    public AirshipChannel m() {
        return channel;
    }

    /** The push manager. */
    public PushManager z() {
        return pushManager;
    }

    /** The action registry. */
    public ActionRegistry f() {
        return actionRegistry;
    }

    /** The privacy manager. */
    public PrivacyManager y() {
        return privacyManager;
    }
}
