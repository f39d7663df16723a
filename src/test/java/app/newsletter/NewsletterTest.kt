package app.newsletter

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.account.AuthResult
import com.torlatra.app.main.integration.PhoneMainActivity
import java.net.URL
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J25: a logged-in user's newsletter prompt, worded by the config, subscribes the user's access key. */
@RunWith(RobolectricTestRunner::class)
class NewsletterTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun newsletterSetting() =
        URL(backend.server.baseUrl() + "/user/info").readText().substringAfter("\"newsletter\":", "none").take(5)

    @Test
    fun promptSubscribesTheAccount() {
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java).setup().get()
        val app = ApplicationProvider.getApplicationContext<App>()
        waitUntil { app.mExternalConfig.getNewsletterConfig() != null }
        // A logged-in account (sign-in itself is a stand-in that never completes).
        app.accountRepository.setActiveAccount(AuthResult("key-1", "spid-1"))

        NewsletterFragment.showNewsletter(main)
        compose.onNodeWithText("Get the weekly TV tips").assertExists()
        compose.onNodeWithText(main.getString(R.string.newsletter_primary_prompt_button)).performClick()

        waitUntil { newsletterSetting().startsWith("true") }
        waitUntil { main.supportFragmentManager.findFragmentByTag("NewsletterFragment") == null }
    }
}
