/*
 * A fun interface, so a Kotlin lambda that returns the id, or null, can serve as an
 * implementation.
 */
package com.oblera.pulse.tracker.environment

/** Gives the device's advertising id, or null when there is none or ad tracking is limited. */
fun interface AdvertisingIdProvider {
    fun get(): String?
}
