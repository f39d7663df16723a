/*
 * Both tests run the app in Robolectric against the class's one backend server and check what
 * reached it. shellWithConsent() builds the phone shell, waits until the fetched config holds its
 * consent settings, then feeds the activity an accept-all consent, so everything later runs with
 * consent given. Tracker events are found by polling the server while the Robolectric clock is
 * pushed forward. The search test reshapes the window with keyboard() around typing its query.
 */
package tracking

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import app.search.SearchFragment
import backend.BackendRule
import backend.waitForText
import backend.waitUntil
import com.sourcepoint.cmplibrary.model.exposed.ConsentStatus
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.MainActivity
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.main.integration.SmallTabletMainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock

/**
 * Once the user accepts the consent message, a search is tracked: the Pulse tracker sends its
 * event to the collector that its configuration names, and the search goes to the logger; and a
 * program page sends its page view.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun searchIsTrackedOnceConsentIsGiven() {
        val shell = shellWithConsent()
        val main = shell.get()
        // The search tab; the keyboard opens, the user types a query, sees the results and closes the keyboard.
        shell.newIntent(IntentFactory.createFragmentIntent(SearchFragment::class.java, null))
        // single() on the next line throws unless exactly one search fragment is attached, so the
        // test first waits until one is resumed.
        waitUntil { main.supportFragmentManager.fragments.any { it is SearchFragment && it.isResumed } }
        val search = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        keyboard(main, open = true)
        main.findViewById<EditText>(R.id.search_edit_text).setText("harbour")
        waitForText("Harbour Lights") { search.requireView() }
        keyboard(main, open = false)

        // The suggestions request goes to the logger only with the analytics consent.
        waitUntil { backend.server.loggedEvents().any { it.startsWith("search:") && "searchString=[harbour]" in it } }
        // The tracker sends its queue once per dispatch interval, to the collector that the configuration names.
        fun searchEvent() = backend.server.trackedEvents().firstOrNull {
            // The safe calls make an event without an object or spt:custom part compare as null
            // and be skipped rather than throw.
            it.getAsJsonObject("object")?.getAsJsonObject("spt:custom")?.get("searchTerm")?.asString == "harbour"
        }
        waitUntil {
            // Each poll moves the Robolectric clock on by ten seconds before checking, so work
            // scheduled on that clock falls due; that clock does not advance by itself.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
            searchEvent() != null
        }
        // searchEvent() scans the list again; the !! holds because the loop above stopped only
        // once it found the event.
        assertEquals("Search > Search Input", searchEvent()!!.getAsJsonObject("object")["name"].asString)
    }

    @Test
    fun programPageViewIsTrackedOnceConsentIsGiven() {
        // Only the consent given through that shell is needed; its controller is not kept.
        shellWithConsent()
        // On Robolectric's phone the intent opens the small-tablet shell, which shows the program in its drawer.
        val intent = IntentFactory.getProgramDetailsIntent(RuntimeEnvironment.getApplication(), "102", "harbour-lights")
        val shell = Robolectric.buildActivity(SmallTabletMainActivity::class.java, intent).setup().get()
        waitForText("Harbour Lights") { shell.supportFragmentManager.findFragmentByTag("details")!!.requireView() }

        fun programView() = backend.server.trackedEvents().map { it.getAsJsonObject("object") }.firstOrNull { it?.get("category")?.asString == "Title > Program" }
        waitUntil {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
            programView() != null
        }
        // The page view carries the analytics data that the stand-in serves with the program: its id and its genres.
        assertEquals("sdrn:tvguide:title:program:102", programView()!!["@id"].asString)
        // The tags array is compared as JSON text, so both genres must come in this order, drama
        // before crime.
        assertEquals("[\"genre:drama\",\"genre:crime\"]", programView()!!["tags"].toString())
    }

    /** The main shell once the user has accepted the consent message. */
    private fun shellWithConsent(): ActivityController<PhoneMainActivity> {
        // The main shell starts on the guide, which loads the app's config; it names the consent purposes.
        val shell = Robolectric.buildActivity(PhoneMainActivity::class.java).setup()
        val main = shell.get()
        waitUntil { main.mExternalConfig.tcf != null }

        // The consent message's "accept all", as the consent library reports it (its stand-in shows no message).
        val allPurposes = listOf("1", "2", "4", "5", "8", "10").associateWith { true }
        // ConsentClient is an inner class of the activity, so this callback is built on this shell
        // and acts on it.
        main.ConsentClient().onConsentReady(
            SPConsents(SPGDPRConsent(GDPRConsent(mapOf("vendor" to GDPRPurposeGrants(true, allPurposes)), ConsentStatus(true))))
        )
        return shell
    }

    /** The keyboard covers the lower part of the window, which stays laid out at its full height. */
    private fun keyboard(main: MainActivity, open: Boolean) {
        val root = main.findViewById<View>(android.R.id.content)
        val decor = root.rootView
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        // For a 900 px visible frame, an open keyboard lays the decor out 1800 px tall, so its
        // lower half lies outside the visible frame; closing lays it out at 900 again. The frame
        // is read anew on each call.
        decor.layout(decor.left, decor.top, decor.right, decor.top + if (open) visible.height() * 2 else visible.height())
        // Calling layout() directly fires no global-layout callbacks, so listeners that watch for
        // the keyboard are told by hand.
        root.viewTreeObserver.dispatchOnGlobalLayout()
    }
}
