package app.filtermanager.ui

import androidx.lifecycle.ViewModelProvider
import app.ui.mapping.UiSportCard
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.sport.listing.presentation.ReplayState
import com.torlatra.app.sport.listing.presentation.WelleNiaViewModel
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sport.listing.integration.WelleNiaFragment
import ui.filterpane.FilterPaneViewModel

/** J18: the sport tab's filter pane lists the stand-in's sport filters; a chosen tournament filters the listing. */
@RunWith(RobolectricTestRunner::class)
class FilterPaneFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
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
