package app.ui.guide

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import app.feed.StartFeedFragment
import app.ui.broadcast.BroadcastRecyclerFragment
import app.ui.pager.TabPagerAdapter
import app.ui.webview.PagerListener
import backend.BackendRule
import backend.waitUntil
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.torlatra.app.App
import com.torlatra.app.ViewIds
import daychooser.DateManager
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J5: in the main shell, every guide tab opens, and each category page shows its broadcasts' titles; the date chooser changes the day. */
@RunWith(RobolectricTestRunner::class)
class GuideViewPagerFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun everyTabShowsItsBroadcastsAndTheDayChanges() {
        val main = Robolectric.buildActivity(App.mainActivityClass).setup().get()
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
        for (i in 1 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)!!
            tab.select()
            waitUntil { frame(); pager.currentItem == i && page()?.isResumed == true }
            val aired = categories[tab.text.toString()] ?: continue
            assertTrue(page() is BroadcastRecyclerFragment)
            waitUntil(60_000) { frame(); shownTitles().isNotEmpty() }
            assertTrue("${tab.text}: ${shownTitles()}", aired.containsAll(shownTitles()))
        }

        // The date chooser in the toolbar lists the days; the user picks tomorrow.
        tabs.getTabAt(0)!!.select()
        waitUntil { frame(); page() is StartFeedFragment }
        shadowOf(main).clickMenuItem(ViewIds.action_date)
        fun chooser() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<PagerListener>().singleOrNull()?.view as ListView?
        waitUntil { frame(); chooser() != null }
        // The days run from a week back to a week ahead: tomorrow is the ninth.
        val tomorrow = 8
        chooser()!!.performItemClick(chooser()!!.getChildAt(tomorrow), tomorrow, 0)
        // The chosen day is the guide's, and the film page shows that day's films.
        waitUntil { frame(); DateManager.getSelectedDate() == DateManager.getDay(tomorrow).date }
        tabs.getTabAt(1)!!.select()
        waitUntil(60_000) { frame(); page() is BroadcastRecyclerFragment && shownTitles().isNotEmpty() }
        assertTrue(shownTitles().toString(), categories.getValue("Film").containsAll(shownTitles()))
    }

    /** The texts that a view shows (those of the views with the id [id] if given): visible text views with a size on screen. */
    private fun texts(view: View, id: Int = View.NO_ID): List<String> = when {
        !view.isShown || view.height == 0 -> emptyList()
        view is TextView && (id == View.NO_ID || view.id == id) -> listOf(view.text.toString())
        view is ViewGroup -> view.children.flatMap { texts(it, id) }.toList()
        else -> emptyList()
    }

    /** Lets the main looper draw a frame: a page's rows are laid out when frames run. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
}
