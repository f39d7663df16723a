/*
 * Starts the home screen against a BackendRule shared by the class and opens the play tab's filter
 * pane from its title. It then drives the pane through Compose semantics the way a user would.
 * Content comes from the backend asynchronously, so each step waits up to a minute for its text to
 * appear. The first test checks both the badge and the listing request that reaches the backend;
 * the second checks how long the login hint stays up.
 */
package app.filtermanager.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import backend.BackendRule
import backend.startActivity
import com.torlatra.app.IntentFactory
import com.torlatra.app.StringIds
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A program type, one of the backend's countries and an IMDB range chosen in the play tab's filter pane filter the list, the badge counting each
 * (the sport pane's tournament is SportListingFragmentTest's).
 */
@RunWith(RobolectricTestRunner::class)
class FilterPaneFragmentTest {

    /**
     * One backend serves every test in the class; it is started before the first test.
     */
    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * True when at least one node's text equals the given text exactly. Unlike onNodeWithText it
     * does not fail on zero or several matches, so it can be polled inside waitUntil.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun programTypeCountryAndImdbChosenInThePaneFilterThePlayList() {
        val activity = startActivity(IntentFactory.getHomeIntent())
        // The home content must have loaded before the pane title is tapped.
        compose.waitUntil(60_000) { shows("Films for the weekend") }

        compose.onNodeWithText(activity.getString(StringIds.filterPaneTitle)).performClick()
        // The pane's rows: program types first (genres hold a "Series" too), and the stand-in's top countries.
        compose.waitUntil(60_000) { shows("Series") && shows("nordland") }
        // onFirst picks the program-type row, which is laid out before the genre of the same name.
        compose.onAllNodesWithText("Series").onFirst().performClick()
        // The countries are below the pane's fold: the user scrolls the pane down to them.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyDescendant(hasText("nordland")))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 2000f) }
        // Tapped only after the scroll above has brought the country row into view.
        compose.onNodeWithText("nordland").performClick()
        // The IMDB range's upper thumb (0 to 10) moved down to 9.
        compose.onNode(SemanticsMatcher("IMDB upper thumb") { n ->
            n.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { it.current == 10f && it.range.endInclusive == 10f } == true
        }).performSemanticsAction(SemanticsActions.SetProgress) { it(9f) }
        // Applying sends the program type, the country and the upper IMDB bound. The slider step
        // before it matched the node whose range info reads 10 of 10, so the lower thumb at 0 can
        // never be the one moved.
        compose.onNodeWithText(activity.getString(StringIds.filter_apply)).performClick()

        // The filtered list asks for series from that country rated below 9 and shows the stand-in's Nordland series (7.8); the badge counts the three filters.
        compose.waitUntil(60_000) {
            // startsWith lets further query parameters follow the three filters; "3" is the badge
            // counting them.
            shows("3") && shows("Harbour Lights") && backend.server.requests().any { it.startsWith("GET /programListing?programType=series&imdb<=9&country=nordland") }
        }
    }

    /** Logged out, a tap on the pane's "my channels" switch shows the login hint, which stays while another filter is chosen. */
    @Test
    fun myChannelsLoginHintStaysWhileAnotherFilterIsChosen() {
        val activity = startActivity(IntentFactory.getHomeIntent())
        compose.waitUntil(60_000) { shows("Films for the weekend") }
        compose.onNodeWithText(activity.getString(StringIds.filterPaneTitle)).performClick()
        compose.waitUntil(60_000) { shows("Series") }
        // The hint is read from resources, so the test does not depend on its wording.
        val hint = activity.getString(StringIds.loginRequiredText)
        // The pane's first switch is the "my channels" one at its top.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        // The hint appears only after the tap on the switch, while the user is logged out.
        compose.waitUntil(10_000) { shows(hint) }
        compose.onAllNodesWithText("Series").onFirst().performClick()
        // Checked at once after choosing "Series", with no waiting, so choosing a filter must not
        // take the hint down.
        assertTrue(shows(hint))
    }
}
