package com.torlatra.app.remind

import android.app.AlarmManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import app.account.AccountFragment
import app.reminder.ReminderManager
import app.reminders.RemindTimes
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Channel
import com.torlatra.app.main.integration.PhoneMainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J26: a logged-out viewer taps the remind button of an upcoming broadcast and picks a time in the
 * sheet; the reminder is stored (Room reminder table) and its alarm is set by RemindBroadcastReceiver.
 */
@RunWith(RobolectricTestRunner::class)
class RemindOptionsSheetTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun pickedTimeStoresTheReminderAndSetsItsAlarm() {
        // The profile screen, so the guide's start feed stays out of this test.
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java, IntentFactory.createFragmentIntent(AccountFragment::class.java, null)).setup().get()
        val start = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3)
        val broadcast = Broadcast("b-remind-1").apply {
            title = "Harbour Lights"
            programId = 102
            startTimeUnix = start / 1000
            endTimeUnix = start / 1000 + 3600
            channel = Channel(1).apply { name = "Channel One" }
        }
        val button = BroadcastRemindButton(main, null)
        button.bind(broadcast)
        button.performClick()
        waitUntil(30_000) { main.supportFragmentManager.fragments.any { it is RemindOptionsSheet && it.view != null } }
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<RemindOptionsSheet>().single()

        val options = sheet.requireView().findViewById<RadioGroup>(R.id.remind_radio_group)
        (options.getChildAt(0) as RadioButton).performClick()
        waitUntil(30_000) { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(AlarmManager::class.java)).scheduledAlarms.isNotEmpty() }

        val stored = ReminderManager.getInstance().getScheduledReminders().single { it.broadcastId == "b-remind-1" }
        assertEquals(0, stored.remindTimeIndex)
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { it.triggerAtTime == RemindTimes.getReminderTimeMillis(broadcast, 0) && it.triggerAtTime < start })
    }
}
