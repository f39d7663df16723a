package com.torlatra.app.collections.programlist.integration

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J14: a program list's link opens its page with the list's programs, asked for by the list's slug only. */
@RunWith(RobolectricTestRunner::class)
class ProgramListTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()

        /** Follows [link] through the app's link router to the screen it opens. */
        fun openLink(link: String): FragmentActivity {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(ApplicationProvider.getApplicationContext<App>(), TvNuDeepLinkRouterActivity::class.java)
            val router = Robolectric.buildActivity(TvNuDeepLinkRouterActivity::class.java, intent).setup().get()
            waitUntil(60_000) { router.isFinishing }
            return startActivity(generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.packageName == router.packageName })
        }

        /** The texts of the visible text views under [view]. */
        fun texts(view: View): List<TextView> = when {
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
        assertTrue(shown().toString(), "Retry" !in shown())
        assertEquals(listOf("GET /programList/crime-series"), backend.server.requests().filter { it.startsWith("GET /programList/") && !it.startsWith("GET /programList/feed") })
    }
}
