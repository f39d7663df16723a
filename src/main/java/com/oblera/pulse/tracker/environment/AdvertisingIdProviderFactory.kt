/*
 * Gives the Google advertising id without ever blocking the caller. In normal mode one background
 * lookup starts at creation, and the returned provider reports its result once it has finished.
 */
package com.oblera.pulse.tracker.environment

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Executors

internal object AdvertisingIdProviderFactory {

    /**
     * Reads the Google advertising id once, off the main thread; get() gives null until it is
     * read, and when ad tracking is limited. With advanced testing a fixed test id is given.
     */
    @JvmStatic
    fun create(context: Context, enableAdvancedTesting: Boolean): AdvertisingIdProvider {
        if (enableAdvancedTesting) {
            return AdvertisingIdProvider { TEST_ADVERTISING_ID }
        }
        // The background task holds only the application context, not the context that was passed
        // in.
        val appContext = context.applicationContext
        val future = Executors.newSingleThreadExecutor().submit<String?> {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                // A limited-tracking user yields null, the same as no id.
                if (info.isLimitAdTrackingEnabled) null else info.id
            } catch (t: Throwable) {
                null
            }
        }
        // Checking isDone first means get() returns at once and never waits on the lookup.
        return AdvertisingIdProvider { if (future.isDone) future.get() else null }
    }

    private const val TEST_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000"
}
