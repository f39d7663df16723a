/*
 * Drives the debug screen's Compose UI. Five taps on the marked node enable the Pulse inspector
 * behind a confirmation dialog. Once it is enabled, five more taps start the inspector activity,
 * which the test launches itself and checks by class and text.
 */
package com.torlatra.app.debug.integration

import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import backend.waitForText
import com.oblera.pulse.unicorn.android.ui.ActivityUnicorn
import com.torlatra.app.App
import device.ShadowGoogleApiAvailability
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The developer tools: the debug screen's Pulse inspector. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class DebugScreenTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** Five taps on the unicorn. */
    private fun tapUnicorn() = compose.onNodeWithText("\uD83E\uDD84").performScrollTo().performTouchInput { repeat(5) { click() } }

    @Test
    fun pulseInspectorOpensOnceEnabled() {
        val debug = startActivity(DebugActivity.createIntent(app) { })
        tapUnicorn()
        compose.onNodeWithText("Pulse Unicorn enabled").assertExists()
        compose.onNodeWithText("OK").performClick()
        // runCatching turns the failed assertion into false, so the wait keeps polling until the
        // screen shows that node.
        waitUntil(60_000) { runCatching { compose.onNodeWithText("Enable Pulse Unicorn").assertExists() }.isSuccess }

        // Enabled, five more taps open the inspector on its list of events.
        tapUnicorn()
        compose.waitForIdle()
        // Robolectric only records started activities, so the recorded intent has to be started by
        // hand to get the inspector.
        val inspector = startActivity(shadowOf(debug).nextStartedActivity)
        assertEquals(ActivityUnicorn::class.java, inspector.javaClass)
        waitForText("Newest first") { inspector.window.decorView }
    }
}
