/*
 * pane() builds the view model with fakes for each collaborator: a FilterSelection carrying the
 * given arguments, an API whose country and genre fetches suspend on two gates, a FilterView whose
 * analytics calls fill tracked and cleared, and a navigator whose applyFilters fills applied. It
 * starts the view model, releases both fetches and waits until both lists are in the state. Each
 * test then calls the callbacks on uiState.value and compares what reached applied or tracked.
 * JUnit makes a new instance per test, so the lists, counter and gates start empty each time.
 */
package ui.filterpane

import app.filter.FilterController
import app.filter.FilterSelection
import app.filter.FilterView
import app.filter.NavigationPage
import app.filter.FilterSportsApi
import app.screen.ScreenConfig
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.Constants
import com.torlatra.app.core.api.models.GenreGroup
import com.torlatra.app.core.api.models.GenreGroupList
import com.torlatra.app.core.api.models.TopCountries
import com.torlatra.app.core.api.models.TopCountry
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.ui.models.UIProgramTypeFilter
import com.torlatra.app.core.ui.models.UiPriceModelFilter
import io.reactivex.Single
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The filter pane's rules: which choices the query carries, what clearing resets, what analytics get. */
@RunWith(RobolectricTestRunner::class)
class FilterPaneViewModelTest {

    private val applied = mutableListOf<Map<String, List<String>>>()
    private val tracked = mutableListOf<Map<String, List<String>>>()
    private var cleared = 0
    /**
     * Each gate completes once, so a second pane() in one test would find both fetches answering
     * at once.
     */
    private val countriesGate = CompletableDeferred<Unit>()
    private val genresGate = CompletableDeferred<Unit>()

    /**
     * These defaults are the values that the query leaves out: the first test sends maxYear 2000
     * and minImdb 6 but neither minYear 1900 nor maxImdb 10.
     */
    private fun pane(
        programType: String = "", priceModel: String = "", minImdb: String = "0", maxImdb: String = "10",
        minYear: String = "1900", maxYear: String = Constants.CurrentYear.CURRENT_YEAR.toString(),
        countries: List<String> = emptyList(), genres: List<String> = emptyList(),
    ): FilterPaneViewModel {
        val args = object : FilterSelection {
            override val currentPage = NavigationPage.PLAY_START_PAGE
            override val title = ""
            override val countries = countries
            override val broadcasters = emptyList<String>()
            override val programType = programType
            override val priceModel = priceModel
            override val genres = genres
            override val sports = emptyList<String>()
            override val tournaments = emptyList<String>()
            override val occasions = emptyList<String>()
            override val minYear = minYear
            override val maxYear = maxYear
            override val minImdb = minImdb
            override val maxImdb = maxImdb
            override val isReplayIncluded = false
            override val isMyChannelsOnly = false
        }
        val api = object : FilterSportsApi {
            // let drops the Unit from the gate and answers with the fixed list, two countries in
            // this order.
            override suspend fun fetchCountries() = countriesGate.await().let { TopCountries(listOf(TopCountry("nordland", "Nordland"), TopCountry("westmark", "Westmark"))) }
            override suspend fun fetchGenreGroups() = genresGate.await().let { GenreGroupList(listOf(GenreGroup("Drama", "drama", "Dramas"), GenreGroup("Kids", "kids", "Kids"))) }
            // Single.never() never emits, so sport filters never arrive in these tests.
            override fun getSportListingFilters(): Single<SportListingFilters> = Single.never()
        }
        val analytics = object : FilterView {
            override fun showFilters() {}
            override fun openScreen(selectedFilters: Map<String, List<String>>, screen: ScreenConfig?) { tracked += selectedFilters }
            override fun trackFiltersCleared() { cleared++ }
            override fun getString(stringId: Int) = ""
        }
        // Nothing in this class logs in, so the account is logged out, which the my-channels check
        // relies on.
        val account = (RuntimeEnvironment.getApplication() as App).accountRepository
        return FilterPaneViewModel(args, api, analytics, account).apply {
            navigator = object : FilterController {
                override fun openFilters(origin: String) {}
                override fun applyFilters(selectedFilters: Map<String, List<String>>) { applied += selectedFilters }
                override fun cancel() {}
            }
            // navigator is set inside apply before onUiCreated, so it is in place before any
            // callback can apply filters.
            onUiCreated()
            // The two lists answer together, as the backend answers them; each must stay in the state.
            countriesGate.complete(Unit)
            genresGate.complete(Unit)
            waitUntil { uiState.value.countries != null && uiState.value.genreGroups != null }
        }
    }

