package app.ui.guide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.ui.broadcast.BroadcastRecyclerFragment
import app.ui.pager.TabPagerAdapter
import app.ui.webview.PagerListener
import backend.BackendRule
import backend.drawFrame
import backend.signIn
import backend.touchAtCentre
import backend.waitUntil
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.torlatra.app.App
import com.torlatra.app.ViewIds
import com.torlatra.app.ui.widgets.TvProgressBar
import com.torlatra.tvadtechimpl.views.AdContainerView
import daychooser.DateManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * In the main shell, every guide tab opens, and each category page shows its broadcasts' titles down past its ad row,
 * drawn as a device draws it, each card's times and title inside the card, and a touch on a film's title opens its
 * broadcast; signed in, the card fetches the film's image and shows it unblurred with rounded corners, and a touch on its
 * favorite button adds the film at the backend, a second removes it; a day chosen in the date chooser reaches the film
 * page. A page closed while it reloads takes no answer afterwards. A card's progress bar keeps its background colour,
 * and is drawn again when its progress changes.
 */
@RunWith(RobolectricTestRunner::class)
class GuideViewPagerFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyTabShowsItsBroadcastsAndTheDayChanges() {
        signIn(ApplicationProvider.getApplicationContext())
        val main = Robolectric.buildActivity(App.mainActivityClass).setup().get()
        screen = main.window.decorView
        val guide = main.supportFragmentManager.fragments.filterIsInstance<GuideViewPagerFragment>().single()
        val tabs = guide.requireView().findViewById<TabLayout>(ViewIds.tab_layout)
        val pager = guide.requireView().findViewById<ViewPager>(ViewIds.view_pager)
        fun page() = (pager.adapter as TabPagerAdapter).getFragment(pager.currentItem)
        fun shownTitles() = page()?.view?.let { texts(it, ViewIds.title) }.orEmpty()

