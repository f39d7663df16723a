/*
 * Reports whether the device runs Android 7.1 (API 25) or newer.
 */
package app.util2

import android.os.Build

object BuildVersion {
    fun isNougatMr1OrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
}
