/*
 * Gathers device facts for the tracker: build fields and locale, network and display details read
 * on each access through system services, a device-type label and a user-agent string.
 * Initializers run top to bottom, so sdkInt, batteryManager and isDeviceATablet are set before
 * deviceType calls isLikelyTelevision. The init block runs last and fills deviceUserAgent. Getters
 * that query system services catch exceptions and return an empty array or null instead of
 * throwing.
 */
package com.oblera.pulse.tracker.environment

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.oblera.pulse.tracker.api.ApiResources
import com.oblera.pulse.tracker.internal.utils.ContextUtils
import com.oblera.pulse.tracker.internal.utils.TextUtils
import java.util.HashSet
import java.util.Locale

class DeviceProperties(
    var context: Context,
    trackerProperties: TrackerProperties,
    val pulseEnvironment: PulseEnvironment,
    additionalUserAgentTokens: String?,
    isDeviceATablet: Boolean?
) {

    var sdkInt: Int = Build.VERSION.SDK_INT
    val manufacturer: String
        get() = Build.MANUFACTURER
    val model: String
        get() = Build.MODEL
    val product: String
        get() = Build.PRODUCT
    val hardware: String
        get() = Build.HARDWARE
    val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()
    val release: String
        get() = Build.VERSION.RELEASE

    val osType: String
        get() = "Android"
    val osVersion: String
        get() = Build.VERSION.RELEASE
    /**
     * Has no initializer; it is assigned once in the init block, after all other properties are
     * set.
     */
    var deviceUserAgent: String
    val deviceLanguage: String
        get() = Locale.getDefault().toString()

    /**
     * Null when the battery service is unavailable, in which case isBatteryAbsent reports false.
     */
    var batteryManager: BatteryManager? = ContextUtils.getSystemService(context, Context.BATTERY_SERVICE) as BatteryManager?

    var isDeviceATablet: Boolean = isDeviceATablet ?: ContextUtils.getBoolean(
        context,
        ApiResources.bool.pulse_is_tablet_environment,
        false
    )

    val type: String
        get() = deviceType
    val userAgent: String
        get() = deviceUserAgent
    /**
     * Tablet is checked first, so a device flagged as a tablet is labelled "tablet" even if it
     * also has TV features.
     */
    var deviceType: String = if (isTablet) {
        DeviceType.TABLET.type
    } else if (isLikelyTelevision()) {
        DeviceType.TV.type
    } else {
        DeviceType.MOBILE.type
    }
    val isTablet
        get() = isDeviceATablet

    /**
     * Example: name "Pulse Tracker", version "1.2", model "X1", SDK 30 gives "Pulse-Tracker/1.2
     * (X1 Android 30) AppName/<label> ClientId/<id>", and extra tokens are appended after one more
     * space.
     */
    private fun createUserAgent(
        trackerProperties: TrackerProperties,
        additionalUserAgentTokens: String?
    ): String {
        val userAgent = StringBuilder().apply {
            // Only spaces are replaced, so the name forms a single product token before the slash.
            append(trackerProperties.name.replace(' ', '-'))
            append("/")
            append(trackerProperties.versionName)
            append(" ")
            append("(")
            append(model)
            append(" ")
            append("Android $sdkVersion")
            append(")")
            append(" ")
            append("AppName/" + pulseEnvironment.applicationProperties.applicationLabel)
            append(" ")
            append("ClientId/" + pulseEnvironment.appClientId)
        }.toString()
        return if (TextUtils.isEmpty(additionalUserAgentTokens)) {
            userAgent
        } else {
            "$userAgent $additionalUserAgentTokens"
        }
    }

    /**
     * Returns an empty array when the connectivity service is missing, when it returns null, or
     * when it throws.
     */
    val allNetworkInfo: Array<NetworkInfo>
        get() {
            val connectionManager = ContextUtils.getSystemService(context,
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return arrayOf()
            return try {
                (connectionManager.allNetworkInfo) ?: arrayOf()
            } catch (e: Exception) {
                arrayOf()
            }
        }

    val connectedNetworkInfo: Array<NetworkInfo>
        get() {
            val networkInfo = allNetworkInfo
            if (networkInfo.isEmpty()) {
                return networkInfo
            }
            // Collecting into a HashSet drops duplicate entries, and the result does not keep the
            // original order.
            val connectedNetworksInfo = HashSet<NetworkInfo>()
            for (info in networkInfo) {
                // Elements are null-checked because the platform array may contain null entries.
                if (info != null && info.state === NetworkInfo.State.CONNECTED) {
                    connectedNetworksInfo.add(info)
                }
            }
            return connectedNetworksInfo.toTypedArray()
        }

    /**
     * Null when the window service is unavailable or when reading the display throws.
     */
    private val defaultDisplay: Display?
        get() {
            val windowManager = ContextUtils.getSystemService(context, Context.WINDOW_SERVICE) as WindowManager? ?: return null
            return try {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay
            } catch (e: Exception) {
                null
            }
        }
    val defaultDisplaySizePixels: String?
        get() {
            val display = defaultDisplay ?: return null
            return try {
                val point = Point()
                // Formats as width x height in pixels, for example "1080x1920". A failure returns
                // null rather than a partial size.
                display.getSize(point)
                "${point.x}x${point.y}"
            } catch (e: Exception) {
                null
            }
        }

    // A reported battery capacity of 0 is taken to mean there is no battery
    private fun isBatteryAbsent(): Boolean {
        // Before Lollipop the capacity property is not queried, so this is always false there. A
        // null batteryManager also gives false.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP &&
            batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) == 0) {
            return true
        }
        return false
    }

    private fun isLikelyTelevision(): Boolean {
        val packageManager = context.packageManager

        // Leanback marks a TV from Lollipop on, and the older television feature is used below
        // that level.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            return true
        }

        if (sdkInt < Build.VERSION_CODES.LOLLIPOP && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return true
        }

        // Fallback heuristic for devices that report no TV feature
        return isBatteryAbsent()
                && packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_ETHERNET)
                && !packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
    }

    init {
        deviceUserAgent = createUserAgent(trackerProperties, additionalUserAgentTokens)
    }
}
