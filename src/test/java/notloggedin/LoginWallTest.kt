/*
 * One Robolectric test that opens the profile of a logged-out user, shows the login wall over it,
 * and presses the wall's login button. The wall reports "login_initiated" through a fragment
 * result and starts the account service's authorization activity. The test then logs in at the
 * account service and waits until the profile shows the logout entry in place of the login entry.
 * The result listener has to be registered before the wall is shown, or the result is lost.
 */
package notloggedin

import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.account.AccountFragment
import backend.BackendRule
import backend.logInAtTheAccountService
import backend.waitUntil
import com.oblera.account.webflows.activities.AuthorizationManagementActivity
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.PhoneMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login wall of a logged-out user starts the account service's login; its result signs the user in, as the profile shows. */
@RunWith(RobolectricTestRunner::class)
class LoginWallTest {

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
    fun loginFromTheWallSignsTheUserIn() {
        // The phone shell opens straight on AccountFragment, with no arguments.
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java, IntentFactory.createFragmentIntent(AccountFragment::class.java, null)).setup().get()
        // The login entry confirms that the user starts logged out.
        compose.onNodeWithText(main.getString(R.string.login_title)).assertExists()
        // Written by the listener below, and read by the wait.
        var result: Bundle? = null
        // With main as the lifecycle owner, the result is delivered once main is started.
        main.supportFragmentManager.setFragmentResultListener("login_wall_result", main) { _, bundle -> result = bundle }
        // The dialog type serves both as the wall's kind and as its fragment tag.
        LoginWallFragment.newInstance(NotLoggedInDialogType.getLoginDialogType()).show(main.supportFragmentManager, NotLoggedInDialogType.getLoginDialogType())

        // The wall's header confirms that the wall is showing.
        compose.onNodeWithText(main.getString(R.string.results_login_header)).assertExists()
        // The button click closes the wall and starts the login.
        compose.onNodeWithText(main.getString(R.string.login_button)).performClick()

        // The wall closes, reporting that a login began, and the account service's login flow opens.
        waitUntil { result != null }
        // The !! is safe after the wait, because the result was set. Its flag must report that a
        // login began.
        assertTrue(result!!.getBoolean("login_initiated"))
        // The login flow is only recorded as a started activity, and it is not shown.
        assertEquals(AuthorizationManagementActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The user logs in there: the app logs in at the backend, and the profile shows the account.
        logInAtTheAccountService(main.application as App, main.obleraAccountClient)
        // Logging in at the backend is asynchronous, so the test polls for up to 60 s until the
        // logout entry appears.
        waitUntil(60_000) { compose.onAllNodesWithText(main.getString(R.string.logout_title)).fetchSemanticsNodes().isNotEmpty() }
        // Once logged in, the profile no longer shows the login entry.
        compose.onNodeWithText(main.getString(R.string.login_title)).assertDoesNotExist()
    }
}
