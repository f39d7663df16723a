package sport.listing.integration

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.filters2.TournamentsFilterSheet
import app.telnotia.FilterTournamentsViewModel
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.sport.listing.presentation.ReplayFilter
import com.torlatra.app.sport.listing.presentation.ReplayState
import com.torlatra.app.sport.listing.presentation.StreamingOption
import com.torlatra.app.sport.listing.presentation.WelleNiaViewModel
import garlemex.FilterSportsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zalvoria.ZalvoRiaFragment

/** The sport listing's filter rules: what the sport sheet, the tournament sheet and the filter pane hand back to it. */
@RunWith(RobolectricTestRunner::class)
class WelleNiaFilterSelectionTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    private lateinit var fragment: WelleNiaFragment
    private lateinit var viewModel: WelleNiaViewModel
    private val state get() = viewModel.stateFlow.value

    private fun openListing(arguments: Bundle? = null) {
        val main = Robolectric.buildActivity(App.mainActivityClass, IntentFactory.createFragmentIntent(WelleNiaFragment::class.java, arguments)).setup().get()
        fragment = main.supportFragmentManager.fragments.filterIsInstance<WelleNiaFragment>().single()
        viewModel = ViewModelProvider(fragment)[WelleNiaViewModel::class.java]
        waitUntil { state.welleNiaState == ReplayState.Success && state.filters != null }
    }

    private fun sheet(tag: String) = fragment.parentFragmentManager.findFragmentByTag(tag)

    @Test
    fun sportSheetSelectsAllOrSomeSportsAndReplacesTheListingsSports() {
        // The listing opens filtered on a sport.
        openListing(bundleOf("EXTRA_SPORTS_SELECTED" to arrayListOf("football")))

        state.onSelectedZalvoRiaClick()
        waitUntil { sheet(ZalvoRiaFragment::class.java.simpleName)?.isResumed == true }
        val sheet = sheet(ZalvoRiaFragment::class.java.simpleName)!!
        val sports = ViewModelProvider(sheet)[FilterSportsViewModel::class.java]
        // The sheet starts from the listing's sports.
        assertEquals(setOf("football"), sports.liveState.value.selectedFilters)
        waitUntil { sports.liveState.value.availableFilters != null }
        sports.liveState.value.onSelectAll()
        assertEquals(setOf("ball-sports", "winter-sports"), sports.liveState.value.selectedFilters)
        sports.liveState.value.onUnselect("winter-sports")
        sports.liveState.value.onSave()
        waitUntil { sheet(ZalvoRiaFragment::class.java.simpleName) == null }
        assertEquals(listOf("ball-sports"), state.filteredSportsSlugs)
    }

    @Test
    fun tournamentSheetShowsTheSportsTournamentsAndHandsBackOneWithItsSport() {
        // The listing on a sport (its load ended: a load still running writes back the state it read).
        openListing(bundleOf("EXTRA_SPORTS_SELECTED" to arrayListOf("handball")))
        state.onTournamentsFilterClick()
        val tag = TournamentsFilterSheet::class.java.simpleName
        waitUntil { sheet(tag)?.isResumed == true }
        val tournaments = ViewModelProvider(sheet(tag)!!)[FilterTournamentsViewModel::class.java]
        waitUntil { tournaments.stateFlow.value.filters != null }
        // Only the chosen sport's tournaments, none selected yet.
        val shown = tournaments.stateFlow.value.filters!!.tournaments
        assertEquals(listOf("northern-cup"), shown.map { it.slug })
        assertTrue(tournaments.stateFlow.value.selectedFilters.isEmpty())
        // One choice at a time: unselecting clears it.
        tournaments.stateFlow.value.onTournamentSelected(shown[0], true)
        tournaments.stateFlow.value.onTournamentSelected(shown[0], false)
        assertTrue(tournaments.stateFlow.value.selectedFilters.isEmpty())
        tournaments.stateFlow.value.onTournamentSelected(shown[0], true)
        tournaments.stateFlow.value.onOk()
        waitUntil { sheet(tag) == null }
        assertEquals(listOf("northern-cup"), state.filteredTournamentsSlugs)
        assertEquals(listOf("handball"), state.filteredSportsSlugs)
    }

    @Test
    fun filterPaneResultIsSplitIntoSlugsAndFlagsAndGoingToASportOrResetClearsThem() {
        openListing()
        state.onFilterPaneClick()
        fragment.parentFragmentManager.setFragmentResult("FILTER_PANE_REQUEST_CODE", bundleOf("EXTRA_FILTERS_SELECTED" to hashMapOf(
            "sports" to arrayListOf("football,handball"),
            "occasion" to arrayListOf("northern-cup-2025"),
            "tournaments" to arrayListOf("northern-cup"),
            "includeReplays" to arrayListOf("true"),
        )))
        assertEquals(listOf("football", "handball"), state.filteredSportsSlugs)
        assertEquals(listOf("northern-cup-2025"), state.filteredOccasionsSlugs)
        assertEquals(listOf("northern-cup"), state.filteredTournamentsSlugs)
        assertEquals(ReplayFilter.ShowReplays, state.replayFilter)
        // No my-channels entry reads as the sport channels.
        assertEquals(StreamingOption.Sport, state.streamingOptionFilter)

        // Going to a sport replaces the sports and drops the tournaments and replays.
        state.onTournamentsFilterGoToSportClick("football")
        assertEquals(listOf("football"), state.filteredSportsSlugs)
        assertTrue(state.filteredTournamentsSlugs.isEmpty())
        assertEquals(ReplayFilter.NoReplays, state.replayFilter)

        state.onUnselectFilters()
        assertTrue(state.filteredSportsSlugs.isEmpty() && state.filteredOccasionsSlugs.isEmpty())
    }
}
