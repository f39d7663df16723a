package com.oblera.pulse.tracker.advertising.vendoridentifiers

import com.oblera.pulse.tracker.environment.XandrAdIdentifiers

/** The advertising identifiers for each vendor the app asked for; null when not asked for. */
data class AdvertisingIdentifiers(val xandr: XandrAdIdentifiers?)
