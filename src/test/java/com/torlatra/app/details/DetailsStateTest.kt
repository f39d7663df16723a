package com.torlatra.app.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.SmallTabletMainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The details pages' season tabs and their error screen, as the viewer sees them. */
@RunWith(RobolectricTestRunner::class)
class DetailsStateTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    private fun shown(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun seasonTabShowsItsSeasonAndEpisodes() {
        Robolectric.buildActivity(SmallTabletMainActivity::class.java, IntentFactory.getProgramDetailsIntent(app, "102", "harbour-lights")).setup()
        waitUntil(60_000) { shown(app.getString(R.string.season, 1)) }

        // The season tabs come first; an episode row further down may also read "2".
        compose.onAllNodes(hasClickAction() and hasText("2")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The second tab is labelled, and its episodes replace the first season's.
        waitUntil(60_000) { shown(app.getString(R.string.season, 2)) && shown("Storm Warning") }
        listOf("Return", "The Pier").forEach { waitUntil(60_000) { shown(it) } }
    }

    @Test
    fun failedLoadsShowTheErrorScreen() {
        Robolectric.buildActivity(SmallTabletMainActivity::class.java, IntentFactory.getProgramDetailsIntent(app, "999", "no-such-program")).setup()
        waitUntil(60_000) { shown(app.getString(R.string.network_error_title)) }
        Robolectric.buildActivity(SmallTabletMainActivity::class.java, IntentFactory.getIxriRixIntent(app, "9-20000101-0000")).setup()
        waitUntil(60_000) { compose.onAllNodesWithText(app.getString(R.string.network_error_title), useUnmergedTree = true).fetchSemanticsNodes().size == 2 }
    }
}
