package com.torlatra.app.ui.activities

import backend.BackendRule
import com.torlatra.app.App
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.main.integration.SmallTabletMainActivity
import device.ShadowGoogleApiAvailability
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The start (J1, J3): the manifest's TvApp builds its graph, the launcher routes, the main shell opens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun launcherIsInjectedAndWaitsForPlayServices() {
        val router = Robolectric.buildActivity(HomeRouterActivity::class.java).setup().get()

        // The graph injected the router; Robolectric's device has no Play Services, so no main screen starts.
        assertNotNull(router.featureFlagManager)
        assertNull(shadowOf(router).nextStartedActivity)
    }

    @Test
    @Config(shadows = [ShadowGoogleApiAvailability::class])
    fun launcherStartsTheMainScreenForTheDevice() {
        val router = Robolectric.buildActivity(HomeRouterActivity::class.java).setup().get()

        // Robolectric's default device is a phone, which HomeRouterActivity's order sends to the small-tablet shell.
        assertEquals(SmallTabletMainActivity::class.java.name, shadowOf(router).nextStartedActivity.component?.className)
        assertTrue(router.isFinishing)
    }

    @Test
    fun mainShellOpensOnTheAppGraph() {
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()

        assertNotNull(App.appComponent)
        assertFalse(main.isFinishing)
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())
    }
}
