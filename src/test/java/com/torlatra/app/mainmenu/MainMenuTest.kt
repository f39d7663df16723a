/*
 * Walks the main activity's menu tab by tab and checks each tab's screen against the BackendRule
 * server's data. The test builds the main activity with Robolectric and taps away the first-run
 * tutorial through the Compose rule. For each Tab it clicks the selectable menu node with that
 * label, checks that the click started the main activity again, and feeds that intent back with
 * newIntent. It then waits until the fragment container holds the tab's screen class and the
 * screen's texts include the expected string. The two texts helpers flatten both classic views and
 * Compose semantics into one list of strings, so the same check covers either kind of screen.
 */
package com.torlatra.app.mainmenu

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.mypage.MyPageViewPagerFragment
import app.search.SearchFragment
import app.ui.guide.GuideViewPagerFragment
import backend.BackendRule
import backend.signIn
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.StringIds
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import play.start.integration.PlayStartFragment
import sport.listing.integration.SportListingFragment

/** The main shell's menu opens each of the five tabs, and each shows the backend stand-in's data, and My page again after Start, with its row that adds modules. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {

    companion object {
        /**
         * A JUnit ClassRule, so one server serves every test in this class.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * An empty Compose rule sets no content of its own; it works on the Compose content that the
     * Robolectric-built activity hosts, and its waitForIdle runs that content's pending frames.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A menu item's label, the screen of its tab, and a text of the stand-in's data that the screen
     * shows (search shows results once the user types a query in the toolbar).
     */
    private class Tab(val label: Int, val screen: Class<out Fragment>, val shows: String, val query: String? = null)

    /**
     * The tabs are visited in this order. Start and My page come twice, so the last entry checks
     * for the "Add modules" row after a return from Start, and the search entry types its query
     * before it looks for results.
     */
    private val tabs = listOf(
        Tab(StringIds.menuStart, GuideViewPagerFragment::class.java, "Tonight"),
        Tab(StringIds.menuStreaming, PlayStartFragment::class.java, "Films for the weekend"),
        Tab(StringIds.menuSearch, SearchFragment::class.java, "Harbour Lights", query = "harbour"),
        Tab(StringIds.menuSport, SportListingFragment::class.java, "Ice hockey"),
        Tab(StringIds.menuMyPage, MyPageViewPagerFragment::class.java, "Welcome"),
        Tab(StringIds.menuStart, GuideViewPagerFragment::class.java, "Tonight"),
        Tab(StringIds.menuMyPage, MyPageViewPagerFragment::class.java, "Add modules"),
    )

    @Test
    fun menuOpensEachTabWithTheBackendsData() {
        // A signed-in user (the session a login leaves), whose My page lists their start-feed modules.
        val app = ApplicationProvider.getApplicationContext<App>()
        signIn(app)
        // setup() runs create, start, resume and visible, so the menu and the tutorial exist
        // before the first Compose lookup.
        val controller = Robolectric.buildActivity(App.mainActivityClass).setup()
        val main = controller.get()

        // A first run shows the menu's tutorial over the screen; the user taps it away.
        compose.onNodeWithText(main.getString(StringIds.tapTargetTitle)).performClick()
        // Confirms that the tap closed the tutorial, so it no longer covers the menu items clicked
        // below.
        compose.onNodeWithText(main.getString(StringIds.tapTargetTitle)).assertDoesNotExist()

        for (tab in tabs) {
            // Drops intents left from earlier steps, so that nextStartedActivity below returns the
            // one that this click started.
            shadowOf(main).clearNextStartedActivities()
            // isSelectable limits the match to menu items, so a screen text that happens to equal
            // the label is not clicked instead.
            val item = compose.onNode(isSelectable() and hasText(main.getString(tab.label)))
            item.performClick()
            // The menu hands the tab to the shell itself, which the system gives the intent again.
            val next = shadowOf(main).nextStartedActivity
            // The started component must be the main activity's own class; a menu that started any
            // other activity fails here.
            assertEquals(main.javaClass.name, next.component?.className)
            // newIntent hands the intent to the existing activity rather than building a new one,
            // so the same main activity and the same menu are used on the next loop.
            controller.newIntent(next)

            // Looked up anew on each call, since the container's fragment changes after newIntent;
            // !! fails if the container is empty.
            fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            // Waits for the tab's own screen class, so the screen left over from the previous tab
            // cannot pass the text check below.
            waitUntil { tab.screen.isInstance(shown()) }
            val shown = shown()
            // The clicked item must now carry the selected state in the menu.
            item.assertIsSelected()
            // Only the search tab has a query; typing it into the toolbar's field is what makes
            // the search screen show results.
            tab.query?.let { main.findViewById<EditText>(R.id.search_edit_text).setText(it) }
            // The Compose rule drives the Compose content's frames: each look waits for them.
            runCatching { waitUntil { compose.waitForIdle(); tab.shows in texts(shown.requireView()) } }
                .onFailure { throw AssertionError("${tab.screen.simpleName} shows ${texts(shown.requireView())}") }
        }
    }

    /** What a view shows as text, in its views and its Compose content. */
    private fun texts(view: View): List<String> = when {
        // Hidden views add nothing, and neither do their children, whether they are INVISIBLE or
        // GONE, so text from a screen that is still there but hidden cannot satisfy the check.
        view.visibility != View.VISIBLE -> emptyList()
        // A Compose host: its strings are read from the unmerged semantics tree, where each text
        // node keeps its own value.
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        // Children are walked in index order, each one recursively, so the list follows the
        // layout's child order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's own Text values come first (it may hold several), then its children's depth first;
     * orEmpty makes a node without text add nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
