/*
 * Hands the single PulseEnvironment it was built with to every module that asks for it.
 */
package com.oblera.pulse.tracker.internal

import com.oblera.pulse.tracker.environment.PulseEnvironment

class PulseEnvironmentDiModule(private val pulseEnvironment: PulseEnvironment) {
    fun providePulseEnvironment(): PulseEnvironment = pulseEnvironment
}
