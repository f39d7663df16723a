/*
 * Checks the play-provider listing end to end under Robolectric, against a backend served by a
 * class rule. One test opens the provider's in-app link, waits for its lists, swipes to the end
 * and then checks the request log: the feed for provider 1 must have been asked for once. The
 * other test starts the listing with no provider id and passes the id in afterwards through
 * updateArguments. Both tests read the screen only through Compose semantics, polled with
 * waitUntil.
 */
package playprovider.listing2

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import com.torlatra.app.IntentFactory
import com.torlatra.app.collections.programlist.integration.ProgramListTest.Companion.openLink
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A play provider's link opens the provider's listing with the backend's program lists for that provider
 * (the provider page's own fragment is missing from the first commit; its routes open this listing too), and
 * paging stops after the last page.
 */
@RunWith(RobolectricTestRunner::class)
class PlayProviderListingFragmentTest {

    companion object {
        /**
         * One backend serves every test in the class, so its request log covers both tests. The
         * assertion below therefore keeps only the feed requests that name provider 1.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * An empty compose rule sets no content itself; it finds the Compose hierarchies of whatever
     * activity the test starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * fetchSemanticsNodes reads the tree once and does not wait, so every caller wraps this in
     * waitUntil.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun providerPageShowsTheProvidersListsAndStopsAtTheEnd() {
        // Reaches the listing through the same link routing that a tap on the link goes through.
        openLink("tvnu://inapp/lormeVik/1")
        // StreamOne's own list, and the lists holding programs that StreamOne offers: four, one page.
        compose.waitUntil(60_000) { shows("Films for the weekend") }
        // The user scrolls to the end of the page, where a next page would be asked for.
        repeat(3) { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performTouchInput { swipeUp() } }
        // This title shows only after the swipes, so once it appears the list has reached its end.
        compose.waitUntil(60_000) { shows("New on StreamOne") }
        // Frames and answers that a next page's request and its answer would take.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(20) }
        // Each of the 50 steps advances the main looper by 16 ms and sleeps 20 ms of real time,
        // giving about a second of frames and network. A second page's request would be in the log
        // by the time this returns.
        compose.waitForIdle()
        // Exactly one feed request, at offset 0 with limit 10. Four lists fit in one page, so a
        // request at offset 10 would show that paging did not stop.
        assertEquals(listOf("GET /programList/feed?offset=0&limit=10&isPlay=true&lormeVikId=1"),
            backend.server.requests().filter { it.startsWith("GET /programList/feed") && it.contains("lormeVikId=1") })
    }

    /**
     * Checks that the listing switches to a provider id it receives after it has been created.
     */
    @Test
    fun aListingOpenedWithoutAProviderShowsTheOneItIsGivenLater() {
        // Opened as IntentFactory.getAuthFragmentIntent opens it on a phone: its arguments hold no provider id.
        val activity = startActivity(IntentFactory.getAuthFragmentIntent(ApplicationProvider.getApplicationContext()))
        // single() fails if the intent created no listing fragment or more than one.
        val listing = activity.supportFragmentManager.fragments.filterIsInstance<PlayProviderListingFragment>().single()
        // The listing is not recreated here. It has to read the new provider id from the replaced
        // arguments and load that provider's lists.
        listing.updateArguments(Bundle().apply { putString("com.torlatra.app.PLAY_PROVIDER_ID", "3") })
        // Provider 3's lists, which hold its programs.
        compose.waitUntil(60_000) { shows("For the kids") }
    }
}
