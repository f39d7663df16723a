/*
 * Robolectric tests for the hybrid web page. They check that a blog deep link reaches the page
 * with the expected URL, that closing the screen detaches the page from the token LiveData, and
 * that the web client claims a link no app can open. Each test builds a PhoneMainActivity from a
 * fragment intent and finds its single HybridWebFragment.
 */
package app.hybrid

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A blog-post link opens the hybrid blog page on that post of the configured blog. */
@RunWith(RobolectricTestRunner::class)
class BlogPageTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun blogPostLinkOpensThePost() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/blogPost/new-season"))
        val router = Robolectric.buildActivity(TvNuDeepLinkRouterActivity::class.java, link).setup().get()
        var next: Intent? = null
        // The router starts the next activity asynchronously, so the test polls until Robolectric
        // records it.
        waitUntil { next = shadowOf(router).nextStartedActivity; next != null }
        // This routed intent is handed unchanged to the main shell below.
        assertEquals(HybridWebFragment::class.java.name, next!!.getStringExtra("EXTRA_FRAGMENT_CLASS"))

        // The main shell hosts the page (the phone one: Robolectric's device counts as a tablet).
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java, next).setup().get()
        val blog = main.supportFragmentManager.fragments.filterIsInstance<HybridWebFragment>().single()
        // The link's slug, new-season, becomes the path under /blog, followed by fixed query
        // parameters; the colon in the targeting value is encoded as %3A.
        assertEquals(
            backend.server.baseUrl() + "/blog/new-season?app=hybrid&adsEnabled=true&preserveParams=true" +
                "&_sp_pass_consent=true&_sp_targeting_params=mobile-webview%3Atrue",
            shadowOf(blog.webView).lastLoadedUrl,
        )
    }

    @Test
    fun closedPageNoLongerFollowsTheToken() {
        val screen = Robolectric.buildActivity(PhoneMainActivity::class.java, IntentFactory.createFragmentIntent(HybridWebFragment::class.java, null)).setup()
        val blog = screen.get().supportFragmentManager.fragments.filterIsInstance<HybridWebFragment>().single()
        val jweToken = blog.pulse.pulseTracker.pulseEnvironment.jweTokenLiveData
        // After setup the token has an observer, which sets up the check that closing the screen
        // removes it.
        assertTrue(jweToken.hasObservers())

        // LiveData drops observers whose lifecycle reaches DESTROYED, so the screen is driven all
        // the way there.
        screen.pause().stop().destroy()

        assertFalse(jweToken.hasObservers())
    }

    @Test
    fun linkThatNoAppOpensLeavesThePageUp() {
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java, IntentFactory.createFragmentIntent(HybridWebFragment::class.java, null)).setup().get()
        val blog = main.supportFragmentManager.fragments.filterIsInstance<HybridWebFragment>().single()
        // A link to a scheme that no installed app handles.
        shadowOf(main.application).checkActivities(true)
        // Only the URL, and that this is a gestured main-frame GET, matter to the client.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("nohandler://page")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // True means the client handles the URL itself, so the WebView keeps its current page.
        assertTrue(shadowOf(blog.webView).webViewClient.shouldOverrideUrlLoading(blog.webView, link))
    }
}
