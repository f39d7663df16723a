/*
 * @JvmStatic lets Java call DebugLog.log directly, and each message goes to Log.d under the given
 * tag.
 */
package com.torlatra.app

import android.util.Log

/** Debug lines of the app's start-up and the sport listing, written to logcat. */
object DebugLog {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
