package com.torlatra.app.ui.activities

import android.content.Intent
import android.net.Uri
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.participant.integration.ParticipantPageFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2: the app's own link opens its screen once the start (config, routes) has run. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun inAppLinkOpensTheParticipantPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/participant/anna-berg"))
        val router = Robolectric.buildActivity(TvNuDeepLinkRouterActivity::class.java, link).setup().get()

        waitUntil { router.isFinishing }
        val started = shadowOf(router).nextStartedActivity
        assertEquals(App.mainActivityClass.name, started.component?.className)
        assertEquals(ParticipantPageFragment::class.java.name, started.getStringExtra("EXTRA_FRAGMENT_CLASS"))
        val args = started.getBundleExtra("EXTRA_FRAGMENT_ARGS")!!
        assertEquals("anna-berg", args.getString("com.torlatra.app.EXTRA_PARTICIPANT_SLUG"))
    }
}
