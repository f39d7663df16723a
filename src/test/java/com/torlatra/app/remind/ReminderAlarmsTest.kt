package com.torlatra.app.remind

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.reminder.ReminderManager
import com.torlatra.app.App
import com.torlatra.app.account.AuthResult
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Channel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A broadcast's reminder alarm: one per broadcast, moved by a new schedule, removed by abort, put off
 * by snooze, and set again after a reboot for a logged-out viewer unless its time has passed.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmsTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val broadcast = Broadcast("b-alarm-1").apply {
        title = "Harbour Lights"
        programId = 102
        channel = Channel(1).apply { name = "Channel One" }
    }

    private fun alarms(): List<Long> {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtTime }
    }

    @Test
    fun scheduleReplacesTheBroadcastsAlarmAndAbortCancelsIt() {
        val at = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
        RemindBroadcastReceiver.sendSchedule(app, broadcast, "Starts in 5 minutes", at)
        RemindBroadcastReceiver.sendSchedule(app, broadcast, "Starts in 15 minutes", at - TimeUnit.MINUTES.toMillis(10))
        assertEquals(listOf(at - TimeUnit.MINUTES.toMillis(10)), alarms())

        RemindBroadcastReceiver.sendAbort(app, broadcast)
        assertTrue(alarms().isEmpty())
    }

    @Test
    fun snoozeSetsTheAlarmFiveMinutesFromNow() {
        val before = System.currentTimeMillis()
        app.sendBroadcast(Intent(app, RemindBroadcastReceiver::class.java)
            .setAction("com.torlatra.app.remind.ACTION_SNOOZE")
            .putExtra("com.torlatra.app.remind.EXTRA_BROADCAST_ID", broadcast.id)
            .putExtra("com.torlatra.app.remdin.EXTRA_NOTIF_ID", 4))
        val at = alarms().single()
        assertTrue(at >= before + TimeUnit.MINUTES.toMillis(5) && at <= System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
    }

    private fun broadcast(id: String, startMillis: Long) = Broadcast(id).apply {
        title = "Kitchen Quest"
        programId = 103
        startTimeUnix = startMillis / 1000
        endTimeUnix = startMillis / 1000 + 3600
        channel = Channel(1).apply { name = "Channel One" }
    }

    private fun boot(): List<Long> {
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        return alarms()
    }

    @Test
    fun bootReschedulesOnlyUpcomingRemindersAndOnlyWhenLoggedOut() {
        val start = (System.currentTimeMillis() / 1000 + TimeUnit.HOURS.toSeconds(3)) * 1000
        ReminderManager.getInstance().scheduleReminder(broadcast("b-ahead", start), 2)
        ReminderManager.getInstance().scheduleReminder(broadcast("b-passed", start - TimeUnit.HOURS.toMillis(4)), 2)

        app.accountRepository.setActiveAccount(AuthResult("key-1", "spid-1"))
        assertTrue(boot().isEmpty())

        app.accountRepository.setActiveAccount(null)
        assertEquals(listOf(start - TimeUnit.MINUTES.toMillis(15)), boot())
        assertEquals(listOf("b-ahead"), ReminderManager.getInstance().getScheduledReminders().map { it.broadcastId })
    }
}
