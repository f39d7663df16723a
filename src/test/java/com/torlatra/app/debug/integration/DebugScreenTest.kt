package com.torlatra.app.debug.integration

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.oblera.pulse.unicorn.android.PulseUnicorn
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.featureflags.ui.FeatureFlagsActivity
import com.torlatra.app.ui.activities.HomeRouterActivity
import device.ShadowGoogleApiAvailability
import featureflags.FeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J36: the developer tools: the debug screen's Pulse inspector, and the feature flags that a launch turns on. */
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

    @Test
    fun launchOverrideTurnsTheFlagsOnAndTheirScreenOpens() {
        val launch = Intent(app, HomeRouterActivity::class.java).putExtra(FeatureFlag.FEATURE_FLAGS_V1.key, true)
        val router = Robolectric.buildActivity(HomeRouterActivity::class.java, launch).setup().get()
        var next: Intent? = null
        waitUntil(60_000) { next = shadowOf(router).nextStartedActivity; next != null }
        val main = startActivity(next!!)

        // Five taps on the toolbar's corner open the flags screen, which shows the flag on.
        repeat(5) { main.findViewById<View>(R.id.feature_flags_trigger)!!.performClick() }
        waitUntil(60_000) { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(FeatureFlagsActivity::class.java.name, next!!.component!!.className)
        val screen = startActivity(next!!)
        val list = screen.findViewById<RecyclerView>(R.id.feature_flags_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(FeatureFlag.FEATURE_FLAGS_V1.title, first.findViewById<TextView>(R.id.feature_title)!!.text)
        assertTrue(first.findViewById<SwitchCompat>(R.id.feature_switch)!!.isChecked)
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