        // Each category page lists the stand-in's programs of its category.
        val programs = JsonParser.parseString(File("stubs/backend/data/programs.json").readText()).asJsonObject
            .getAsJsonArray("programs").map { it.asJsonObject }
        fun titles(genre: String) = programs.filter { p -> p["genres"].asJsonArray.any { it.asString == genre } }.map { it["title"].asString }
        val categories = mapOf(
            "Film" to programs.filter { it["type"].asString == "movie" }.map { it["title"].asString },
            "Series" to programs.filter { it["type"].asString == "series" }.map { it["title"].asString },
            "Documentaries" to titles("documentary"),
            "Kids" to titles("kids"),
        )
        // The built-in tabs and the config's web page (Help).
        waitUntil(60_000) { tabs.tabCount == 6 }
        // From the last tab back to Film, each page scrolled to its end, past its ad row.
        lateinit var list: RecyclerView
        for (i in tabs.tabCount - 1 downTo 1) {
            val tab = tabs.getTabAt(i)!!
            tab.select()
            waitUntil { frame(); pager.currentItem == i && page()?.isResumed == true }
            val aired = categories[tab.text.toString()] ?: continue
            assertTrue(page() is BroadcastRecyclerFragment)
            waitUntil(60_000) { frame(); shownTitles().isNotEmpty() }
            list = page()!!.requireView().findViewById(ViewIds.RECYCLER_VIEW)
            // The first two cards show their start and end time and their title, each inside the card.
            val cards = list.children.filter { texts(it, ViewIds.title).isNotEmpty() }.take(2).toList()
            assertTrue("${tab.text}: ${cards.size} cards", cards.size == 2)
            for (card in cards) {
                val (start, end, title) = listOf(ViewIds.startTime, ViewIds.endTime, ViewIds.title).map { card.findViewById<TextView>(it).also { v -> showsInside(card, v) }.text.toString() }
                assertTrue("${tab.text}: $start-$end $title", "$start-$end".matches(Regex("\\d\\d:\\d\\d-\\d\\d:\\d\\d")) && title in aired)
            }
            if (tab.text == "Film") {
                // The menu's first-run hint lies over the screen: the first touch on a film's title ends it, the next opens today's broadcast.
                repeat(2) { touch(main.window.decorView, cards[0].findViewById(ViewIds.title)) }
                val opened = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.getStringExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID") }.single()
                assertTrue(opened, opened.contains(DateManager.getDay(7).date.replace("-", "")))
                val film = programs.single { it["title"].asString == cards[0].findViewById<TextView>(ViewIds.title).text.toString() }
                waitUntil { frame(); backend.server.requests().any { "/img/program/${film["slug"].asString}-portrait.png" in it } }
                // The card shows the image as served (the stand-in's half-transparent blue), not blurred, and rounds its corners.
                val image = cards[0].findViewById<View>(ViewIds.image)
                waitUntil { frame(); drawn(image).getPixel(image.width / 2, image.height / 2).let { Color.alpha(it) == 127 && Color.blue(it) > 250 } }
                assertEquals(Color.TRANSPARENT, drawn(image).getPixel(0, 0))
                for (added in listOf(true, false)) {
                    touch(main.window.decorView, cards[0].findViewById(ViewIds.favoriteButton))
                    waitUntil(60_000) { frame(); (film["title"].asString in backend.favorites()) == added }
                }
            }
            val seen = shownTitles().toMutableSet()
            val adHeights = mutableSetOf<Int>()
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, 150)
                frame()
                seen += shownTitles()
                adHeights += list.children.filterIsInstance<AdContainerView>().map { it.height }
            }
            assertTrue("${tab.text}: $seen", aired.containsAll(seen))
            // The stand-in's ad slots have no fill: they stay collapsed.
            assertTrue("${tab.text}: $adHeights", adHeights.all { it == 0 })
        }

        // On the film page the user picks tomorrow in the toolbar's date chooser.
        shadowOf(main).clickMenuItem(ViewIds.action_date)
        fun chooser() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<PagerListener>().singleOrNull()?.view as ListView?
        waitUntil { frame(); chooser() != null }
        // The days run from a week back to a week ahead: tomorrow is the ninth.
        val tomorrow = DateManager.getDay(8).date
        chooser()!!.performItemClick(chooser()!!.getChildAt(8), 8, 0)
        // The page asks for tomorrow's films and shows them from the top; a tapped film opens tomorrow's broadcast.
        waitUntil(60_000) { frame(); !list.canScrollVertically(-1) && shownTitles().isNotEmpty() }
        assertTrue(backend.server.requests().any { "date=$tomorrow&programType=film&" in it })
        assertTrue(shownTitles().toString(), categories.getValue("Film").containsAll(shownTitles()))
        list.children.first { texts(it, ViewIds.title).isNotEmpty() }.performClick()
        val opened = shadowOf(main).nextStartedActivity.getStringExtra("com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID")
        assertTrue("$opened", opened!!.contains(tomorrow.replace("-", "")))
    }

    /** A category page closed while it reloads its broadcasts takes no answer afterwards: the gone page's list keeps its rows. */
    @Test
    fun pageClosedWhileItReloadsTakesNoAnswer() {
        signIn(ApplicationProvider.getApplicationContext())
        DateManager.setSelectedDate(null)
        val controller = Robolectric.buildActivity(App.mainActivityClass).setup()
        screen = controller.get().window.decorView
        val guide = controller.get().supportFragmentManager.fragments.filterIsInstance<GuideViewPagerFragment>().single()
        val tabs = guide.requireView().findViewById<TabLayout>(ViewIds.tab_layout)
        val pager = guide.requireView().findViewById<ViewPager>(ViewIds.view_pager)
        fun page() = (pager.adapter as TabPagerAdapter).getFragment(pager.currentItem)
        waitUntil(60_000) { tabs.tabCount == 6 }
        tabs.getTabAt(1)!!.select()
        // Today's films shown, the page reloads them and the user closes the screen before they come back.
        waitUntil(60_000) { frame(); pager.currentItem == 1 && page()?.view?.let { texts(it, ViewIds.title) }.orEmpty().isNotEmpty() }
        val rows = page()!!.requireView().findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW).adapter!!
        val shown = rows.itemCount
        (page() as BroadcastRecyclerFragment).reload()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, rows.itemCount)
    }

    /** A broadcast card's progress bar given a background colour draws that colour beside its fill on every draw, not only the first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun progressBarKeepsItsBackgroundColourWhenDrawnAgain() {
        val bar = TvProgressBar(ApplicationProvider.getApplicationContext(), null)
        bar.setBackgroundColor(Color.BLACK)
        bar.setProgressPercent(0.5f)
        bar.layout(0, 0, 100, 10)
        val bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)
        repeat(2) { bar.draw(Canvas(bitmap)) }
        assertEquals(Color.BLACK, bitmap.getPixel(90, 5))
    }

    /** A drawn broadcast card's progress bar given new progress is marked to be drawn again, as a device redraws only what is so marked. */
    @Test
    fun progressBarIsDrawnAgainWhenItsProgressChanges() {
        val bar = TvProgressBar(ApplicationProvider.getApplicationContext(), null)
        bar.setProgressPercent(0.2f)
        bar.layout(0, 0, 100, 10)
        bar.draw(Canvas(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)))
        bar.setProgressPercent(0.5f)
        assertTrue(bar.isDirty)
    }

    /** [view] drawn on its own into a bitmap of its size. */
    private fun drawn(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** The texts that a view shows (those of the views with the id [id] if given): visible text views with a size on screen. */
    private fun texts(view: View, id: Int = View.NO_ID): List<String> = when {
        !view.isShown || view.height == 0 -> emptyList()
        view is TextView && (id == View.NO_ID || view.id == id) -> listOf(view.text.toString())
        view is ViewGroup -> view.children.flatMap { texts(it, id) }.toList()
        else -> emptyList()
    }

    /** [view] shows with a size within [card]'s bounds. */
    private fun showsInside(card: View, view: View) {
        val c = IntArray(2).also { card.getLocationInWindow(it) }
        val v = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("${view.width}x${view.height} px at ${v.toList()} in a ${card.width}x${card.height} card at ${c.toList()}", view.isShown && view.width > 0 && view.height > 0 &&
            v[0] >= c[0] && v[0] + view.width <= c[0] + card.width && v[1] >= c[1] && v[1] + view.height <= c[1] + card.height)
    }

    /** Once the screen has settled, touches [view] at its centre as a finger on [window] does (it must show there), and lets the screen run on. */
    private fun touch(window: View, view: View) {
        repeat(60) { frame() }
        touchAtCentre(window, view)
        repeat(30) { frame() }
    }

    /** The main shell's window, drawn in each frame. */
    private lateinit var screen: View

    /** Runs a frame of the main shell, its window drawn: a page's rows are laid out when frames run, the pager scrolls as drawn. */
    private fun frame() = drawFrame(screen)
}
