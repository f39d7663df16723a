package app.analytics2

import com.oblera.pulse.tracker.advertising.vendoridentifiers.AdvertisingIdentifiers

/**
 * Listener that receives the advertising identifiers.
 */
interface AdvertisingIdentifiersListener {
    /**
     * Called with the identifiers once they have been fetched.
     */
    fun onAdvertisingIdentifiers(identifiers: AdvertisingIdentifiers)
}
