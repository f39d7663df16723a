/*
 * Asks the PackageManager for this app's version and about other packages, turning lookup failures
 * into null or false.
 */
package app.tracking

import android.content.Context
import android.content.pm.PackageManager

internal object AppVersionUtil {
    fun Context.getApplicationVersion(): String? =
        try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            TrackingLogger.log("Failed to retrieve application version, will not set be set in request header")
            null
        }

    fun Context.isPackageInstalled(packageName: String): Boolean =
        try {
            // A package that is installed but disabled also reports false.
            packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
