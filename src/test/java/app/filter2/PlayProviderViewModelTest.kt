/*
 * Drives PlayProviderViewModel directly with in-memory callbacks and repositories, so no network
 * or screen is involved. The repositories answer with providers 1 and 2, named "p1" and "p2". The
 * provider callback records each picked name in picked. The navigator keeps the filter pane's
 * result callback in paneResult, so a test can answer the pane itself. Construction runs
 * initialize(1) and then idles the main looper, so the provider and carousel loads have finished
 * before any test reads state, and every read goes through state() to get the latest published
 * value.
 */
package app.filter2

import com.torlatra.app.core.api.models.FullPlayProvider
import com.torlatra.app.core.api.models.Image
import com.torlatra.app.core.api.models.PlayProviderCarousel
import com.torlatra.app.core.api.models.PlayProviderCarouselItem
import com.torlatra.app.core.api.models.Logos
import com.torlatra.app.core.repository.CarouselRepository
import com.torlatra.app.core.repository.PlayProviderRepository
import com.torlatra.app.filters.order.model.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import callbacks.FilterCallbacks
import callbacks.PlayProviderCallbacks

/** The play-provider page's rules: reading the filter pane's result, order, back and provider changes. */
@RunWith(RobolectricTestRunner::class)
class PlayProviderViewModelTest {

    /**
     * Names handed to selectPlayProvider, in call order; initialize adds none, and a click on the
     * provider already shown still adds one, so two clicks give ["p1", "p2"].
     */
    private val picked = mutableListOf<String>()
    /**
     * Assigned only when the view model calls the navigator's applyFilters, so reading it before a
     * pane click throws UninitializedPropertyAccessException.
     */
    private lateinit var paneResult: (HashMap<String, ArrayList<String>>) -> Unit
    private val image = Image("", false, 0)

    private val vm = PlayProviderViewModel(
        object : PlayProviderCallbacks {
            override fun selectPlayProvider(playProvider: String) { picked += playProvider }
            override fun openUrl(url: String) {}
        },
        object : PlayProviderRepository {
            // The id is echoed into the result, so a test can see which provider fullPlayProvider
            // was loaded for.
            override suspend fun getFullPlayProvider(id: Int) =
                FullPlayProvider(id, "p$id", "p$id", image, Logos(null, null), null, null, null, null, null, null, null)
        },
        object : CarouselRepository {
            // Two carousel items with ids 1 and 2; item index 0 is the provider chosen by
            // initialize(1), index 1 is the other one.
            override suspend fun getPlayProviderCarousel() = PlayProviderCarousel(listOf(1, 2).map {
                PlayProviderCarouselItem(it, "p$it", "p$it", image, Logos(null, null), true, true, true)
            })
        },
    ).apply {
        // The filter values passed to applyFilters are ignored; only the result callback is kept,
        // for applyFromPane to call.
        navigator = object : FilterCallbacks {
            override fun applyFilters(programType: String, priceModel: String, genreGroups: List<String>, countries: List<String>,
                minImdb: String, maxImdb: String, minYear: String, maxYear: String,
                onUpdateFilters: (HashMap<String, ArrayList<String>>) -> Unit) { paneResult = onUpdateFilters }
            override fun openFilterUrl(url: String) {}
        }
        initialize(1)
        ShadowLooper.idleMainLooper()
    }

    private fun state() = vm.stateFlow.value

    /**
     * Opens the pane so paneResult is captured, then answers as the pane would, with each value
     * wrapped in a one-element list: "genres" to "a,b" becomes {"genres": ["a,b"]}.
     */
    private fun applyFromPane(vararg filters: Pair<String, String>) {
        state().onFilterPaneClick()
        paneResult(HashMap(filters.associate { (key, value) -> key to arrayListOf(value) }))
    }

    @Test
    fun paneResultIsSplitAndPublishedOnlyWhenAFilterIsSet() {
        // " drama,,kids" is split on commas, trimmed and stripped of empty pieces. The count is 4
        // because each genre counts on its own: drama, kids, the program type and the minimum
        // IMDB. Only the three keys that were set are published.
        applyFromPane("genres" to " drama,,kids", "programType" to "movie", "minImdb" to "6")
        assertEquals(listOf("drama", "kids"), state().filteredGenreGroups)
        assertEquals("movie", state().filteredProgramType)
        assertEquals(4, state().countActiveFilters())
        assertEquals(setOf("genres", "programType", "minImdb"), vm.filterSelectionsState.value.keys)

        // Empty values count as unset, and the earlier minImdb is gone too, so a pane result
        // replaces the previous filters rather than merging with them.
        applyFromPane("genres" to "", "programType" to "")
        assertFalse(state().hasActiveFilters())
        assertTrue(vm.filterSelectionsState.value.isEmpty())
    }

    @Test
    fun anOrderAloneCountsAsAFilterAndNoneClearsIt() {
        // An order with no pane filters still counts as one active filter and publishes a full map
        // of 8 selections; Order.None empties the map again.
        state().onOrderFilterChange(Order.Imdb)
        assertEquals(1, state().countActiveFilters())
        assertEquals(8, vm.filterSelectionsState.value.size)
        state().onOrderFilterChange(Order.None)
        assertTrue(vm.filterSelectionsState.value.isEmpty())
    }

    @Test
    fun backClearsActiveFiltersFirstAndIsLeftToTheCallerAfter() {
        applyFromPane("country" to "nordland", "maxYear" to "2000")
        state().onOrderFilterChange(Order.Year)
        // The first back press returns true and clears both the pane filters and the order. The
        // second press finds nothing to clear and returns false, leaving the back navigation to
        // the caller.
        assertTrue(vm.onBackPressed())
        assertEquals(0, state().countActiveFilters())
        assertTrue(vm.filterSelectionsState.value.isEmpty())
        assertFalse(vm.onBackPressed())
    }

    @Test
    fun choosingAnotherProviderResetsTheFiltersButTheSameOneKeepsThem() {
        assertEquals(1, state().selectedPlayProvider!!.id)
        assertEquals(1, state().fullPlayProvider!!.id)
        applyFromPane("priceModel" to "free")
        // Clicking the provider already selected keeps its filters; idling the looper lets any
        // load that the click started finish before the check.
        state().playProvidersCarouselItems[0].onItemClick()
        ShadowLooper.idleMainLooper()
        assertEquals("free", state().filteredPriceModel)
        // A different provider resets the price model to "". It also updates selectedProviderId,
        // selectedPlayProvider and fullPlayProvider to id 2 once the looper is idled.
        state().playProvidersCarouselItems[1].onItemClick()
        ShadowLooper.idleMainLooper()
        assertEquals("", state().filteredPriceModel)
        assertEquals(2, vm.selectedProviderId.value)
        assertEquals(2, state().selectedPlayProvider!!.id)
        assertEquals(2, state().fullPlayProvider!!.id)
        assertEquals(listOf("p1", "p2"), picked)
    }

    @Test
    fun choosingAnotherProviderClearsThePublishedSelections() {
        applyFromPane("priceModel" to "free")
        assertEquals(setOf("priceModel"), vm.filterSelectionsState.value.keys)
        // Switching providers also empties the published selections, not only the state's own
        // filter fields.
        state().playProvidersCarouselItems[1].onItemClick()
        ShadowLooper.idleMainLooper()
        assertFalse(state().hasActiveFilters())
        assertTrue(vm.filterSelectionsState.value.isEmpty())
    }
}
