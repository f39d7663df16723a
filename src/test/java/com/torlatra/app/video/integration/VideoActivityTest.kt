package com.torlatra.app.video.integration

import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.video.integration.VideoFragment
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.detail.VideoViewModel

/** J28: the video page fetches the video from /video/{id} and loads its player page in the web view. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun videoLoadsAndOpensItsPlayerPage() {
        // What VideoActivity.startVideo(context, 7001) starts: Harbour Lights' season 2 trailer.
        val intent = VideoActivity.intent(RuntimeEnvironment.getApplication()) { putString("extra_video_id", "7001") }
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.fragments.single() as VideoFragment
        val webView = fragment.requireView().findViewById<WebView>(ViewIds.web_view)
        waitUntil { shadowOf(webView).lastLoadedUrl != null }

        val state = ViewModelProvider(fragment)[VideoViewModel::class.java].stateFlow.value
        assertNull(state.error)
        assertEquals("Harbour Lights: season 2 trailer", state.video!!.title)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith(backend.server.baseUrl()) && url.contains("adSection=detail"))
    }
}
