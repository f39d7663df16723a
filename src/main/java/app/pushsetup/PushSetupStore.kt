/*
 * Stores one channel id in private shared preferences under a single key.
 */
package app.pushsetup

import android.content.Context

/**
 * Remembers the Airship channel id for which the logged-out device registration has been sent,
 * so that it is sent once per channel id; a null id clears it and lets the next call try again.
 */
object PushSetupStore {
    private const val PREFS_NAME = "push_setup"
    private const val KEY_LOGGED_OUT_CHANNEL_ID = "logged_out_device_setup_channel_id"

    /**
     * True when nothing is stored or a different id is stored. For example, stored "a" and current
     * "b" gives true, so a new channel id triggers the setup again.
     */
    fun isLoggedOutDeviceSetupNeeded(context: Context, airshipChannelId: String): Boolean =
        prefs(context).getString(KEY_LOGGED_OUT_CHANNEL_ID, null) != airshipChannelId

    fun setLoggedOutDeviceSetup(context: Context, airshipChannelId: String?) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a check made right after already sees the new value.
        prefs(context).edit().putString(KEY_LOGGED_OUT_CHANNEL_ID, airshipChannelId).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
