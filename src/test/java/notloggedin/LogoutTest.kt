/*
 * One Robolectric test that signs in, opens the profile in the phone shell and taps the logout
 * entry. It then checks that the repository reports the user logged out, that the profile offers
 * login again, and that the account session preferences no longer hold an access token. It signs
 * in before the activity is built, so the profile opens logged in.
 */
package notloggedin

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.account.AccountFragment
import backend.BackendRule
import backend.signIn
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.PhoneMainActivity
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Logging out from the profile ends the account-service session and the app's account. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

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
    fun logoutFromTheProfile() {
        // Typed as App so that accountRepository can be read.
        val app = ApplicationProvider.getApplicationContext<App>()
        // Signing in first means the profile opens logged in.
        signIn(app)
        // The session preferences are read after logout to confirm the token is gone.
        val session = app.getSharedPreferences("oblera_account_session", 0)
        // The phone shell opens straight on AccountFragment, with no arguments.
        Robolectric.buildActivity(PhoneMainActivity::class.java, IntentFactory.createFragmentIntent(AccountFragment::class.java, null)).setup()

        // The entry must be shown before the click.
        compose.onNodeWithText(app.getString(R.string.logout_title)).assertIsDisplayed().performClick()

        // Logout is asynchronous, so the test polls until the repository reports the user logged
        // out.
        waitUntil { !app.accountRepository.isLoggedIn }
        // The profile offers login again once the user is logged out.
        compose.onNodeWithText(app.getString(R.string.login_title)).assertExists()
        // The stored session must no longer hold accessToken.
        assertFalse(session.contains("accessToken"))
    }
}
