/*
 * Hook, passed to PulseTracker.update, that maps an event and environment to a resulting event.
 */
package com.oblera.pulse.tracker

import com.google.gson.JsonObject
import com.oblera.pulse.tracker.environment.PulseEnvironment

fun interface Transform {

    fun apply(event: JsonObject, environment: PulseEnvironment): JsonObject
}
