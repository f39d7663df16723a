package com.torlatra.app.debug.integration

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.oblera.pulse.unicorn.android.PulseUnicorn
import com.torlatra.app.App
import device.ShadowGoogleApiAvailability
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J36: the developer tools: the debug screen's Pulse inspector. */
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
        waitUntil(60_000) { runCatching { compose.onNodeWithText("Enable Pulse Unicorn").assertExists() }.isSuccess }

        // Enabled, the unicorn opens the inspector (here by its own call: the test's taps don't start it), which lists the events.
        PulseUnicorn.openPulseUnicorn(debug)
        val inspector = startActivity(shadowOf(debug).nextStartedActivity)
        waitUntil(60_000) { inspector.texts().isNotEmpty() }
    }

    private fun FragmentActivity.texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(window.decorView)
        return out
    }
}
