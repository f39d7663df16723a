/*
 * Checks the error path of the sport-event details. An event id the backend does not know makes
 * the details request fail, and the activity has to show the network error title, which is found
 * through Compose semantics.
 */
package sport.details.presentation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.details.sport.integration.SportEventActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sport-event details' error path: a failed details request shows the network error screen. */
@RunWith(RobolectricTestRunner::class)
class SportEventViewModelTest {

    companion object {
        /**
         * Shared backend; it answers the details request for the unknown id with a failure.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Starts the activity with an event id the backend does not know.
     */
    @Test
    fun unknownEventShowsTheErrorScreen() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // setClass fixes the target to SportEventActivity, whatever component the factory's intent
        // named.
        val intent = IntentFactory.getSportEventIntent(context, "e-unknown").setClass(context, SportEventActivity::class.java)
        // setup() takes the activity through create, start and resume; the details request starts
        // from there.
        Robolectric.buildActivity(SportEventActivity::class.java, intent).setup()

        val error = context.getString(R.string.network_error_title)
        // useUnmergedTree finds the text on its own node even where a parent merges its children's
        // semantics.
        waitUntil(60_000) { compose.onAllNodesWithText(error, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
