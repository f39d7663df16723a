/*
 * Checks that the app's start alone, without a sign-in, registers the device for push with the
 * BackendRule server. The test waits until the server has recorded a device, then compares the
 * single record's channel id with the one Airship reports and its platform with "android".
 */
package com.torlatra.app.push

import backend.BackendRule
import backend.waitUntil
import com.urbanairship.UAirship
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start takes Airship off with TvAutoPilot; once the push channel is registered, the
 * logged-out device is registered for push notifications with the backend under the channel's id.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    companion object {
        /**
         * A JUnit ClassRule, so the server and its list of registered devices are shared by every
         * test in this class.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun startRegistersTheDeviceForPush() {
        // Robolectric has started TvApp (the manifest's application), as the system would.
        waitUntil { backend.server.registeredDevices().isNotEmpty() }

        // single() also fails if the start registered the device more than once.
        val device = backend.server.registeredDevices().single()
        // The recorded channel id must equal the one read from UAirship in this same process.
        assertEquals(UAirship.L().m().M(), device["urbanAirshipChannelId"].asString)
        assertEquals("android", device["devicePlatform"].asString)
    }
}
