/*
 * Checks favorites against the backend under Robolectric with native graphics. tapFavorite opens a
 * program's details through the shell's newIntent and taps its favorite button. The test waits
 * until the backend's favorites agree, then myPageLists opens My page, switches between its pager
 * tabs and reads the lists. It also touches rows and reads the started activities to see what each
 * touch opened. The list helpers work on plain views: they scroll RecyclerViews, walk the view
 * tree and collect TextView texts. Every step after setup() goes through the same activity
 * controller, so all of them share one activity and fragment manager.
 */
package programs

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.account.AccountFragment
import app.mypage.MyPageViewPagerFragment
import app.programdetails.ProgramDetailsViewModel
import backend.BackendRule
import backend.drawFrame
import backend.signIn
import backend.touchAtCentre
import backend.waitUntil
import com.google.gson.JsonParser
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.ViewIds
import com.torlatra.app.account.AccountManager.AccountState
import com.torlatra.app.details.program.integration.ProgramDetailsFragment
import favorites.calendar.FavoritesCalendarFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Programs made favorites on their details pages reach the backend and are listed on My page's
 * favorites and calendar tabs; a second tap on a program's favorite button removes it there and from both tabs.
 * Drawn as a device draws them, each favorite's title shows inside its row, and a touch on it on the favorites tab opens the program,
 * on the calendar tab its broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageFavoritesTest {

    companion object {
        /**
         * One backend is shared by the class, so its favorites persist from one step to the next
         * within the test.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The test application, typed as App, used for intents and string lookups.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun favoritesAreListedOnMyPageAndASecondTapRemovesOne() {
        // The session a login leaves behind; the main shell on the profile screen.
        signIn(app)
        // setup() takes the shell through create, start and resume. Every later page is reached
        // through newIntent on this same controller.
        val shell = Robolectric.buildActivity(App.mainActivityClass, IntentFactory.createFragmentIntent(AccountFragment::class.java, null)).setup()
        tapFavorite(shell, "102", "harbour-lights", "Harbour Lights")
        // The backend is checked before the next tap, so each favorite is known to be stored
        // before the next request is sent.
        waitUntil(60_000) { "Harbour Lights" in backend.favorites() }
        tapFavorite(shell, "201", "the-long-winter", "The Long Winter")
        waitUntil(60_000) { "The Long Winter" in backend.favorites() }

        // "/mypage/favorites": My page's favorites and calendar tabs list both.
        myPageLists(shell, listOf("Harbour Lights", "The Long Winter"), null)

        // A second tap removes Harbour Lights, and only it, at the backend and from both tabs.
        tapFavorite(shell, "102", "harbour-lights", "Harbour Lights")
        // The removal is checked before the listing is read, so the tabs cannot be showing a state
        // from before the backend changed.
        waitUntil(60_000) { "Harbour Lights" !in backend.favorites() }
        // Only the tapped program is removed; the other favorite stays at the backend.
        assertTrue("The Long Winter" in backend.favorites())
        myPageLists(shell, listOf("The Long Winter"), "Harbour Lights")
    }

    /**
     * Opens My page on its favorites tab, then its calendar tab, and waits until each lists [shown] and not [gone];
     * each of [shown] shows its title inside its row, and on the first listing a touch on the last one's title opens it on the favorites
     * tab, and its broadcast on the calendar tab.
     */
    private fun myPageLists(shell: ActivityController<out FragmentActivity>, shown: List<String>, gone: String?) {
        // The starting-tab intent with index 2 is expected to bring up My page's pager fragment,
        // which the next lines wait for.
        shell.newIntent(IntentFactory.getStartingTabIntent(2))
        val main = shell.get()
        waitUntil { main.supportFragmentManager.fragments.any { it is MyPageViewPagerFragment } }
        val myPage = main.supportFragmentManager.fragments.filterIsInstance<MyPageViewPagerFragment>().single()
        // Pager index 2 is the favorites tab and index 1 the calendar tab. Favorites is visited
        // first, and the branches below rely on that order.
        for ((tab, page) in listOf(2 to FavoritesProgramFragment::class.java, 1 to FavoritesCalendarFragment::class.java)) {
            myPage.requireView().findViewById<ViewPager>(ViewIds.view_pager).setCurrentItem(tab, false)
            // single() requires the pager to have created exactly one child fragment of the
            // expected class for this tab.
            val view = myPage.childFragmentManager.fragments.filterIsInstance(page).single().requireView()
            // listed scrolls through the whole list, so titles beyond the first screen are counted
            // too.
            waitUntil(60_000) { listed(view).let { it.containsAll(shown) && gone !in it } }
            // Every shown title has to be found whole inside its row. Only the view of the last
            // title is kept for the touch.
            val title = shown.map { titleInItsRow(list(view), it) }.last()
            // Touches are made only on the first listing, when gone is null; the listing after the
            // removal is checked for its contents only.
            if (page == FavoritesProgramFragment::class.java && gone == null) {
                // On the first listing: on the shell's first run, the first touch ends the menu's hint; the next reaches the row.
                // The program pages opened in the details drawer, over the list: close it first.
                (main as com.torlatra.app.main.integration.DrawerActivity).showMain()
                // Clears the queue, so the next started activity read is the one the touch starts.
                shadowOf(main).clearNextStartedActivities()
                // Two touches are needed: on the shell's first run the first touch only dismisses
                // the menu hint.
                repeat(2) { touch(main.window.decorView, title) }
                // The touch on the last title, which is The Long Winter, has to start its details
                // with that program's slug.
                assertEquals("the-long-winter", shadowOf(main).nextStartedActivity.getStringExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG"))
            } else if (gone == null) {
                // The touched program's page opens in the drawer, over the list: once it shows, close it. The pager moves to the calendar tab as the window is drawn.
                repeat(60) { drawFrame(main.window.decorView) }
                (main as com.torlatra.app.main.integration.DrawerActivity).showMain()
                // More frames after closing, so the calendar tab's list is laid out before the
                // touch.
                repeat(60) { drawFrame(main.window.decorView) }
                touch(main.window.decorView, title)
                // Reads started activities until one carries a broadcast id. If none does, opened
                // is null, and the assertion fails with "null" as its message.
                val opened = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.getStringExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID") }.firstOrNull()
                // Any of The Long Winter's broadcasts may be the one touched, so the id is checked
                // against all of them as the backend lists them.
                assertTrue("$opened", opened in calendarOnTheBackend().filter { it["title"].asString == "The Long Winter" }.map { it["id"].asString })
            }
        }
    }

    /** Opens the program's page in the shell's drawer, as a tap on the program does, and taps its favorite button. */
    private fun tapFavorite(shell: ActivityController<out FragmentActivity>, id: String, slug: String, title: String) {
        // Routed through the shell, so the details open in its drawer under the tag that the next
        // line looks up.
        shell.newIntent(IntentFactory.getProgramDetailsIntent(app, id, slug))
        // The cast fails if no ProgramDetailsFragment is attached under the tag "details".
        val page = shell.get().supportFragmentManager.findFragmentByTag("details") as ProgramDetailsFragment
        // The view model is scoped to the details fragment, so this is the same state flow that
        // the page's UI observes.
        val state = ViewModelProvider(page)[ProgramDetailsViewModel::class.java].uiStateFlow
        // The button acts once the page knows the program and the signed-in user.
        waitUntil(60_000) { state.value.programInfo.program.title == title && state.value.user is AccountState.Authenticated }
        // performScrollTo brings the button on screen before the click, in case it lies below the
        // visible part of the page.
        compose.onNodeWithText(app.getString(R.string.favorite_label)).performScrollTo().performClick()
    }

    /**
     * Reads the backend's favorites calendar directly. trimEnd('/') keeps the base URL and the
     * path from joining with a double slash. Each result is used as an object with "title" and
     * "id".
     */
    private fun calendarOnTheBackend() = JsonParser.parseString(java.net.URL(backend.server.baseUrl().trimEnd('/') +
        "/user/favorites/calendar?accessKey=standin-access-key").readText()).asJsonObject.getAsJsonArray("results").map { it.asJsonObject }

    /**
     * Picks the first RecyclerView, in depth-first order, that scrolls vertically. first throws if
     * the page has none.
     */
    private fun list(page: View): RecyclerView = views(page).filterIsInstance<RecyclerView>().first { it.layoutManager?.canScrollVertically() == true }

    /** Scrolls [list] from its top until the row titled [title] shows whole in it, and returns the title, which must show with a height inside the row. */
    private fun titleInItsRow(list: RecyclerView, title: String): View {
        // A scroll of a million pixels up takes the list to its top. RecyclerView stops at the
        // top, so the size only has to be large enough.
        list.scrollBy(0, -1_000_000)
        while (true) {
            // Advances the looper one frame and lets Compose settle, so the scroll is laid out
            // before the views are read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16))
            compose.waitForIdle()
            val view = views(list).firstOrNull { it is TextView && it.isShown && it.text.toString() == title }
            val row = view?.let { list.findContainingItemView(it) }
            // The row counts only when it lies whole inside the list: its top is at or below 0 and
            // its bottom within the list's height.
            if (row != null && row.top >= 0 && row.bottom <= list.height) {
                val r = IntArray(2).also(row::getLocationInWindow)
                val v = IntArray(2).also(view::getLocationInWindow)
                // Compares window coordinates. For example, a row at y 300–420 and a title at y
                // 330 with a height of 40 passes, because 370 ≤ 420 and the height is above 0.
                assertTrue("$title: ${view.height} px at y ${v[1]} in a row at y ${r[1]}-${r[1] + row.height}", view.height > 0 && v[1] >= r[1] && v[1] + view.height <= r[1] + row.height)
                return view
            }
            // The loop ends either by returning the title or, once the list cannot scroll further
            // down, by failing here.
            assertTrue("no whole row shows $title", list.canScrollVertically(1))
            // Steps of 20 px, so a row is unlikely to be skipped past without ever lying whole
            // inside the list.
            list.scrollBy(0, 20)
        }
    }

    /** Touches [view] at its centre as a finger on [window] does, then lets Compose settle. */
    private fun touch(window: View, view: View) {
        // Hands the touch to the shared touchAtCentre helper, with the window's decor view as the
        // root and the view as the target.
        touchAtCentre(window, view)
        compose.waitForIdle()
    }

    /** The texts that the page's list shows as the user scrolls through it from its top. */
    private fun listed(page: View): Set<String> {
        val list = list(page)
        // Starts from the top, so the texts on the first screen are counted too.
        list.scrollBy(0, -1_000_000)
        val seen = texts(page).toMutableSet()
        // Up to 40 steps, each half the list's height but at least 100 px; a list 800 px high
        // moves 400 px per step. A list longer than 40 steps is read only in part.
        repeat(40) { if (list.canScrollVertically(1)) { list.scrollBy(0, maxOf(list.height / 2, 100)); seen += texts(page) } }
        return seen
    }

    /**
     * Returns the view and all of its descendants in preorder, the view itself first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts that the page shows. */
    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any of its ancestors is hidden, so whole hidden
        // subtrees add no text.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
