package com.torlatra.app.details.sport.integration

import android.Manifest
import android.content.Intent
import android.net.Uri
import app.reminders4.RemindersDialogFragment
import backend.BackendRule
import backend.logInAtTheAccountService
import backend.signIn
import backend.startActivity
import backend.tap
import backend.tappableFor
import backend.waitForText
import backend.waitUntil
import com.google.gson.JsonParser
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.main.integration.MainActivity
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import java.net.URL
import java.time.LocalDate
import notloggedin.LoginWallFragment
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * A link to a sport event opens the event's page; signed in, its remind button opens the event's reminder times, and a picked time reaches the backend.
 * Logged out, the remind button asks for a login, and once the user has logged in the event's reminder times open.
 */
@RunWith(RobolectricTestRunner::class)
class SportEventActivityTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun sportEventLinkShowsTheEventAndSetsItsReminder() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // One of tomorrow's events, which has not started.
        val event = JsonParser.parseString(URL(backend.server.baseUrl() + "/sport/listing?scheduleDate=" + LocalDate.now().plusDays(1)).readText())
            .asJsonObject.getAsJsonArray("results")[0].asJsonObject
        val id = event["id"].asString
        val router = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/s/$id")).setClass(app, TvNuDeepLinkRouterActivity::class.java))
        waitUntil(60_000) { router.isFinishing }
        // On a phone the router hands the link to the main shell, which shows the event in its drawer.
        val shell = startActivity(shadowOf(router).nextStartedActivity)
        val page = shell.supportFragmentManager.findFragmentByTag("details")!!.requireView()
        waitForText(event["team1"].asJsonObject["name"].asString) { page }

        val remind = app.getString(R.string.reminder_label)
        waitForText(remind) { page }
        tappableFor(page, remind)!!.tap()
        val sheet = { shell.supportFragmentManager.fragments.filterIsInstance<RemindersDialogFragment>().single().requireView() }
        val fifteen = app.getString(R.string.reminder_fifteen_minutes)
        waitForText(fifteen) { sheet() }
        tappableFor(sheet(), fifteen)!!.tap()
        waitUntil(60_000) { URL(backend.server.baseUrl() + "/notification/message").readText().contains(id) }
    }

    @Test
    fun remindTappedLoggedOutOpensTheReminderTimesAfterLogin() {
        val app = RuntimeEnvironment.getApplication() as App
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val id = JsonParser.parseString(URL(backend.server.baseUrl() + "/sport/listing?scheduleDate=" + LocalDate.now().plusDays(1)).readText())
            .asJsonObject.getAsJsonArray("results")[0].asJsonObject["id"].asString
        val router = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/s/$id")).setClass(app, TvNuDeepLinkRouterActivity::class.java))
        waitUntil(60_000) { router.isFinishing }
        val shell = startActivity(shadowOf(router).nextStartedActivity) as MainActivity
        val page = shell.supportFragmentManager.findFragmentByTag("details")!!.requireView()
        val remind = app.getString(R.string.reminder_label)
        waitForText(remind) { page }
        tappableFor(page, remind)!!.tap()

        // The login wall opens; the user starts the login there and logs in at the account service.
        fun shown(type: Class<*>) = shell.supportFragmentManager.fragments.single { type.isInstance(it) }.requireView()
        waitUntil(60_000) { shell.supportFragmentManager.fragments.any { it is LoginWallFragment } }
        val login = app.getString(R.string.login_button)
        waitForText(login) { shown(LoginWallFragment::class.java) }
        tappableFor(shown(LoginWallFragment::class.java), login)!!.tap()
        logInAtTheAccountService(app, shell.obleraAccountClient)

        // Logged in, the reminder times that the tap asked for open.
        waitUntil(60_000) { shell.supportFragmentManager.fragments.any { it is RemindersDialogFragment } }
        waitForText(app.getString(R.string.reminder_fifteen_minutes)) { shown(RemindersDialogFragment::class.java) }
    }
}
