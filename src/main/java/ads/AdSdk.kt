package ads

import android.content.Context

/**
 * Stand-in for the ad SDK's start-up (the ad service itself is not rebuilt here): it keeps the
 * application context that ads are requested with.
 */
object AdSdk {

    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
