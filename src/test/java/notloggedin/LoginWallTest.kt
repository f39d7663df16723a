package notloggedin

import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import backend.waitUntil
import com.oblera.account.webflows.activities.AuthorizationManagementActivity
import com.torlatra.app.R
import com.torlatra.app.account.AccountManager.AccountManagerEvent
import com.torlatra.app.main.integration.PhoneMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J23: the login wall of a logged-out user starts the sign-in; the sign-in stand-in cancels it, so the user stays logged out. */
@RunWith(RobolectricTestRunner::class)
class LoginWallTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun loginWallStartsTheSignIn() {
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()
        var result: Bundle? = null
        main.supportFragmentManager.setFragmentResultListener("login_wall_result", main) { _, bundle -> result = bundle }
        val wall = LoginWallFragment.newInstance(NotLoggedInDialogType.getLoginDialogType())
        wall.show(main.supportFragmentManager, NotLoggedInDialogType.getLoginDialogType())

        compose.onNodeWithText(main.getString(R.string.results_login_header)).assertExists()
        val accountManager = wall.accountManager
        val events = ArrayList<AccountManagerEvent>()
        accountManager.getAccountEvents().subscribe { events.add(it) }
        compose.onNodeWithText(main.getString(R.string.login_button)).performClick()

        // The wall closes, reporting that a login began, and the account service's login flow opens.
        waitUntil { result != null }
        assertTrue(result!!.getBoolean("login_initiated"))
        val signIn = shadowOf(main).nextStartedActivity
        assertEquals(AuthorizationManagementActivity::class.java.name, signIn.component!!.className)

        // The stand-in flow ends as cancelled by the user: still logged out.
        Robolectric.buildActivity(AuthorizationManagementActivity::class.java, signIn).setup()
        waitUntil { events.any { it is AccountManagerEvent.LoginCancelled } }
        assertTrue(events.first() is AccountManagerEvent.LoginStarted)
        assertFalse(accountManager.isLoggedIn)
    }
}
