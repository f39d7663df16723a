package app.filtermanager.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import backend.startActivity
import com.torlatra.app.IntentFactory
import com.torlatra.app.StringIds
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J18: the play tab's filter pane lists the backend's countries, and a program type chosen there filters the list, the badge counting it
 * (the sport pane's tournament is WelleNiaFragmentTest's).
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
}
