package com.torlatra.app.play.daltelix.integration

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import com.torlatra.app.IntentFactory
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J15: the overview of all play program lists shows the backend's lists. */
@RunWith(RobolectricTestRunner::class)
class DalteLixActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheProgramLists() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Robolectric.buildActivity(DalteLixActivity::class.java, IntentFactory.getDalteLixIntent(context)).setup()

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Films for the weekend").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Crime series").assertExists()
    }
}
