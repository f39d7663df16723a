/*
 * One Robolectric test that opens a program page directly, taps its share button, and checks that
 * a chooser wraps a send intent carrying the page link. The chooser carries no target, so the test
 * then looks up the tracking pending intent the share created and sends it with a chosen component
 * filled in. It polls the analytics log until the receiver has logged an event naming the target
 * and the program. The backend for the class serves the page and supplies the base of the link.
 */
package com.torlatra.app.ui.widgets.share

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import backend.BackendRule
import backend.startActivity
import backend.tap
import backend.tappableAfter
import backend.waitForText
import backend.waitUntil
import com.torlatra.app.StringIds
import com.torlatra.app.details.program.integration.ProgramDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A program page's share button opens the share sheet with the page's link, and the chosen target is tracked. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun sharedProgramIsTrackedWithItsTarget() {
        // The application context serves as the source for the explicit intent below.
        val app = RuntimeEnvironment.getApplication()
        // What IntentFactory.getProgramDetailsIntent builds on a wide layout.
        val page = startActivity(Intent(app, ProgramDetailsActivity::class.java)
            .putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG", "harbour-lights")
            .putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", "102"))
        // The share button's label, later found on screen by its text.
        val share = app.getString(StringIds.prayers_library_share)
        // The program title appears once the page has loaded.
        waitForText("Harbour Lights") { page.window.decorView }
        // The share label can appear after the title, so it has its own wait.
        waitForText(share) { page.window.decorView }

        // tappableAfter returns null when nothing tappable follows the label, and the !! then
        // fails the test.
        tappableAfter(page.window.decorView, share)!!.tap()

        // The chooser is only recorded here, so no share sheet opens.
        val chooser = shadowOf(page).nextStartedActivity
        // The recorded intent must be a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT. The !! fails the test when it
        // is missing.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The message shows the shared text when the page link is missing from it.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), backend.server.baseUrl() + "/program/harbour-lights" in sent.getStringExtra(Intent.EXTRA_TEXT)!!)

        // The user picks a mail app: the system fills the chosen target into the share's pending intent and sends it.
        val tracking = PendingIntent.getBroadcast(page, 0, Intent(page, ShareTrackingBroadcastReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
        // FLAG_NO_CREATE returns only a pending intent that the share already made, so the !!
        // proves that it exists. It must be mutable so that the fill-in intent's chosen component
        // merges in on send.
        tracking.send(page, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.mail", "org.example.mail.Compose")))

        // The receiver reports the share with its target to the app's analytics (a GA4 event).
        waitUntil(60_000) { ShadowLog.getLogsForTag("analytics").any { "org.example.mail" in it.msg } }
        // last picks the newest matching entry, in case earlier logs also name the target.
        val event = ShadowLog.getLogsForTag("analytics").last { "org.example.mail" in it.msg }.msg
        // The event must also name the program, which ties the target to what was shared.
        assertTrue(event, "Harbour Lights" in event)
    }
}
