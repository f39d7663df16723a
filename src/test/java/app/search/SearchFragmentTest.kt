/*
 * Opens PhoneMainActivity on a fragment intent for SearchFragment and types into the toolbar's
 * search field. It then waits, polling frames, for a matching title to appear in the fragment's
 * view. The negative check runs only after that wait, so it looks at the results that answered the
 * query rather than at an empty list.
 */
package app.search

import android.widget.EditText
import backend.BackendRule
import backend.texts
import backend.waitForText
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.PhoneMainActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search tab takes the query typed in the main toolbar and lists what the backend finds. */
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

        waitForText("Harbour Lights") { search.requireView() }
        assertTrue(texts(search.requireView()).none { "Kitchen Quest" in it })
    }
}
