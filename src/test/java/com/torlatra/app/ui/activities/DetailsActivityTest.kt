package com.torlatra.app.ui.activities

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.RadioGroup
import backend.BackendRule
import backend.logInAtTheAccountService
import backend.startActivity
import backend.texts
import backend.waitForText
import backend.touchAtCentre
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.ViewIds
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Video
import com.torlatra.app.api.v3.models.BroadcastDTO
import com.torlatra.app.main.integration.MainActivity
import com.torlatra.app.remind.RemindOptionsSheet
import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment
import com.torlatra.app.ui.widgets.PlayClickOutWidget
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The /details link that names a broadcast opens the legacy details page, loaded from the broadcast endpoint; a details url opens in the web view.
 * The page's remind button shows within the window, and a touch on it opens the remind times, a touched time setting the reminder at the backend.
 * The broadcast panel shows, drawn as a device draws it, the channel logo and the broadcast's date, time and title within its 64 dp.
 * A broadcast opened in place on the legacy page stays when the screen is recreated.
 * The page's live row of a broadcast without a channel takes a tap.
 * The page's trailer button plays the trailer bound to it.
 */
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

    @Test
    fun broadcastOpenedInPlaceStaysWhenTheScreenIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        val day = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        // Harbour Lights at 19:00 on Alfa TV; the user then opens Late Talk at 23:00 in place, as its row in the page's list does.
        val controller = Robolectric.buildActivity(DetailsActivity::class.java, Intent(app, DetailsActivity::class.java).putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", "1-$day-1900")).setup()
        waitForText("Harbour Lights") { controller.get().window.decorView }
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<DetailsFragment>().single()
        page.onBroadcastClicked(Broadcast("1-$day-2300"), 0)
        waitForText("Late Talk") { controller.get().window.decorView }

        // A rotation recreates the screen from its saved state: it shows Late Talk again, not the first broadcast.
        controller.recreate()
        waitForText("Late Talk") { controller.get().window.decorView }
        assertFalse(texts(controller.get().window.decorView).any { "Harbour Lights" in it })
    }

    @Test
    fun liveRowOfABroadcastWithoutChannelTaps() {
        val app = RuntimeEnvironment.getApplication()
        val day = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val details = startActivity(Intent(app, DetailsActivity::class.java).putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", "1-$day-1900"))
        waitForText("Harbour Lights") { details.window.decorView }
        // A broadcast without a channel gets a live row (addLiveBroadcast allows it); a tap on it opens no stream and must not crash.
        val clickOut = details.findViewById<PlayClickOutWidget>(ViewIds.playClickOut)
        clickOut.setBroadcast(Broadcast.fromDTO(BroadcastDTO("1-$day-2300", 0, 0, true, false, false, false, "Late Talk", 0, 0, 0, 0, null, null)), emptyList())
        clickOut.getChildAt(0).performClick()
    }

    @Test
    fun trailerButtonPlaysTheBoundTrailer() {
        val app = RuntimeEnvironment.getApplication()
        val day = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val details = startActivity(Intent(app, DetailsActivity::class.java).putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", "1-$day-1900"))
        waitForText("Harbour Lights") { details.window.decorView }
        // The page binds Harbour Lights' season 2 trailer, the stand-in's video 7001; a tap on its button plays that video.
        val page = details.supportFragmentManager.fragments.filterIsInstance<DetailsFragment>().single()
        page.setTrailer(Video(7001, 95, "sv", 0, "Harbour Lights: season 2 trailer", "harbour-lights-trailer", "", "trailer", 0, 1, 1))
        details.findViewById<View>(ViewIds.trailer_button).performClick()
        val player = startActivity(shadowOf(details).nextStartedActivity).supportFragmentManager.fragments.single().requireView().findViewById<WebView>(ViewIds.web_view)
        waitUntil(60_000) { shadowOf(player).lastLoadedUrl != null }
        assertTrue(shadowOf(player).lastLoadedUrl, shadowOf(player).lastLoadedUrl.startsWith(backend.server.baseUrl() + "/video/7001?"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun panelShowsTheBroadcastAndItsRemindButtonSetsTheReminderAtTheBackend() {
        val app = RuntimeEnvironment.getApplication() as App
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val tomorrow = LocalDate.now().plusDays(1)
        val day = tomorrow.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val date = tomorrow.format(DateTimeFormatter.ofPattern("dd/MM"))
        // Tomorrow's Late Talk on Alfa TV and The Long Winter on Epsilon Film, as a push's /details link
        // delivers them: on a phone the main shell shows the page in its drawer.
        for ((broadcastId, shown) in listOf("1-$day-2300" to listOf(date, "23:00 - 00:00", "Late Talk"), "5-$day-2200" to listOf(date, "22:00 - 00:00", "The Long Winter"))) {
            val shell = startActivity(IntentFactory.getDetailsIntent(app).putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", broadcastId)) as MainActivity
            if (!app.accountRepository.isLoggedIn) {
                logInAtTheAccountService(app, shell.obleraAccountClient)
                waitUntil(60_000) { app.accountRepository.isLoggedIn }
            }
            val page = shell.supportFragmentManager.findFragmentByTag("details")!!.requireView()
            waitUntil(60_000) { page.findViewById<View>(ViewIds.remindButton).isShown }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val panel = page.findViewById<View>(ViewIds.broadcast_details)
            showsInside(panel, panel.findViewById(R.id.channel_logo))
            for (text in shown) {
                val views = ArrayList<View>().also { panel.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
                assertTrue("the panel holds no \"$text\"", views.isNotEmpty())
                showsInside(panel, views.first())
            }
            touch(shell.window.decorView, page.findViewById(ViewIds.remindButton))
            waitUntil(60_000) { shell.supportFragmentManager.fragments.any { it is RemindOptionsSheet && it.isResumed } }
            val sheet = shell.supportFragmentManager.fragments.filterIsInstance<RemindOptionsSheet>().single()
            touch(sheet.requireDialog().window!!.decorView, sheet.requireView().findViewById<RadioGroup>(R.id.remind_radio_group).getChildAt(0))
            waitUntil(60_000) { URL(backend.server.baseUrl() + "/notification/notifications/upcoming/standin-access-key").readText().contains(broadcastId) }
        }
    }

    /** [view] shows with a height within [panel]'s bounds. */
    private fun showsInside(panel: View, view: View) {
        val p = IntArray(2).also { panel.getLocationInWindow(it) }
        val v = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("${view.width}x${view.height} px at y ${v[1]} in a panel at y ${p[1]}-${p[1] + panel.height}",
            view.isShown && view.width > 0 && view.height > 0 && v[1] >= p[1] && v[1] + view.height <= p[1] + panel.height)
    }

    /** Once the screen has settled, touches [view] at its centre as a finger on [window] does; it must show there, with a height. */
    private fun touch(window: View, view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touchAtCentre(window, view)
    }
}
