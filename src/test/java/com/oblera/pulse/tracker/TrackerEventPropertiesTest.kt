/*
 * Checks which deployment fields TrackerEventProperties writes into an event. eventIn builds a
 * PulseEnvironment for the given stage with the tag "beta" and applies the properties to an empty
 * JsonObject.
 */
package com.oblera.pulse.tracker

import com.google.gson.JsonObject
import com.oblera.pulse.tracker.environment.DeployStage
import com.oblera.pulse.tracker.environment.PulseEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackerEventPropertiesTest {

    private fun eventIn(stage: DeployStage): JsonObject {
        val environment = PulseEnvironment.Builder(RuntimeEnvironment.getApplication(), "tvguide")
            .deployStage(stage).deployTag("beta").build()
        return TrackerEventProperties().apply(JsonObject(), environment)
    }

    @Test
    fun deployStageIsSentOnlyOutsideProduction() {
        // For PRO the key is absent, not empty. For PRE the stage is written in lower case
        // together with the tag.
        val pro = eventIn(DeployStage.PRO)
        assertFalse(pro.has("deployStage"))

        val pre = eventIn(DeployStage.PRE)
        assertEquals("pre", pre.get("deployStage").asString)
        assertEquals("beta", pre.get("deployTag").asString)
    }
}
