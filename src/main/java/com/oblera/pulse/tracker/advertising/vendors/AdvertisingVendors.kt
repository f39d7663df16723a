/*
 * A single vendor constant, used to say which vendors' identifiers to derive.
 */
package com.oblera.pulse.tracker.advertising.vendors

/** Advertising vendors whose identifiers the tracker can derive. */
enum class AdvertisingVendors {
    XANDR
}
