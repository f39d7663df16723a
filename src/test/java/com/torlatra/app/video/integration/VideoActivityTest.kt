/*
 * Robolectric tests that open /video links through the router and read the URL that each video's
 * web view loads. The helper playerPage starts the router, launches the intent it records, finds
 * the only fragment, which must be a VideoFragment, and waits for the shadow web view to record a
 * load. The test compares two videos, so each must get a page of its own that differs only in the
 * id.
 */
package com.torlatra.app.video.integration

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.video.integration.VideoFragment
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.ViewIds
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The /video/{id} link fetches that video and loads its own player page in the web view. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * Returns the last URL loaded for the video with this id after following its link.
     */
    private fun playerPage(videoId: String): String {
        val app = RuntimeEnvironment.getApplication()
        // The id goes into the link's path, and the router resolves it.
        val router = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/video/$videoId")).setClass(app, TvNuDeepLinkRouterActivity::class.java))
        waitUntil(60_000) { router.isFinishing }
        // Launches the activity the router recorded.
        val activity = startActivity(shadowOf(router).nextStartedActivity)
        // single() and the cast both fail unless the activity holds exactly one fragment and it is
        // a VideoFragment.
        val fragment = activity.supportFragmentManager.fragments.single() as VideoFragment
        val webView = fragment.requireView().findViewById<WebView>(ViewIds.web_view)
        // The URL arrives only after the video has been fetched, so the test polls until a load is
        // recorded.
        waitUntil(60_000) { shadowOf(webView).lastLoadedUrl != null }
        // The shadow only records URLs and never renders pages.
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun eachVideoLoadsItsOwnPlayerPage() {
        // Harbour Lights' season 2 trailer and the stand-in's second video.
        val first = playerPage("7001")
        val second = playerPage("7002")
        // The message shows the URL itself when the check fails.
        assertTrue(first, first.startsWith(backend.server.baseUrl() + "/video/7001?") && first.contains("adSection=detail"))
        // Swapping the id must give exactly the second URL, so every other query parameter is the
        // same for both videos.
        assertEquals(first.replace("/video/7001?", "/video/7002?"), second)
    }
}
