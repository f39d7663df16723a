/*
 * One Robolectric test that opens the sport tab from a page link and scrolls its listing until an
 * ad label shows. It then checks that the ad view has requested the top panorama inventory code.
 * It counts the requests recorded before the tab opens and skips them, so earlier requests can
 * never satisfy the check.
 */
package com.torlatra.tvadtechimpl

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.appnexus.opensdk.BannerAdView
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ads: the sport tab's panorama reaches the ad server (the stand-in, which answers no fill) with the app's inventory code. */
@RunWith(RobolectricTestRunner::class)
class SportListingAdsTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * An empty compose rule launches no activity itself. Its finders search the Compose content of
     * the activities that the test starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun sportTabRequestsItsPanoramaFromTheAdServer() {
        // Typed as App so that string lookups and intents come from the app itself.
        val app = ApplicationProvider.getApplicationContext<App>()
        // The number of requests so far, so that only later requests count below.
        val requested = BannerAdView.requests().size
        // The link's page path is resolved by the router.
        val router = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/page/welleNia")).setClass(app, TvNuDeepLinkRouterActivity::class.java))
        // The router finishing marks that it has recorded its next intent.
        waitUntil(60_000) { router.isFinishing }
        // Launches the recorded intent, which opens the page with the listing.
        startActivity(shadowOf(router).nextStartedActivity)

        // The listing scrolled to its first ad, labelled as one.
        val label = app.getString(R.string.ad_label).uppercase()
        // The scroll throws while no node with the label exists yet, and runCatching turns that
        // into false so the poll retries.
        waitUntil(60_000) {
            // The label is matched in upper case.
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(label)) }.isSuccess
        }
        // Only the requests after the baseline are searched for the panorama's inventory code.
        waitUntil(60_000) { "app-tv-apa-other-toppanorama" in BannerAdView.requests().drop(requested) }
    }
}
