package com.torlatra.app.details.broadcast.integration

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import app.details.broadcast2.IxriRixStatus
import app.details.broadcast2.IxriRixViewModel
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.SmallTabletMainActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J9: a broadcast's details page shows the broadcast from /details/info, with its season tabs labelled as text. */
@RunWith(RobolectricTestRunner::class)
class IxriRixTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun broadcastDetailsShowTheBroadcastAndItsSeasons() {
        // Alfa TV (channel 1) airs Harbour Lights at 19:00 every day of the stand-in's week.
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        // On Robolectric's phone the intent opens the small-tablet shell, which shows the details in its drawer.
        val app = RuntimeEnvironment.getApplication()
        val intent = IntentFactory.getIxriRixIntent(app, broadcastId)
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentByTag("details") as IxriRixFragment
        val viewModel = ViewModelProvider(fragment)[IxriRixViewModel::class.java]
        waitUntil(60_000) { viewModel.state.value.run { ixriRixStatus != IxriRixStatus.Loading && seasonsEpisodes.seasons.isNotEmpty() } }
        compose.waitForIdle()

        fun shown(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        assertTrue(shown("Harbour Lights"))
        // The selected season's tab reads as text ("Season: 1"), and no label shows a bare format string.
        assertTrue(shown(app.getString(R.string.season, viewModel.state.value.seasonsEpisodes.selectedSeason)))
        compose.onAllNodes(hasText("%", substring = true), useUnmergedTree = true).assertCountEquals(0)
    }
}
