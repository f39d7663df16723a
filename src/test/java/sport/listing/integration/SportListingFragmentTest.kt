/*
 * Tests the sport tab under Robolectric against a shared backend. openLink routes a link through
 * the router and starts the screen it opens. The helpers then read and drive the Compose list
 * through semantics: nodes lays out every Compose root before reading it, cards picks event titles
 * by their " – " marker, scroll and click run semantic actions, and offset reads the scroll range.
 * touch, drag and pull dispatch real motion events, ticking the looper between them. Expected
 * contents come from the backend's /sport/listing, read through results and standIn, so the
 * assertions follow whatever data the backend holds. The highlight-box test composes its
 * composable alone.
 */
package sport.listing.integration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.filtermanager.ui.FilterPaneFragment
import app.sport.highlightbox.HighlightBoxComposable
import app.theme.Theme
import app.ui.mapping.UiSportHighlights
import app.ui.model.UiLogos
import app.ui.model.UiSponsor
import app.util2.DateFormatter2
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.google.gson.JsonParser
import com.torlatra.app.R
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView

/**
 * The sport tab and its filters. The sport tab, opened by its link, lists today's events first and pages on into later days up
 * to the stand-in's last page; the toolbar's day chooser lists another day; a quick-filter chip's
 * link opens the listing on its sport, later days under their date headers.
 */
@RunWith(RobolectricTestRunner::class)
class SportListingFragmentTest {

