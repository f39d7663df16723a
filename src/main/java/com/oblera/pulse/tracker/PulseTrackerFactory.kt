/*
 * Gives Java callers a static create through JvmStatic, returning an implementation behind the
 * tracker interface so callers never depend on the internal class.
 */
package com.oblera.pulse.tracker

import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.PulseTrackerImpl

object PulseTrackerFactory {
    /** Creates the tracker of the given environment and starts fetching its configuration and identity. */
    @JvmStatic
    fun create(pulseEnvironment: PulseEnvironment): PulseTracker = PulseTrackerImpl(pulseEnvironment)
}
