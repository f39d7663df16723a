/*
 * Drives the profile page through a deep link against a local backend. It follows each legal row
 * to the page it starts and checks the path, unchecks a notification opt-in, confirms the backend
 * stored the opt-out, and reopens the settings to see the box unchecked. Robolectric only records
 * started activities, so the test launches each one itself from the recorded intent.
 */
package app.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile page (/mypage/profile) opens each legal page and the notification settings, which show the saved opt-out again. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {

    companion object {
        /**
         * One backend for the whole class; the opt-outs it stores are what the last steps read
         * back.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * An empty compose rule, because the test starts the activities itself and the rule finds
     * their compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun string(id: Int) = app.getString(id)

    /** Taps the profile row titled [title] and gives the address of the page that it opened. */
    private fun FragmentActivity.open(title: Int): String {
        compose.onNodeWithText(string(title)).performScrollTo().performClick()
        val opened = shadowOf(this).nextStartedActivity
        // An intent with data gives its address; otherwise the address is the first string extra
        // that starts with http.
        return opened.dataString ?: opened.extras!!.keySet().map { opened.extras!!.get(it) }.filterIsInstance<String>().first { it.startsWith("http") }
    }

    @Test
    fun legalRowsOpenTheirPagesAndTheSavedNotificationChoiceShowsAgain() {
        // The deep link goes to the router activity, which starts the main screen and finishes;
        // the test then launches the recorded intent and waits for the rows.
        val router = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/mypage/profile")).setClass(app, TvNuDeepLinkRouterActivity::class.java))
        waitUntil(60_000) { router.isFinishing }
        val main = startActivity(shadowOf(router).nextStartedActivity)
        waitUntil { runCatching { compose.onNodeWithText(string(R.string.terms_of_use_title)).assertExists() }.isSuccess }

        // The site's pages (TvApp names the backend's address as the site).
        assertEquals("/terms", Uri.parse(main.open(R.string.terms_of_use_title)).path)
        assertEquals("/privacy", Uri.parse(main.open(R.string.personal_data_policy_title)).path)
        assertEquals("/cookies", Uri.parse(main.open(R.string.cookie_policy_title)).path)

        // The notification settings list the config's opt-ins, checked while the server has no opt-out.
        compose.onNodeWithText(string(R.string.notification_settings_title)).performScrollTo().performClick()
        val settingsIntent = shadowOf(main).nextStartedActivity
        // The same intent is used again later to open a fresh settings screen.
        val settings = startActivity(settingsIntent)
        var box = settings.checkBox("News and offers")
        assertTrue(box.isChecked)

        // Unchecking and leaving saves the opt-out on the server.
        box.performClick()
        // Leaving the screen saves the choice, so the test waits for the activity to finish before
        // it asks the server.
        settings.onBackPressed()
        waitUntil { settings.isFinishing }
        // Reads the backend's stored opt-out tags over HTTP; the unchecked box must have stored
        // the marketing tag.
        assertTrue(URL(backend.server.baseUrl() + "/notification/tags?tagType=optout").readText().contains("\"marketing\""))

        // Opened again, the settings show the saved choice.
        box = startActivity(settingsIntent).checkBox("News and offers")
        assertFalse(box.isChecked)
    }

    /** Waits for the settings' loaded check box labelled [text]. */
    private fun FragmentActivity.checkBox(text: String): CheckBox {
        var box: CheckBox? = null
        waitUntil(60_000) {
            val found = ArrayList<View>()
            // findViewsWithText returns every view whose text contains the label, so the result is
            // narrowed to check boxes, and the loop retries until the loaded settings show one.
            window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            box = found.filterIsInstance<CheckBox>().firstOrNull()
            box != null
        }
        return box!!
    }
}
