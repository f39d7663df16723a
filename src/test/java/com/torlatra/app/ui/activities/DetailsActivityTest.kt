package com.torlatra.app.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.ViewIds
import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J12: the /details link that names a broadcast opens the legacy details page, loaded from the broadcast endpoint; a details url opens in the web view. */
@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun detailsLinkShowsTheBroadcast() {
        // Alfa TV airs Harbour Lights at 19:00. What the /details route starts on a wide layout
        // (IntentFactory.getDetailsIntent), with the link's extras.
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsActivity::class.java)
            .putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", broadcastId)
        val activity = startActivity(intent) as DetailsActivity

        val page = activity.getContentFragment() as DetailsFragment
        val title = page.requireView().findViewById<ViewGroup>(ViewIds.description).getChildAt(0) as TextView
        waitUntil { title.text.isNotEmpty() }
        assertEquals("Harbour Lights", title.text.toString())
    }

    private fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun detailsUrlOpensInTheWebView() {
        // What a web page's details link (WebViewFragment) starts, through the manifest's router.
        val url = backend.server.baseUrl() + "/s/ev-1"
        val link = IntentFactory.getDetailsUrlIntent(url).setClass(RuntimeEnvironment.getApplication(), TvNuDeepLinkRouterActivity::class.java)
        val router = startActivity(link)
        waitUntil(60_000) { router.isFinishing }
        val shell = startActivity(shadowOf(router).nextStartedActivity)
        // The drawer opens over animation frames.
        waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); webViews(shell.window.decorView).any { shadowOf(it).lastLoadedUrl != null } }
        assertEquals(url, shadowOf(webViews(shell.window.decorView).single { shadowOf(it).lastLoadedUrl != null }).lastLoadedUrl)
    }
}
