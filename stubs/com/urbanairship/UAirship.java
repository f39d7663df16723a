// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship;

import android.content.Context;

import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

/** The shared Airship instance. Push delivers nothing and the channel never gets an id. */
public class UAirship {

    private static UAirship shared;
    private static boolean takenOff;
    private static Context applicationContext;

    private AirshipConfigOptions airshipConfigOptions;
    private final AirshipChannel channel = new AirshipChannel();
    private final PushManager pushManager = new PushManager();
    private final ActionRegistry actionRegistry = new ActionRegistry();
    private final PrivacyManager privacyManager = new PrivacyManager();

    private UAirship() {
    }

    static synchronized boolean isTakenOff() {
        return takenOff;
    }

    static synchronized void takeOff(Context context, AirshipConfigOptions options) {
        applicationContext = context.getApplicationContext();
        L().airshipConfigOptions = options;
        takenOff = true;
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
