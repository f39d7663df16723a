/*
 * One Robolectric test that opens the home screen and waits until both a play list title and three
 * clickable provider logos show in the carousel. It then clicks the first logo and checks the
 * provider id in the arguments of the started fragment. The carousel's nodes are read straight
 * from its own Compose root, in the unmerged tree, so that each logo counts as its own node. The
 * failure message reports how many logos were found and the carousel's size.
 */
package play.start.integration

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import backend.startActivity
import com.torlatra.app.IntentFactory
import com.torlatra.app.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The play tab shows the play providers' carousel, whose logo opens the provider's page, and the play program lists from the backend. */
@RunWith(RobolectricTestRunner::class)
class PlayStartFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * An empty compose rule launches no activity itself. Its finders search the Compose content of
     * the activities that the test starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * True when at least one node carries the text, without failing when none does.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsProvidersAndProgramLists() {
        // The home intent opens the play tab.
        val activity = startActivity(IntentFactory.getHomeIntent())
        // The carousel is a ComposeView inside the classic view hierarchy.
        val carousel = activity.findViewById<ComposeView>(ViewIds.carouselView)
        // Flattens a node and all its descendants, parents before children.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // Only clickable nodes with a nonzero height count as logos, so an empty carousel finds
        // none.
        fun logos() = nodes((carousel.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .filter { SemanticsActions.OnClick in it.config && it.size.height > 0 }
        // The stand-in's top play list, and its three providers' logos.
        runCatching { compose.waitUntil(60_000) { shows("Films for the weekend") && logos().size == 3 } }
            .onFailure { throw AssertionError("logos ${logos().size}, carousel ${carousel.width}x${carousel.height}", it) }
        // The carousel must have laid out with a real height.
        assertTrue(carousel.height > 0)

        // The first logo is the provider of highest priority, StreamOne (id 1), whose page it opens.
        val first = logos().first().id
        // The logo is matched by its semantics node id, because logos need not carry text.
        compose.onNode(SemanticsMatcher("first provider logo") { it.id == first }).performClick()
        // The click only records the started activity.
        val next = shadowOf(activity).nextStartedActivity
        // The provider page arrives as a fragment-args bundle, and the first logo must carry
        // provider id "1".
        assertEquals("1", next.getBundleExtra("EXTRA_FRAGMENT_ARGS")!!.getString("com.torlatra.app.PLAY_PROVIDER_ID"))
    }
}
