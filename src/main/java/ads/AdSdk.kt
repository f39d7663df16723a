/*
 * Keeps the application context taken from whatever context is passed; context stays null until
 * initialize runs.
 */
package ads

import android.content.Context

/**
 * The ad set-up's start: AdConfigurator hands it the application context that ads are requested
 * with (the ad SDKs themselves are the stand-ins in stubs/).
 */
object AdSdk {

    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