    @Test
    fun queryLeavesOutDefaultsAndASecondTapClearsAChoice() {
        val vm = pane()
        // s is the first state. Calls made through it below still change the view model, as the
        // final query shows, so callbacks do not go stale when the state is replaced.
        val s = vm.uiState.value
        s.onProgramTypeClick(UIProgramTypeFilter.Film)
        // The second tap on Film, made through the current state, clears the type back to None.
        vm.uiState.value.onProgramTypeClick(UIProgramTypeFilter.Film)
        assertEquals(UIProgramTypeFilter.None, vm.uiState.value.programType)
        s.onProgramTypeClick(UIProgramTypeFilter.Serier)
        s.onPriceModelClick(UiPriceModelFilter.Free)
        s.onIMDBClick(6, 10)
        s.onYearClick(1900, 2000)
        // Logged out, a tap on "my channels" only raises the login message.
        assertTrue(vm.uiState.value.showNotLoggedInMessage)
        vm.uiState.value.onMyChannelsClick(true)
        assertFalse(vm.uiState.value.myChannels!!)
        vm.uiState.value.onOk()
        // Serier goes out as "series", and only the bounds moved from their defaults appear:
        // minImdb 6 and maxYear 2000.
        assertEquals(mapOf("programType" to listOf("series"), "priceModel" to listOf("free"), "minImdb" to listOf("6"),
            "maxYear" to listOf("2000")), applied.single())
    }

    @Test
    fun countriesAndGenresArePreselectedToggledAndSentByName() {
        val vm = pane(countries = listOf("nordland"), genres = listOf("Kids"))
        // Countries are matched by key and genres by the first GenreGroup field, so nordland and
        // Kids are selected, in the API's order.
        assertEquals(listOf(true, false), vm.uiState.value.countries!!.map { it.isSelected })
        assertEquals(listOf(false, true), vm.uiState.value.genreGroups!!.map { it.isSelected })
        vm.uiState.value.countries!![1].onClick()
        vm.uiState.value.countries!![0].onClick()
        // Tapping westmark and then nordland swaps the selection.
        assertEquals(listOf(false, true), vm.uiState.value.countries!!.map { it.isSelected })
        // "All" selects every genre group while not all are selected, and deselects them once they are.
        vm.uiState.value.onAllGenreGroupsClick()
        // Drama was not selected, so All selected both groups.
        assertEquals(true, vm.uiState.value.allGenreGroupsSelected)
        vm.uiState.value.onOk()
        // The country goes out by key and the genres by that first field, Drama and Kids, not by
        // slug.
        assertEquals(mapOf("country" to listOf("westmark"), "genres" to listOf("Drama", "Kids")), applied.single())
        vm.uiState.value.onAllGenreGroupsClick()
        assertTrue(vm.uiState.value.genreGroups!!.none { it.isSelected })
    }

    @Test
    fun clearResetsEveryChoiceToItsDefault() {
        // Every argument differs from the defaults, so the first query holds all eight keys.
        val vm = pane(programType = "movie", priceModel = "rental", minImdb = "5", maxImdb = "9", minYear = "1990",
            maxYear = "2000", countries = listOf("westmark"), genres = listOf("Drama"))
        vm.uiState.value.onOk()
        assertEquals(setOf("programType", "priceModel", "minImdb", "maxImdb", "minYear", "maxYear", "country", "genres"),
            applied[0].keys)
        vm.uiState.value.onClear()
        // onClear reports once through trackFiltersCleared. The following query is empty because
        // every choice is back at a default.
        assertEquals(1, cleared)
        vm.uiState.value.onOk()
        assertEquals(emptyMap<String, List<String>>(), applied[1])
    }

    @Test
    fun analyticsGetOnlyTheValuesChangedFromTheArguments() {
        val vm = pane(programType = "movie", countries = listOf("nordland"))
        vm.uiState.value.countries!![1].onClick()
        vm.uiState.value.onIMDBClick(7, 10)
        vm.uiState.value.onOk()
        // The query carries the whole selection, including the programType and nordland from the
        // arguments.
        assertEquals(mapOf("programType" to listOf("movie"), "country" to listOf("nordland", "westmark"), "minImdb" to listOf("7")),
            applied.single())
        // Analytics get only what changed from the arguments: the added westmark and minImdb 7.
        assertEquals(mapOf("country" to listOf("westmark"), "minImdb" to listOf("7")), tracked.single())
    }
}
