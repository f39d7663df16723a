/*
 * Is true when the device runs Android API level 34 or later.
 */
package app.handwriting

import android.os.Build

val isSupported: Boolean = Build.VERSION.SDK_INT >= 34
