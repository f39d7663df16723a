/*
 * Builds the main activity and delivers a URL intent through newIntent. It then checks that the
 * activity started is WebViewActivity, and that building that screen from the same intent loads
 * the URL in its only WebView.
 */
package urlopen

import android.webkit.WebView
import backend.BackendRule
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.ui.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web link handed to the main shell (ACTION_URL) opens in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class UrlOpenerTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun urlIntentOpensThePageInTheWebView() {
        val url = backend.server.baseUrl() + "/help"
        val controller = Robolectric.buildActivity(App.mainActivityClass).setup()
        val main = controller.get()
        // Drops the starts made during setup, so nextStartedActivity below is the one the URL
        // intent caused.
        shadowOf(main).clearNextStartedActivities()

        controller.newIntent(IntentFactory.getUrlIntent(main).putExtra("EXTRA_URL", url))

        // No custom-tab browser on the device: the app's own web view screen takes the link.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = screen.window.decorView.webViews().single()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Walks the view tree depth first; single() above fails unless the screen holds exactly one
     * WebView.
     */
    private fun android.view.View.webViews(): List<WebView> =
        if (this is WebView) listOf(this)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).webViews() } } ?: emptyList()
}
