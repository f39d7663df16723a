/*
 * Reports the tracker's fixed identity; only the version code is read from the generated build
 * configuration.
 */
package com.oblera.pulse.tracker.environment

import com.oblera.pulse.tracker.api.BuildConfig

class TrackerProperties() {

    val name: String
        get() = "AndroidPulseTracker"

    val type: String
        get() = "Android"

    val versionCode: Int
        get() = BuildConfig.TRACKER_VERSION_CODE

    val versionName: String
        get() = "10.0.2"

}
