/*
 * Builds the per-vendor advertising identifiers object, filling in only the vendors the
 * environment lists.
 */
package com.oblera.pulse.tracker.internal.identity.manager

import com.oblera.pulse.tracker.advertising.vendoridentifiers.AdvertisingIdentifiers
import com.oblera.pulse.tracker.advertising.vendors.AdvertisingVendors
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.repository.Identity

/** The advertising identifiers of each vendor that the app named in its environment. */
class AdvertisingIdentifiersManager(
    private val pulseEnvironment: PulseEnvironment,
    private val xandrAdIdentifierManager: XandrAdIdentifierManager
) {
    /**
     * The identity may be null. When XANDR is not listed, the xandr field is null and
     * XandrAdIdentifierManager is never called.
     */
    fun getAdvertisingIdentifiersForVendors(identity: Identity?): AdvertisingIdentifiers =
        AdvertisingIdentifiers(
            xandr = if (AdvertisingVendors.XANDR in pulseEnvironment.advertisingVendors) {
                xandrAdIdentifierManager.getXandrIdentifiers(identity)
            } else {
                null
            }
        )
}
