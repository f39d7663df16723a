/*
 * Wraps one private SharedPreferences file with typed getters and setters for app state such as
 * the last version code, run count, onboarding and dialog flags. Each put opens its own editor and
 * applies it, so read-modify-write steps such as incrementRunCount read and write in separate
 * calls. Integer keys use -1 to mean never stored. recordFirstStartup and consumeNewInstallation
 * share the first-startup2 and new-installation keys, and hasVersionUpgraded compares App's
 * version code with last-version-code.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import com.torlatra.app.App

object AppPrefs {

    fun setLastVersionCode(context: Context, version: Int, force: Boolean = false) {
        // With force false, a lower version throws and an equal one is allowed. An absent value
        // reads as -1, so any nonnegative version passes on the first write.
        if (!force && version < getLastVersionCode(context)) {
            throw IllegalArgumentException("Version code must be greater than or equal to the stored version code")
        }

        putInt(
            context,
            "last-version-code",
            version
        )
    }

    fun setSimplifiedLoginLastShown(context: Context, lastShown: Long) {
        putLong(
            context,
            "timestamp_simplified_login_last_shown",
            lastShown
        )
    }

    fun setLoggedInToSpid(context: Context, loggedInToSpid: Boolean) {
        putBoolean(
            context,
            "logged-in-to-spid",
            loggedInToSpid
        )
    }

    fun isLoggedOutDeviceSetupNeeded(context: Context, airshipChannelId: String): Boolean {
        val loggedOutDeviceSetup =
            getString(
                context,
                "logged-out-device-setup",
                null
            )

        // The inequality also covers null. An empty string, stored when setLoggedOutDeviceSetup
        // got null, differs from any non-empty channel id and so still means setup is needed.
        return loggedOutDeviceSetup == null || loggedOutDeviceSetup != airshipChannelId
    }

    fun setLoggedOutDeviceSetup(context: Context, airshipChannelId: String?) {
        // Null is stored as an empty string, so the key stays present.
        putString(
            context,
            "logged-out-device-setup",
            airshipChannelId ?: ""
        )
    }

    fun setShowTimeZoneDialog(context: Context, show: Boolean) {
        putBoolean(
            context,
            "show-time-zone-dialog",
            show
        )
    }

    fun setOnboardingShown(context: Context, enabled: Boolean) {
        putBoolean(
            context,
            "was_onboarding_shown",
            enabled
        )
    }

    fun incrementRunCount(context: Context) {
        // A missing counter reads as 0, so the first call stores 1.
        val value = getInt(context, "run_count", 0)

        putInt(
            context,
            "run_count",
            value + 1
        )
    }

    fun getRunCount(context: Context): Int {
        return getInt(
            context,
            "run_count",
            0
        )
    }

    /**
     * Defaults to true, so this counts as enabled until false is stored.
     */
    @JvmStatic
    fun isGdprCrashlyticsEnabled(context: Context): Boolean {
        return getBoolean(
            context,
            "gdpr_crashlytics_enabled",
            true
        )
    }

    fun getLastVersionCode(context: Context): Int {
        val value: Int =
            getInt(
                context,
                "last-version-code",
                -1
            )
        return value
    }

    fun recordFirstStartup(context: Context): Boolean {
        val version = App.getVersionCode()

        if (version == 0) {
            // No version code
            return false
        }

        var firstStartupVersion =
            getInt(
                context,
                "first-startup2",
                -1
            )

        if (firstStartupVersion == -1) {
            // This is the first time the app has been run
            putBoolean(
                context,
                "new-installation",
                true
            )
        }

        // Stores the current version whenever it differs from the recorded one, so the first run
        // and the first run after any version change return true. Example: recorded 41 and current
        // 42 stores 42 and returns true, and the next call returns false.
        if (firstStartupVersion == -1 || version != firstStartupVersion) {
            firstStartupVersion = version

            putInt(
                context,
                "first-startup2",
                firstStartupVersion
            )
            return true
        }

        return false
    }

    fun hasVersionUpgraded(context: Context): Boolean {
        val version = App.getVersionCode()

        if (version == 0) {
            // No version code set
            return false
        }

        val lastVersionCode = getLastVersionCode(context)

        return if (lastVersionCode == -1) {
            // No version code stored yet
            true
        } else {
            // Only a strictly higher version counts. Stored 42 with current 42 gives false, and
            // current 41 also gives false.
            version > lastVersionCode
        }
    }

    fun shouldShowTimeZoneDialog(context: Context): Boolean {
        return getBoolean(
            context,
            "show-time-zone-dialog",
            true
        )
    }

    fun isOnboardingShown(context: Context): Boolean {
        return getBoolean(
            context,
            "was_onboarding_shown",
            false
        )
    }

    fun getSimplifiedLoginLastShown(context: Context): Long {
        return getLong(
            context,
            "timestamp_simplified_login_last_shown",
            0L
        )
    }

    /**
     * The default of true lets a missing flag still count as new. It returns true only while
     * first-startup2 is unset, so it has to run before recordFirstStartup stores a version to ever
     * return true. Because it clears the flag, a second call also returns false.
     */
    fun consumeNewInstallation(context: Context): Boolean {
        val newInstallation = getBoolean(context, "new-installation", true)
        val firstStartupVersion =
            getInt(context, "first-startup2", -1)

        return if (newInstallation && firstStartupVersion == -1) {
            putBoolean(context, "new-installation", false)
            true
        } else {
            false
        }
    }

    /** Set when a remote config first demands an update, so the demand outlives the activity. */
    fun isUpdateRequired(context: Context): Boolean {
        return getBoolean(context, "update-required", false)
    }

    fun setUpdateRequired(context: Context, required: Boolean) {
        putBoolean(context, "update-required", required)
    }

    /** True once the user has put a demanded update aside. */
    fun isUpdateDismissed(context: Context): Boolean {
        return getBoolean(context, "update-dismissed", false)
    }

    /**
     * The account recovery dialog is shown at most once per main activity, so its flag goes back
     * to false when that activity ends and the next one can react to it again.
     */
    fun onActivityDestroyed(context: Context) {
        putBoolean(context, "account_recovery_dialog_shown", false)
    }

    /**
     * Every getter and setter goes through this file name, so all keys here share one preferences
     * file.
     */
    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("tvnu-app-prefs", Context.MODE_PRIVATE)
    }

    fun getInt(context: Context, key: String?, def: Int): Int {
        return getPrefs(context).getInt(key, def)
    }

    fun getLong(context: Context, key: String?, def: Long): Long {
        return getPrefs(context).getLong(key, def)
    }

    fun getString(context: Context, key: String?, def: String?): String? {
        return getPrefs(context).getString(key, def)
    }

    fun getBoolean(context: Context, key: String?, def: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, def)
    }

    /**
     * apply writes to disk asynchronously, but later reads see the new value at once.
     */
    fun putInt(context: Context, key: String?, value: Int) {
        getPrefs(context).edit()
            .putInt(key, value)
            .apply()
    }

    fun putLong(context: Context, key: String?, value: Long) {
        getPrefs(context).edit()
            .putLong(key, value)
            .apply()
    }

    fun putString(context: Context, key: String?, value: String?) {
        getPrefs(context).edit()
            .putString(key, value)
            .apply()
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String?, value: Boolean) {
        getPrefs(context).edit()
            .putBoolean(key, value)
            .apply()
    }
}
