package com.torlatra.app.debug.integration

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.featureflags.ui.FeatureFlagsActivity
import featureflags.FeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J36: the developer tools: the debug screen that the profile's version caption opens, and the feature flags screen. */
@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun debugScreenShowsTheOverrides() {
        val context = ApplicationProvider.getApplicationContext<App>()
        Robolectric.buildActivity(DebugActivity::class.java, DebugActivity.createIntent(context) { }).setup()

        compose.onNodeWithText("Enable Newsletter").assertExists()
        compose.onNodeWithText("Pulse interval (seconds)").assertExists()
    }

    @Test
    fun featureFlagsScreenListsEveryFlag() {
        val screen = Robolectric.buildActivity(FeatureFlagsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.feature_flags_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)

        assertEquals(FeatureFlag.values().size, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(FeatureFlag.FEATURE_FLAGS_V1.title, first.findViewById<TextView>(R.id.feature_title).text)
        assertFalse(first.findViewById<SwitchCompat>(R.id.feature_switch).isChecked)
    }
}
