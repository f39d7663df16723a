// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's Airship start-up hook. {@link #c(Application)} finds the app's subclass by the
 * manifest meta-data "com.urbanairship.autopilot" (its class name), asks it for the config
 * options and hands it the ready {@link UAirship}, at once and on the calling thread.
 */
public abstract class Autopilot {

    private static final String META_DATA_KEY = "com.urbanairship.autopilot";

    /** Takes off once per process (Application) with the Autopilot that the manifest names; without one, nothing happens. */
    public static synchronized void c(Application application) {
        if (UAirship.isTakenOff(application)) {
            return;
        }
        Autopilot autopilot = fromManifest(application);
        if (autopilot == null) {
            Log.w("Airship", "No Autopilot named by meta-data " + META_DATA_KEY + "; Airship does not take off.");
            return;
        }
        UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application));
        autopilot.onAirshipReady(UAirship.L());
    }

    private static Autopilot fromManifest(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(META_DATA_KEY);
            if (className == null) {
                return null;
            }
            return (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e("Airship", "Cannot create the Autopilot", e);
            return null;
        }
    }

    /** The options that take-off uses. */
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    /** Whether an early take-off (before Application.onCreate) is allowed; this stand-in only takes off from {@link #c}. */
    public boolean b(Context context) {
        // Always false in this stub, while the Airship SDK's Autopilot allows an early take-off by
        // default.
        return false;
    }

    /** Called once take-off is done. */
    public void onAirshipReady(UAirship airship) {
    }
}