    companion object {
        /**
         * The backend is a class rule, so its request log collects the listing requests of every
         * test.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /** Animations off, as a device can set them: Robolectric's main looper never idles while a spinner turns, nor lays the list out meanwhile. */
    @Before
    fun animationsOff() {
        // Sets the global animator scale to 0 before each test, for the reason given above.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @Test
    fun todayFirstThenLaterDaysAQuickFilterAndAnotherDay() {
        // The app's day: before 06:00 it is still the day before.
        val today = LocalDate.parse(DateFormatter2.getTodayLabel())
        // The sport tab is reached through its in-app link.
        val main = openLink(Uri.parse("tvnu://inapp/page/welleNia"))
        // Today's first event heads the list; later days follow up to the last page.
        val all = standIn("scheduleDate%3E=$today&limit=100")
        // The wait ends once the first card is the first event of the whole range.
        waitUntil(60_000) { cards(main).firstOrNull() == all.first() }
        // That event also has to be the first of today's events alone, so today leads the list.
        assertEquals(standIn("scheduleDate=$today").first(), cards(main).first())
        // Scrolls far down on every poll until the filter button's label shows, which happens once
        // paging has reached the end.
        waitUntil(60_000) { scroll(main); texts(main).contains("Sport listing filter button") }
        // The last event of the range has to be among the cards, so every page was loaded.
        assertTrue(cards(main).contains(all.last()))

        // A quick-filter chip opens its link, which lists that sport only, day by day under date headers.
        waitUntil(60_000) { click(main.findViewById(R.id.cardsFilterList), "Handball") }
        // The chip starts a VIEW intent. Its link is opened through the router like any other
        // link.
        val sport = openLink(generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }.data!!)
        val handball = results("scheduleDate%3E=$today&sportSlug=handball&limit=100")
        // Only event cards are compared; titles inside the modules are left out.
        waitUntil(60_000) { scroll(sport, 100f); cards(sport, modules = false).firstOrNull() == handball.first().get("title").asString }
        // The first handball date after today; first throws if handball has no later day.
        val laterDay = handball.map { LocalDate.parse(it.get("scheduleDate").asString) }.first { it > today }
        // The header shows the day and full month name in Swedish, upper-cased with the root
        // locale.
        val header = DateTimeFormatter.ofPattern("d MMMM", Locale.forLanguageTag("sv-SE")).format(laterDay).uppercase(Locale.ROOT)
        // The header is matched by its end, so text before the date is allowed.
        waitUntil(60_000) { scroll(sport, 400f); texts(sport).any { it.endsWith(header) } }
        assertTrue(cards(sport, modules = false).all { card -> handball.any { it.get("title").asString == card } })

        // The calendar item opens the day chooser; tomorrow lists tomorrow's events, read from the list's top.
        shadowOf(main).clickMenuItem(R.id.calendar_view)
        // Waits until the day chooser dialog exists and its list has at least one laid-out row.
        val days = waitFor { ((main.supportFragmentManager.findFragmentByTag("day_chooser") as? DialogFragment)?.dialog?.window?.decorView)?.let { listView(it) }?.takeIf { it.childCount > 0 } }
        // The day chooser lists 15 days.
        assertEquals(15, days.count)
        // Position 8 is expected to be tomorrow, so today sits at position 7 with seven days
        // before it.
        days.performItemClick(days, 8, 8)
        val tomorrow = standIn("scheduleDate%3E=${today.plusDays(1)}&limit=100")
        // The list is scrolled back to its top before its first card is read.
        waitUntil(60_000) { scroll(main, -100_000f); cards(main).firstOrNull() == tomorrow.first() }
    }

    /** Sport: a tournament chosen in the sport tab's filter pane filters the listing, whose standings tab shows its table. */
    @Test
    fun tournamentChosenInTheFilterPaneFiltersTheListingAndShowsItsStandings() {
        val main = openLink(Uri.parse("tvnu://inapp/page/welleNia"))
        // Waits for the chip row as well, because the filter data arrives with it.
        waitUntil(60_000) { cards(main).isNotEmpty() && "Handball" in texts(main.findViewById<ComposeView>(R.id.cardsFilterList)) }
        // Opens the filter pane through the node with this text, or its nearest clickable
        // ancestor.
        assertTrue(click(main.window.decorView, "Filter pane title"))
        // Waits for the pane's dialog window, which holds the pane's Compose content.
        val pane = waitFor { main.supportFragmentManager.fragments.filterIsInstance<FilterPaneFragment>().firstOrNull()?.dialog?.window?.decorView }
        waitUntil(60_000) { "Nordland League" in texts(pane) }
        assertTrue(click(pane, "Nordland League"))
        assertTrue(click(pane, "Filter apply"))
        // The expected games: today onwards, this tournament only.
        val games = standIn("scheduleDate%3E=${DateFormatter2.getTodayLabel()}&tournamentSlug=nordland-league&limit=100")
        // This tab title shows only in the filtered listing.
        waitUntil(60_000) { "Second sport category title" in texts(main) }
        // Each poll scrolls a little further until the cards show and are all games of the
        // tournament.
        waitUntil(60_000) { scroll(main, 100f); cards(main, modules = false).isNotEmpty() && cards(main, modules = false).all { it in games } }
        // Back at the top, the second category title opens the standings tab.
        waitUntil(60_000) { scroll(main, -100_000f); click(main.findViewById(R.id.program_cards_list_view), "Second sport category title") }
        // A team from the tournament's table shows once the standings are on screen.
        waitUntil(60_000) { "Harbour FC" in texts(main) }
    }

    /** Odds: the cards show the odds that the listing carries for the betting provider the app asks for; an option opens its clickout link. */
    @Test
    fun cardsShowTheProvidersOddsAndAnOptionOpensItsLink() {
        val main = openLink(Uri.parse("tvnu://inapp/page/welleNia"))
        waitUntil(60_000) { cards(main).isNotEmpty() }
        // The odds provider is read from the app's last listing request, so the test follows
        // whichever provider the app asked for.
        val provider = backend.server.requests().last { it.startsWith("GET /sport/listing?") }.substringAfter("oddsProvider=").substringBefore("&")
        // The first event that carries any odds; first throws if none does.
        val options = results("scheduleDate%3E=${DateFormatter2.getTodayLabel()}&limit=100&oddsProvider=$provider").first { it.getAsJsonArray("odds").size() > 0 }
            .getAsJsonArray("odds")[0].asJsonObject.getAsJsonArray("options").map { it.asJsonObject }
        // Each chip shows its option's label and value, joined by a space.
        val chips = options.map { it["label"].asString + " " + it["value"].asString }
        // Scrolls by 200 px per poll until every chip of that event shows.
        waitUntil(60_000) { scroll(main, 200f); texts(main).containsAll(chips) }
        shadowOf(main).clearNextStartedActivities()
        assertTrue(click(main.findViewById(R.id.program_cards_list_view), chips[0]))
        // The first chip has to open exactly its option's clickout URL.
        assertEquals(options[0]["clickoutLink"].asJsonObject["url"].asString, shadowOf(main).nextStartedActivity.dataString)
    }

    /** Modules: each day starts with the sport preset's "Live sport" module, the day's events with their odds; a card opens its event, an option its betting link, the button the sport listing. */
    @Test
    fun eachDayStartsWithItsSportListingModule() {
        val today = LocalDate.parse(DateFormatter2.getTodayLabel())
        val main = openLink(Uri.parse("tvnu://inapp/page/welleNia"))
        val list = main.findViewById<ComposeView>(R.id.program_cards_list_view)
        // Splits the texts into modules: each run starts at "Live sport" and stops before the next
        // "All sport".
        fun modules() = texts(list).let { t -> t.indices.filter { t[it] == "Live sport" }.map { t.drop(it).takeWhile { x -> x != "All sport" } } }
        waitUntil(60_000) { cards(main).isNotEmpty() }
        val provider = backend.server.requests().last { it.startsWith("GET /sport/listing?") }.substringAfter("oddsProvider=").substringBefore("&")
        // Today's events alone, as today's module shows them.
        val events = results("scheduleDate=$today&oddsProvider=$provider")
        val option = events.first { it.getAsJsonArray("odds").size() > 0 }.getAsJsonArray("odds")[0].asJsonObject.getAsJsonArray("options")[0].asJsonObject
        val chip = option["label"].asString + " " + option["value"].asString
        // The list opens with the module's heading.
        assertEquals("Live sport", texts(list).first())
        // The module holds today's event titles in the backend's order; titles are picked by their
        // " – ".
        assertEquals(events.map { it["title"].asString }, modules().first().filter { " – " in it })
        assertTrue(chip in modules().first())

        shadowOf(main).clearNextStartedActivities()
        // A touch on the first event's title opens its details.
        assertTrue(click(list, events[0]["title"].asString))
        // The details intent carries that event's id.
        assertEquals(events[0]["id"].asString, shadowOf(main).nextStartedActivity.getStringExtra("com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID"))
        // A touch on the chip opens the betting provider's link.
        assertTrue(click(list, chip))
        assertEquals(option["clickoutLink"].asJsonObject["url"].asString, shadowOf(main).nextStartedActivity.dataString)
        // The module's button leads to the sport listing.
        assertTrue(click(list, "All sport"))
        assertEquals("tvnu://inapp/page/welleNia", shadowOf(main).nextStartedActivity.dataString)

        // A later day starts with that day's module.
        val tomorrow = standIn("scheduleDate=${today.plusDays(1)}")
        // Scrolls down 300 px per poll until a module lists exactly tomorrow's events.
        waitUntil(60_000) { scroll(main, 300f); tomorrow in modules().map { m -> m.filter { " – " in it } } }
    }

    /** Paging: pages 2 and 3 load below the place the user has scrolled to; the list never goes back to its top (the scroll offset 0) or away. */
    @Test
    fun laterPagesLoadBelowWithoutPuttingTheListBackAtItsTop() {
        val main = openLink(Uri.parse("tvnu://inapp/page/welleNia"))
        waitUntil(60_000) { cards(main).isNotEmpty() }
        // One offset is recorded per poll; the list is null while it does not show.
        val offsets = mutableListOf<Float?>()
        waitUntil(60_000) { scroll(main, 200f); offsets += offset(main); texts(main).contains("Sport listing filter button") }
        // Zeros are allowed only before the first move. After that, any zero or null would mean
        // the list jumped back to its top or disappeared while a page loaded.
        assertTrue("the list's offsets: $offsets", offsets.dropWhile { it == 0f }.none { it == null || it == 0f })
    }

    /** By touch: the listing ends above the menu; at its end the footer's replay switch asks for replays; a pull down on its top asks it again. */
    @Test
    fun theReplaySwitchAtTheListingsEndAsksForReplaysAndAPullAsksAgain() {
        val main = openLink(Uri.parse("tvnu://inapp/page/welleNia"))
        val list = main.findViewById<ComposeView>(R.id.program_cards_list_view)
        waitUntil(60_000) { cards(main).isNotEmpty() }
        // A first run shows the menu's tutorial over the screen; the user taps it away.
        touch(main, waitFor { nodes(main.window.decorView).firstOrNull { main.getString(R.string.tap_target_title) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }.boundsInWindow.center)
        // The list's top in window coordinates; the pull below starts from here.
        val top = IntArray(2).also { list.getLocationInWindow(it) }[1]
        val bottom = top + list.height
        // The list ends at or above the top of the main menu.
        assertTrue(bottom <= IntArray(2).also { main.findViewById<View>(R.id.main_menu).getLocationInWindow(it) }[1])
        fun asked() = backend.server.requests().filter { it.startsWith("GET /sport/listing?") }
        // Scrolled to its end, the list shows its footer's replay switch, which a finger turns on.
        fun switch() = nodes(list).firstOrNull { it.config.contains(SemanticsProperties.ToggleableState) }?.boundsInWindow
        // The switch must have a height and lie whole above the list's bottom edge before it is
        // touched.
        waitUntil(60_000) { scroll(main); switch()?.let { it.height > 0 && it.bottom <= bottom } == true }
        touch(main, switch()!!.center)
        // The newest listing request has to ask for reruns.
        waitUntil(60_000) { asked().last().contains("withReruns=true") }
        // Back at its top, a finger's pull asks the listing again.
        val before = asked().size
        // An offset of exactly 0 means the list is back at its top.
        waitUntil(60_000) { scroll(main, -100_000f); offset(main) == 0f }
        // The pull runs 300 px down, starting 20 px below the list's top and a quarter of the way
        // across.
        pull(main, list.width / 4f, top + 20f, top + 320f)
        // Any listing request after the pull counts as the refresh.
        waitUntil(60_000) { asked().size > before }
    }

    /** Opens [link] as the system would: the deep-link router, then the screen it starts. */
    private fun openLink(link: Uri): FragmentActivity {
        // Starts the router as the system would, with a VIEW intent.
        val router = startActivity(Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), TvNuDeepLinkRouterActivity::class.java))
        waitUntil(60_000) { router.isFinishing }
        // Takes the first activity the router started in the app's own package and starts it.
        return startActivity(generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.packageName == router.packageName })
    }

    /** The event titles that the stand-in lists for [query], in its order. */
    private fun standIn(query: String): List<String> = results(query).map { it.get("title").asString }
    /**
     * Reads /sport/listing straight from the backend; each result is used as a JSON object.
     */
    private fun results(query: String) =
        JsonParser.parseString(URL(backend.server.baseUrl() + "/sport/listing?$query").readText()).asJsonObject.getAsJsonArray("results").map { it.asJsonObject }

    /**
     * Polls until get returns a value, up to 60 s, and returns that value.
     */
    private fun <T> waitFor(get: () -> T?): T { var v: T? = null; waitUntil(60_000) { v = get(); v != null }; return v!! }

    /**
     * Collects every Compose root in the view tree, outer roots first.
     */
    private fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
    /** Robolectric draws no frames, and a Compose view of fixed size lays its content out as it is drawn: each read lays it out first, as a frame would. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(v: View): List<SemanticsNode> = roots(v).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    /**
     * Returns the node and all of its descendants in preorder, the node itself first.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    /**
     * A node can carry several texts; all of them are returned, in tree order.
     */
    private fun texts(v: View): List<String> = nodes(v).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    private fun texts(a: FragmentActivity) = texts(a.window.decorView)
    /** The listing's event titles as its cards show them; without [modules], less those of its "Live sport" modules (title to button). */
    private fun cards(a: FragmentActivity, modules: Boolean = true): List<String> {
        var module = false
        // The flag turns on at "Live sport" and off at "All sport". For example, [Live sport, A –
        // B, All sport, C – D] with modules false gives [C – D].
        return texts(a.findViewById<ComposeView>(R.id.program_cards_list_view)).filter { module = it == "Live sport" || module && it != "All sport"; (modules || !module) && " – " in it }
    }
    /** The list's scroll offset, as it tells accessibility services; null while no list shows. */
    private fun offset(a: FragmentActivity) =
        nodes(a.findViewById<ComposeView>(R.id.program_cards_list_view)).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) }?.value?.invoke()
    private fun scroll(a: FragmentActivity, by: Float = 100_000f) =
        nodes(a.findViewById<ComposeView>(R.id.program_cards_list_view)).filter { it.config.contains(SemanticsActions.ScrollBy) }.forEach { it.config[SemanticsActions.ScrollBy].action!!(0f, by) }
    private fun click(v: View, text: String): Boolean {
        var n = nodes(v).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // Climbs from the text's node to its nearest clickable ancestor. It returns false when
        // there is no text node or no clickable ancestor.
        while (n != null && !n.config.contains(SemanticsActions.OnClick)) n = n.parent
        return n?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }
    /** A finger's tap on the window at [p]. */
    private fun touch(a: FragmentActivity, p: androidx.compose.ui.geometry.Offset) {
        val down = SystemClock.uptimeMillis()
        // Both events share the down time, and the looper ticks after each one so the gesture is
        // handled between them.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), it, p.x, p.y, 0)); tick() }
    }
    /** A finger put on the window at ([x], [y0]), drawn to [y1] over 15 frames and lifted. */
    private fun drag(a: FragmentActivity, x: Float, y0: Float, y1: Float) {
        val down = SystemClock.uptimeMillis()
        (0..16).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 16 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Indices 0 to 16 give 17 events; the position moves 1/15 of the way each step and
            // stays at y1 for the final up. With a 300 px drag, each move is 20 px.
            a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y0 + (y1 - y0) * minOf(i, 15) / 15, 0)); tick()
        }
    }
    /**
     * A finger's pull down on the window, with the frames that a device draws while the refresh spinner moves to its place:
     * Robolectric ends a view's animation only as the view is drawn with real view animations, and the spinner's end starts the refresh.
     */
    private fun pull(a: FragmentActivity, x: Float, y0: Float, y1: Float) {
        val swipe = a.findViewById<View>(R.id.drawerSwipeRefreshLayout)
        // Real view animations stay on only for this gesture; the finally block turns them off
        // again.
        ShadowView.setUseRealViewAnimations(true)
        try {
            drag(a, x, y0, y1)
            repeat(3) {
                // Reads the view's attach info by reflection, so the drawing time it holds can be
                // set to the current time.
                val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(swipe)
                info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, SystemClock.uptimeMillis())
                // The bitmap is only 1 by 1 px; the draw is made to run the spinner's animation,
                // not to render anything.
                swipe.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                // Fifteen frames after each draw let the animation's callbacks run.
                repeat(15) { tick() }
            }
        } finally {
            // Reset even if the gesture throws, so later tests use the default.
            ShadowView.setUseRealViewAnimations(false)
        }
    }
    /** A sponsored highlight box whose sponsor has no text colour draws, and reports the sponsor's impression once however often it recomposes. */
    @Test
    fun sponsoredHighlightBoxWithoutTextColourDrawsAndReportsItsImpressionOnce() {
        var impressions = 0
        // The last lambda counts impressions; the other lambda does nothing.
        val sponsor = UiSponsor("Sponsor", null, UiLogos(), null, emptyList(), {}, { impressions++ })
        // State that is read during composition, so changing it recomposes the box.
        val highlight = mutableStateOf(UiSportHighlights("Highlights", null, null, emptyList(), sponsor, null))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Theme { HighlightBoxComposable(highlight.value) } }
        repeat(10) { tick() }
        // Changing the title recomposes the box with the same sponsor.
        highlight.value = highlight.value.copy(title = "Today's highlights")
        repeat(10) { tick() }
        // Ten frames before the change and ten after still give only one impression.
        assertEquals(1, impressions)
    }

    /**
     * Advances the main looper one 16 ms frame and runs whatever is due in it.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    /**
     * Returns the first ListView found depth-first, or null when the tree has none.
     */
    private fun listView(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listView(g.getChildAt(it)) } }
}
