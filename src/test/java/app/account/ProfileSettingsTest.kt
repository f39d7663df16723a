package app.account

import android.widget.CheckBox
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.ui.activities.SettingsActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: the profile page of My page opens the notification settings, which load and save the push opt-outs. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

    @Test
    fun profileOpensNotificationSettingsThatSaveTheOptOut() {
        // The start page runs the app's startup, which loads the config.
        val app = ApplicationProvider.getApplicationContext<App>()
        Robolectric.buildActivity(PhoneMainActivity::class.java).setup()
        waitUntil { app.mExternalConfig.pushSettings.isNotEmpty() }

        // The profile page in the phone shell, as the main activity hosts a fragment intent (My page's
        // tab 3 holds the same fragment beside the favorites pages).
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java, IntentFactory.createFragmentIntent(AccountFragment::class.java, null))
            .setup().get()

        // Logged out: the profile offers login, and its notification row opens the settings.
        compose.onNodeWithText(string(R.string.login_title)).assertExists()
        compose.onNodeWithText(string(R.string.notification_settings_title)).performScrollTo().performClick()
        val settingsIntent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)

        // The settings list the config's push settings, checked unless the server opted them out.
        val settings = startActivity(settingsIntent)
        var box: CheckBox? = null
        waitUntil {
            box = settings.window.decorView.findViewsWithText("News and offers")
            box != null
        }
        assertTrue(box!!.isChecked)

        // Unchecking and leaving saves the opt-out on the server before the screen closes.
        box!!.performClick()
        settings.onBackPressed()
        waitUntil { settings.isFinishing }
        val optOut = URL(backend.server.baseUrl() + "/notification/tags?tagType=optout").readText()
        assertTrue(optOut, optOut.contains("\"marketing\""))
    }

    private fun android.view.View.findViewsWithText(text: String): CheckBox? {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.filterIsInstance<CheckBox>().firstOrNull()
    }
}
