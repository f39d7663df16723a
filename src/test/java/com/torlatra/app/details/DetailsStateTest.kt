package com.torlatra.app.details

import androidx.lifecycle.ViewModelProvider
import app.details.broadcast2.IxriRixStatus
import app.details.broadcast2.IxriRixViewModel
import app.programdetails.LoadState
import app.programdetails.ProgramDetailsViewModel
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.details.broadcast.integration.IxriRixFragment
import com.torlatra.app.details.program.integration.ProgramDetailsFragment
import com.torlatra.app.main.integration.SmallTabletMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules of the details view models' state: the season tabs, and a failed load as the error state. */
@RunWith(RobolectricTestRunner::class)
class DetailsStateTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private fun programViewModel(id: String, slug: String): ProgramDetailsViewModel {
        val intent = IntentFactory.getProgramDetailsIntent(RuntimeEnvironment.getApplication(), id, slug)
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("details") as ProgramDetailsFragment
        return ViewModelProvider(fragment)[ProgramDetailsViewModel::class.java]
    }

    @Test
    fun seasonTabSelectsTheSeasonAndReplacesItsEpisodes() {
        val viewModel = programViewModel("102", "harbour-lights")
        waitUntil { viewModel.uiStateFlow.value.seasonsEpisodes.seasonsEpisodes.isNotEmpty() }
        assertEquals(1, viewModel.uiStateFlow.value.seasonsEpisodes.selectedSeason)

        viewModel.uiStateFlow.value.onSeasonSelected(2)
        // The tab is selected at once, and the first season's episodes leave before the second's arrive.
        val switching = viewModel.uiStateFlow.value.seasonsEpisodes
        assertEquals(2, switching.selectedSeason)
        assertTrue(switching.seasonsEpisodes.isEmpty())

        waitUntil { viewModel.uiStateFlow.value.seasonsEpisodes.seasonsEpisodes.isNotEmpty() }
        val seasons = viewModel.uiStateFlow.value.seasonsEpisodes
        assertEquals(2, seasons.selectedSeason)
        assertEquals(listOf(1, 2), seasons.seasons.map { it.seasonNumber })
        assertEquals(listOf("Return", "Storm Warning", "The Pier"), seasons.seasonsEpisodes.single().episodes.map { it.title })
    }

    @Test
    fun failedLoadsEndInTheErrorState() {
        val program = programViewModel("999", "no-such-program")
        waitUntil { program.uiStateFlow.value.programDetailsStatus != LoadState.LoadingState }
        assertEquals(LoadState.ErrorState, program.uiStateFlow.value.programDetailsStatus)
        assertNotNull(program.uiStateFlow.value.errorMsg)

        val intent = IntentFactory.getIxriRixIntent(RuntimeEnvironment.getApplication(), "9-20000101-0000")
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("details") as IxriRixFragment
        val broadcast = ViewModelProvider(fragment)[IxriRixViewModel::class.java]
        waitUntil { broadcast.state.value.ixriRixStatus != IxriRixStatus.Loading }
        assertEquals(IxriRixStatus.Error, broadcast.state.value.ixriRixStatus)
    }
}
