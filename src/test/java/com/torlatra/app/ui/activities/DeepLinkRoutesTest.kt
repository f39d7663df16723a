package com.torlatra.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.hybrid.HybridWebFragment
import app.mypage.MyPageViewPagerFragment
import app.search.SearchFragment
import app.util2.DeepLinkDispatcher
import app.ui.guide.GuideViewPagerFragment
import app.video.integration.VideoFragment
import backend.BackendRule
import backend.texts
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import java.time.Duration
import com.torlatra.app.channel.integration.ChannelFragment
import com.torlatra.app.collections.programlist.integration.ProgramListFragment
import com.torlatra.app.details.broadcast.integration.BroadcastDetailsFragment
import com.torlatra.app.details.program.integration.ProgramDetailsFragment
import com.torlatra.app.details.sport.integration.SportEventFragment
import com.torlatra.app.participant.integration.ParticipantPageFragment
import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment
import playprovider.listing2.PlayProviderListingFragment
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import play.start.integration.PlayStartFragment
import sport.listing.integration.SportListingFragment

/** Every link that App.registerRoutes registers opens its screen through the manifest's router, with the link's value, and the screen shows its content. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutesTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /** A link, the screen (activity or fragment) it opens, and the value of the link that the screen gets. */
    private class Route(val link: String, val screen: Class<*>, val value: Any? = null)

    private fun page(title: Int) = RuntimeEnvironment.getApplication().getString(title)

    private fun routes() = listOf(
        // DeepLinkResolver's routes and its fallback.
        Route("tvnu://inapp/no/such/page", GuideViewPagerFragment::class.java),
        Route("tvnu://inapp/broadcast/1-20250101-1900", BroadcastDetailsFragment::class.java, "1-20250101-1900"),
        Route("tvnu://inapp/channel/alfa-tv", ChannelFragment::class.java, "alfa-tv"),
        Route("tvnu://inapp/programList/weekend-films", ProgramListFragment::class.java, "weekend-films"),
        Route("tvnu://inapp/program/harbour-lights", ProgramDetailsFragment::class.java, "harbour-lights"),
        Route("tvnu://inapp/participant/anna-berg", ParticipantPageFragment::class.java, "anna-berg"),
        Route("tvnu://inapp/lormeVik/1", PlayProviderListingFragment::class.java, "1"),
        Route("tvnu://inapp/page/moduleSettings", MyPageViewPagerFragment::class.java, page(R.string.mypage_tab_channels)),
        Route("tvnu://inapp/page/calendar", MyPageViewPagerFragment::class.java, page(R.string.mypage_tab_calendar)),
        Route("tvnu://inapp/page/favorites", MyPageViewPagerFragment::class.java, page(R.string.mypage_tab_favorites)),
        Route("tvnu://inapp/page/start", GuideViewPagerFragment::class.java),
        Route("tvnu://inapp/page/playStart", PlayStartFragment::class.java),
        Route("tvnu://inapp/page/search", SearchFragment::class.java),
        Route("tvnu://inapp/page/welleNia", SportListingFragment::class.java),
        Route("tvnu://inapp/sportEvent/ev-1", SportEventFragment::class.java, "ev-1"),
        Route("tvnu://inapp/page/blogStart", HybridWebFragment::class.java),
        Route("tvnu://inapp/blogPost/new-season", HybridWebFragment::class.java, "new-season"),
        Route("tvnu://inapp/video/7001", VideoFragment::class.java, "7001"),
        Route("https://example.org/article", WebViewActivity::class.java, "https://example.org/article"),
        Route("tvnu://inapp/welleNia", SportListingFragment::class.java),
        // DeepLinkDispatcher's paths.
        Route("tvnu://inapp/blog/new-season", HybridWebFragment::class.java, "new-season"),
        Route("tvnu://inapp/blog/Start", HybridWebFragment::class.java),
        Route("tvnu://inapp/details", DetailsFragment::class.java),
        Route("tvnu://inapp/details/1-20250101-1900", BroadcastDetailsFragment::class.java, "1-20250101-1900"),
        Route("tvnu://inapp/details/broadcast/1-20250101-1900", BroadcastDetailsFragment::class.java, "1-20250101-1900"),
        Route("tvnu://inapp/details/program/harbour-lights", ProgramDetailsFragment::class.java, "harbour-lights"),
        Route("tvnu://inapp/s/ev-1", SportEventFragment::class.java, "ev-1"),
        Route("tvnu://inapp/play/Start", PlayStartFragment::class.java),
        Route("tvnu://inapp/guide/Help", GuideViewPagerFragment::class.java, "Help"),
        Route("tvnu://inapp/guide/Film", GuideViewPagerFragment::class.java, "Film"),
        Route("tvnu://inapp/guide/Film/2025-01-02", GuideViewPagerFragment::class.java, "Film"),
        Route("tvnu://inapp/explore", SearchFragment::class.java),
        Route("tvnu://inapp/profile", MyPageViewPagerFragment::class.java, page(R.string.mypage_tab_profile)),
        Route("tvnu://inapp/mypage/profile/channels", MyPageViewPagerFragment::class.java, page(R.string.mypage_tab_channels)),
        Route("tvnu://inapp/mypage/calendar", MyPageViewPagerFragment::class.java, page(R.string.mypage_tab_calendar)),
        Route("tvnu://inapp/mypage/favorites", MyPageViewPagerFragment::class.java, page(R.string.mypage_tab_favorites)),
        Route("tvnu://inapp/mypage/profile", MyPageViewPagerFragment::class.java, page(R.string.mypage_tab_profile)),
        Route("tvnu://inapp/open?url=https%3A%2F%2Fexample.org%2Fa", WebViewActivity::class.java, "https://example.org/a"),
        Route("tvnu://inapp/open/https%3A%2F%2Fexample.org%2Fb", WebViewActivity::class.java, "https://example.org/b"),
        // A later /open link opens its own URL, not the first one's.
        Route("tvnu://inapp/open?url=https%3A%2F%2Fexample.org%2Fc", WebViewActivity::class.java, "https://example.org/c"),
        // A URL in the query, not encoded, is the query's value, not part of the scheme.
        Route("tvnu://inapp/open?url=https://example.org/d", WebViewActivity::class.java, "https://example.org/d"),
        Route("tvnu://inapp/play/list/weekend-films", ProgramListFragment::class.java, "weekend-films"),
        Route("tvnu://inapp/provider/2", PlayProviderListingFragment::class.java, "2"),
    )

    @Test
    fun everyRouteOpensItsScreen() {
        val failures = routes().mapNotNull { route ->
            runCatching { open(route) }.exceptionOrNull()?.let { "${route.link}: $it" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun pathsRegisteredWithATrailingSlashOrForTheBareHostOpenTheirScreens() {
        // Registered as App.registerRoutes registers its paths.
        DeepLinkDispatcher.dispatchPath("/playstart/", IntentFactory.getHomeIntent())
        DeepLinkDispatcher.dispatchPath("", IntentFactory.getHomeIntent())
        for (link in listOf("tvnu://inapp/playstart/", "tvnu://inapp/playstart", "tvnu://inapp", "tvnu://inapp/")) {
            open(Route(link, PlayStartFragment::class.java))
        }
    }

    /** Follows the router, and the main shell where it hands the link on (web links), to the route's screen. */
    private fun open(route: Route) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(route.link)).setClass(RuntimeEnvironment.getApplication(), TvNuDeepLinkRouterActivity::class.java)
        val started = mutableListOf<ActivityController<out FragmentActivity>>(Robolectric.buildActivity(TvNuDeepLinkRouterActivity::class.java, link).setup())
        try {
            waitUntil { started.last().get().isFinishing }
            repeat(2) {
                val host = started.last().get()
                val next = generateSequence { shadowOf(host).nextStartedActivity }
                    .firstOrNull { it.component?.packageName == host.packageName } ?: error("nothing started")
                if (route.screen.name == next.component!!.className) {
                    val values = next.extras!!.keySet().map { next.extras!!.get(it) }
                    check(route.value == null || route.value in values) { "${route.screen.simpleName} got ${next.extras}" }
                    return
                }
                // Started as the system would (backend.startActivity), kept to be ended after the check.
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<FragmentActivity>
                val activity = Robolectric.buildActivity(type, next).setup().also { started.add(it) }.get()
                if (Activity::class.java.isAssignableFrom(route.screen)) return@repeat
                fun screen() = activity.supportFragmentManager.fragments.firstOrNull { route.screen.isInstance(it) && it.isAdded }
                // The screen got the link's value and shows the user something (Compose draws as frames run).
                runCatching { waitUntil(20_000) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); screen()?.let { it.shows(route.value) && it.showsContent() } == true } }
                    .onFailure { error("${activity.javaClass.simpleName} shows ${activity.supportFragmentManager.fragments.map { "${it.javaClass.simpleName} ${it.arguments} ${it.page()} ${it.view?.let(::texts)}" }}") }
                return
            }
            error("${route.screen.simpleName} not started")
        } finally {
            // Forty screens kept alive would hold the test JVM's memory.
            started.forEach { it.pause().stop().destroy() }
        }
    }

    /** Whether the screen got [value]: in its arguments, or as the page that its pager shows. */
    private fun Fragment.shows(value: Any?): Boolean {
        val args = arguments ?: Bundle()
        return value == null || args.keySet().any { args.get(it) == value } || page() == value
    }

    /** Whether the screen shows the user something; the search screen is empty until the user types in the toolbar's search field. */
    private fun Fragment.showsContent(): Boolean = view?.showsContent() == true ||
        this is SearchFragment && requireActivity().findViewById<View>(R.id.search_edit_text)?.isShown == true

    /** Whether a view shows the user something: a text, or a web page that it loads. */
    private fun View.showsContent(): Boolean = texts(this).any(String::isNotBlank) ||
        this is WebView && shadowOf(this).lastLoadedUrl != null ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).visibility == View.VISIBLE && getChildAt(it).showsContent() }

    /** The title of the page that the screen's pager shows, if it has one. */
    private fun Fragment.page(): String? =
        (view?.findViewById<View>(R.id.view_pager) as? ViewPager)?.let { it.adapter?.getPageTitle(it.currentItem)?.toString() }
}
