/*
 * A single-method interface, so a lambda can supply the location.
 */
package com.oblera.pulse.tracker.environment

import android.location.Location

/** Gives the device's last known location, or null. */
fun interface LocationProvider {
    fun get(): Location?
}
