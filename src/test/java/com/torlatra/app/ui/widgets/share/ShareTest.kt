package com.torlatra.app.ui.widgets.share

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.api.v2.models.Broadcast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** J32: the share button opens the share sheet, and the chosen target is tracked. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun sharedBroadcastIsTrackedWithItsTarget() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val share = ShareButton(host, null)
        val broadcast = Broadcast().apply { title = "Evening news"; description = "The day's news." }
        share.bind(host, broadcast, null, null, "broadcast", true)

        share.performClick()

        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Evening news\nThe day's news.", sent.getStringExtra(Intent.EXTRA_TEXT))

        // The user picks a mail app: the system fills the chosen target into the share's pending intent and sends it.
        val tracking = PendingIntent.getBroadcast(host, 0, Intent(host, ShareTrackingBroadcastReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
        tracking.send(host, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.mail", "org.example.mail.Compose")))

        // The receiver reports the share with its target to the app's analytics (a GA4 event).
        waitUntil { ShadowLog.getLogsForTag("analytics").any { "org.example.mail" in it.msg } }
        val event = ShadowLog.getLogsForTag("analytics").last { "org.example.mail" in it.msg }.msg
        assertTrue(event, "Evening news" in event && "broadcast" in event)
    }
}
