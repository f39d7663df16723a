/*
 * Sets the BackendRule server's disabled-version setting and launches the app through
 * HomeRouterActivity. The test follows the router into the main activity and scans that activity's
 * started intents until one names UserBlockingActivity. It then builds that activity from the
 * found intent and checks the update screen's Compose texts, checks that the dismiss label is
 * absent, and checks that back finishes the screen. ShadowGoogleApiAvailability is installed for
 * this one test through @Config.
 */
package com.torlatra.app.tableau.ui.userblocking.integration

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.R
import com.torlatra.app.ui.activities.HomeRouterActivity
import device.ShadowGoogleApiAvailability
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The first launch with a config that disables the app's version opens the blocking screen. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {

    companion object {
        /**
         * A JUnit ClassRule, so the config set below stays on the shared server for any later test
         * in this class.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    @Config(shadows = [ShadowGoogleApiAvailability::class])
    fun disabledVersionBlocksTheApp() {
        // The backend's config disables every version below 9.0.0, the app's 1.0.0 among them.
        backend.server.setConfig("settings.disabled.version", "9.0.0")
        // setup() runs the router's whole start, after which its intent for the main screen has
        // been recorded.
        val router = Robolectric.buildActivity(HomeRouterActivity::class.java).setup().get()
        // The main activity is started by hand from the router's recorded intent.
        val main = startActivity(shadowOf(router).nextStartedActivity)

        // Once the start-up has fetched the config, the main screen opens the blocking screen.
        var block: Intent? = null
        // block keeps the first match, so later polls skip the scan; this matters because
        // nextStartedActivity removes each intent that it returns.
        waitUntil(60_000) {
            block = block ?: generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == UserBlockingActivity::class.java.name }
            // The wait ends only after a blocking intent has been found; any other started intents
            // are dropped during the scan.
            block != null
        }
        // Built from the found intent, so the screen gets whatever extras the main activity put
        // into it.
        val screen = Robolectric.buildActivity(UserBlockingActivity::class.java, block).setup().get()
        compose.onNodeWithText("Update required").assertExists()
        compose.onNodeWithText("This version is no longer supported.").assertExists()
        // Not dismissable: no dismiss button, and back closes the app, not only this screen.
        compose.onNodeWithText(screen.getString(R.string.user_blocking_dismiss)).assertDoesNotExist()
        screen.onBackPressedDispatcher.onBackPressed()
        // Back must finish this activity instead of being swallowed by it.
        assertTrue(screen.isFinishing)
    }
}
