package com.oblera.pulse.tracker

import com.oblera.pulse.tracker.consents.Consents

/**
 * These settings are global, so they affect events built afterwards rather than only a single
 * event.
 */
interface GlobalPulseTracker : PulseTracker {

    /** Enables or disables tracking */
    fun enableTracking(doTracking: Boolean)

    /** Resets the environment id */
    fun resetEnvironmentId()

    /** Sets the consent data */
    fun setConsents(consents: Consents)

    /** Sets the global identity context to 'anonymous' */
    fun setUserAnonymous()

    /** Sets the global identity context to 'identified', to attach user information */
    fun setUserIdentified(sdrnFormattedUserId: String)
}
