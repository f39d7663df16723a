package com.torlatra.app.ui.activities

import android.content.Intent
import android.webkit.WebView
import backend.BackendRule
import backend.startActivity
import backend.waitForText
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.ViewIds
import java.time.LocalDate
import java.time.format.DateTimeFormatter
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
    fun detailsLinkShowsTheBroadcastAndDetailsUrlItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // Alfa TV airs Harbour Lights at 19:00. What the /details route starts on a wide layout
        // (IntentFactory.getDetailsIntent), with the link's extras.
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        val details = startActivity(Intent(app, DetailsActivity::class.java).putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", broadcastId))
        waitForText("Harbour Lights") { details.window.decorView }

        // What a web page's details link (WebViewFragment) starts, through the manifest's router.
        val url = backend.server.baseUrl() + "/s/ev-1"
        val router = startActivity(IntentFactory.getDetailsUrlIntent(url).setClass(app, TvNuDeepLinkRouterActivity::class.java))
        waitUntil(60_000) { router.isFinishing }
        val shell = startActivity(shadowOf(router).nextStartedActivity)
        val web = shell.supportFragmentManager.findFragmentByTag("details_webview")!!.requireView().findViewById<WebView>(ViewIds.webView)
        waitUntil(60_000) { shadowOf(web).lastLoadedUrl == url }
    }
}
