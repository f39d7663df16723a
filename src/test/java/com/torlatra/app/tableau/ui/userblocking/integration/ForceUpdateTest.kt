package com.torlatra.app.tableau.ui.userblocking.integration

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import backend.BackendRule
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J4: the blocking screen that the version guard opens for a disabled version. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun disabledVersionBlocksTheApp() {
        val intent = IntentFactory.getVersionCheckerIntent("Update required", "This version is no longer supported.",
            backend.server.baseUrl() + "/help/update", false)
        val screen = Robolectric.buildActivity(UserBlockingActivity::class.java, intent).setup().get()

        compose.onNodeWithText("Update required").assertExists()
        compose.onNodeWithText("This version is no longer supported.").assertExists()
        // Not dismissable: no dismiss button, and back closes the app, not only this screen.
        compose.onNodeWithText(screen.getString(R.string.user_blocking_dismiss)).assertDoesNotExist()
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
