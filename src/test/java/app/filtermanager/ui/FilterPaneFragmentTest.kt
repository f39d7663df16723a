package app.filtermanager.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.ui.mapping.UiSportCard
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.StringIds
import com.torlatra.app.sport.listing.presentation.ReplayState
import com.torlatra.app.sport.listing.presentation.WelleNiaViewModel
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sport.listing.integration.WelleNiaFragment
import ui.filterpane.FilterPaneViewModel

/**
 * J18: the play tab's filter pane lists the backend's countries, and a program type chosen there filters the list, the badge counting it;
 * the sport tab's pane lists the stand-in's sport filters and a chosen tournament filters the listing.
 */
@RunWith(RobolectricTestRunner::class)
class FilterPaneFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun programTypeChosenInThePaneFiltersThePlayList() {
        val activity = startActivity(IntentFactory.getHomeIntent())
        compose.waitUntil(60_000) { shows("Films for the weekend") }

        compose.onNodeWithText(activity.getString(StringIds.filterPaneTitle)).performClick()
        // The pane's rows: program types first (genres hold a "Series" too), and the stand-in's top countries.
        compose.waitUntil(60_000) { shows("Series") && shows("nordland") }
        compose.onAllNodesWithText("Series").onFirst().performClick()
        compose.onNodeWithText(activity.getString(StringIds.filter_apply)).performClick()

        // The filtered list asks for series only, and the badge counts the one filter.
        compose.waitUntil(60_000) { shows("1") && backend.server.requests().any { it.startsWith("GET /programListing?programType=series") } }
    }

    @Test
    fun tournamentChosenInThePaneFiltersTheSportListing() {
        val intent = IntentFactory.createFragmentIntent(WelleNiaFragment::class.java, null)
        val main = Robolectric.buildActivity(App.mainActivityClass, intent).setup().get()
        val sport = ViewModelProvider(main.supportFragmentManager.fragments.filterIsInstance<WelleNiaFragment>().single())[WelleNiaViewModel::class.java]
        fun cards() = sport.stateFlow.value.items.values.flatten().filterIsInstance<UiSportCard>()
        waitUntil { sport.stateFlow.value.welleNiaState == ReplayState.Success && cards().isNotEmpty() }
        val slug = cards().first().tournamentSlug

        sport.stateFlow.value.onFilterPaneClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is FilterPaneFragment } }
        val pane = main.supportFragmentManager.fragments.filterIsInstance<FilterPaneFragment>().single()
        val filters = ViewModelProvider(pane)[FilterPaneViewModel::class.java]
        waitUntil { filters.uiState.value.welleNiaFilters != null }
        val state = filters.uiState.value
        assertTrue(state.isSport)
        state.welleNiaFilters!!.tournaments.single { it.slug == slug }.onClick()
        filters.uiState.value.onOk()

        waitUntil { sport.stateFlow.value.filteredTournamentsSlugs == listOf(slug) }
        waitUntil { cards().isNotEmpty() && cards().all { it.tournamentSlug == slug } }
        assertTrue(main.supportFragmentManager.fragments.none { it is FilterPaneFragment })
    }
}
