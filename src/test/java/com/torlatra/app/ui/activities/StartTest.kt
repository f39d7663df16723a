package com.torlatra.app.ui.activities

import backend.BackendServer
import com.torlatra.app.App
import com.torlatra.app.main.integration.PhoneMainActivity
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start (J1, J3): the manifest's TvApp builds its graph, the launcher routes, the main shell opens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val server = BackendServer(Paths.get("stubs/backend/data")).start(0)
        .also { System.setProperty("backend.url", it.baseUrl()) }

    @After
    fun stopServer() {
        System.clearProperty("backend.url")
        server.stop()
    }

    @Test
    fun launcherIsInjectedAndWaitsForPlayServices() {
        val router = Robolectric.buildActivity(HomeRouterActivity::class.java).setup().get()

        // The graph injected the router; Robolectric's device has no Play Services, so no main screen starts.
        assertNotNull(router.featureFlagManager)
        assertNull(shadowOf(router).nextStartedActivity)
    }

    @Test
    fun mainShellOpensOnTheAppGraph() {
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()

        assertNotNull(App.appComponent)
        assertFalse(main.isFinishing)
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())
    }
}
