package app.search

import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.sport.listing.presentation.ReplayState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.SearchResultViewModel

/** J20: the search tab takes the query typed in the main toolbar and lists what the backend finds. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun typedQueryListsMatchingResults() {
        val intent = IntentFactory.createFragmentIntent(SearchFragment::class.java, null)
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java, intent).setup().get()
        val search = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()

        main.findViewById<EditText>(R.id.search_edit_text).setText("harbour")

        val viewModel = ViewModelProvider(search)[SearchResultViewModel::class.java]
        waitUntil(30_000) { viewModel.uiState.value.searchResultState == ReplayState.Success }
        val state = viewModel.uiState.value
        assertEquals("harbour", state.query)
        assertTrue(state.results.any { it.title == "Harbour Lights" })
        assertTrue(state.results.none { it.title == "Kitchen Quest" })
    }
}
