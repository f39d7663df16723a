package com.torlatra.app.collections.programlist.integration

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.touchAtCentre
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A program list's link opens its page with the list's programs, asked for by the list's slug only. */
@RunWith(RobolectricTestRunner::class)
class ProgramListTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()

        /** Follows [link] through the app's link router to the screen it opens. */
        fun openLink(link: String): FragmentActivity {
            // The intent is pinned to the router class, so the app's own router handles the link
            // rather than any installed app.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(ApplicationProvider.getApplicationContext<App>(), TvNuDeepLinkRouterActivity::class.java)
            val router = Robolectric.buildActivity(TvNuDeepLinkRouterActivity::class.java, intent).setup().get()
            waitUntil(60_000) { router.isFinishing }
            // nextStartedActivity returns null once every started intent has been taken, which
            // ends the sequence. first skips intents for other packages and throws if no in-app
            // activity was started.
            return startActivity(generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.packageName == router.packageName })
        }

        /** The texts of the visible text views under [view]. */
        fun texts(view: View): List<TextView> = when {
            // An invisible view contributes nothing, not even its visible children.
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.takeIf { it.text.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun playListLinkShowsTheListsPrograms() {
        val activity = openLink("tvnu://inapp/play/list/crime-series")
        fun shown() = texts(activity.window.decorView).map { it.text.toString() }
        // The stand-in's list "Crime series" (its subtitle "Mysteries to binge") holds programs 102, 107 and 202.
        waitUntil(60_000) { "Crime series - Mysteries to binge" in shown() && "Harbour Lights" in shown() }
        // Fails if the error screen's Retry shows, with a message that lists everything shown.
        assertTrue(shown().toString(), "Retry" !in shown())
        // Only list requests other than the feed are kept. The list must therefore have been
        // fetched exactly once, by its slug path alone.
        assertEquals(listOf("GET /programList/crime-series"), backend.server.requests().filter { it.startsWith("GET /programList/") && !it.startsWith("GET /programList/feed") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun programTitlesShowApartFromTheirChipsAndATouchOnOneOpensItsPage() {
        val activity = openLink("tvnu://inapp/programList/crime-series")
        // Window-relative bounds, so that views in different parents can be compared.
        fun rect(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        // A card is the parent of the text view that shows the title, and it is null until the
        // title appears.
        fun card(title: String) = texts(activity.window.decorView).firstOrNull { it.text == title }?.parent as View?
        // Harbour Lights (StreamOne, FilmBox Plus) and City Doctors (FilmBox Plus), drawn as a device draws them.
        waitUntil(60_000) { listOf("Harbour Lights", "City Doctors").all { (card(it)?.findViewById<ViewGroup>(R.id.chips)?.childCount ?: 0) > 0 } }
        for (title in listOf("Harbour Lights", "City Doctors")) {
            // The summary must have a size and must not overlap the chips row.
            val summary = rect(card(title)!!.findViewById(R.id.summary))
            val chips = rect(card(title)!!.findViewById(R.id.chips))
            assertTrue("$title at $summary, its chips at $chips", !summary.isEmpty && !Rect.intersects(summary, chips))
        }
        // A first run shows the menu's hint over the screen: the first touch ends it, the second opens the program.
        repeat(2) {
            touchAtCentre(activity.window.decorView, card("Harbour Lights")!!.findViewById(R.id.summary))
            waitUntil { true }
        }
        // Takes every started activity and keeps the in-app ones, so exactly one details screen
        // may have opened, for "harbour-lights".
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.component?.packageName == activity.packageName }.toList()
        assertEquals(listOf("harbour-lights"), opened.map { it.getStringExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG") })
    }
}
