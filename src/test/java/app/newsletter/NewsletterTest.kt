/*
 * Enables the newsletter prompt in the backend's config, starts the phone main activity, opens the
 * account screen and logs in through the account service. The prompt, worded by the config, must
 * then appear. Its primary button must store the subscription in the backend's user info, and the
 * prompt fragment must leave afterwards.
 */
package app.newsletter

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.account.AccountFragment
import backend.BackendRule
import backend.logInAtTheAccountService
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.PhoneMainActivity
import java.net.URL
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A new user's first login brings the newsletter prompt, worded by the config; subscribing reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class NewsletterTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Takes the five characters after "newsletter": in the user info, or "none" when the field is
     * absent. Five characters are enough for "false", so "true" shows only at the start of a real
     * subscription.
     */
    private fun newsletterSetting() =
        URL(backend.server.baseUrl() + "/user/info").readText().substringAfter("\"newsletter\":", "none").take(5)

    @Test
    fun promptAfterLoginSubscribesTheAccount() {
        // Set before the activity is built, because its start-up fetches the config.
        backend.server.setConfig("settings.newsletterPrompt.enabled", true)
        val shell = Robolectric.buildActivity(PhoneMainActivity::class.java).setup()
        val main = shell.get()
        val app = main.application as App
        // The main screen's start-up fetches the config; then the user opens the profile.
        waitUntil(60_000) { app.mExternalConfig.getNewsletterConfig() != null }
        // newIntent hands the account screen to the running activity instead of starting another
        // one.
        shell.newIntent(IntentFactory.createFragmentIntent(AccountFragment::class.java, null))

        // Log in from the profile; the account service hands the app the user who logged in there.
        compose.onNodeWithText(main.getString(R.string.login_title)).performClick()
        // Finishes the login that the button started, as the account service would.
        logInAtTheAccountService(app, main.obleraAccountClient)

        waitUntil(60_000) { compose.onAllNodesWithText("Get the weekly TV tips").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(main.getString(R.string.newsletter_primary_prompt_button)).performClick()

        waitUntil(60_000) { newsletterSetting().startsWith("true") }
        // Uses waitUntil's default time limit; the prompt is looked up by its fragment tag.
        waitUntil { main.supportFragmentManager.findFragmentByTag("NewsletterFragment") == null }
    }
}
