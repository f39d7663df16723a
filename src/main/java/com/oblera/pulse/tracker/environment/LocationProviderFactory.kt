/*
 * Builds a LocationProvider backed by GPLocationProvider, or one that always returns null when
 * creating that instance fails.
 */
package com.oblera.pulse.tracker.environment

import android.content.Context
import android.location.Location
import com.oblera.pulse.tracker.internal.gpservices.GPLocationProvider

internal class LocationProviderFactory {

    companion object {

        /**
         * Creates the [LocationProvider]
         *
         * @param context a [Context]
         * @return the [LocationProvider] created
         */
        @JvmStatic
        fun create(context: Context): LocationProvider {
            // Catching Throwable also covers linkage errors raised while loading the class, not
            // only exceptions.
            try {
                val instance = GPLocationProvider.getInstance(context)
                return object : LocationProvider {
                    // The location is read from the instance on every call, not captured once when
                    // the provider is created.
                    override fun get(): Location? = instance.location
                }
            } catch (t: Throwable) {
                return object : LocationProvider {
                    override fun get(): Location? = null
                }
            }
        }
    }

}
