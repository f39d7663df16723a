package com.torlatra.app.remind

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.reminder.ReminderManager
import app.reminders.RemindTimes
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.Channel
import com.torlatra.app.api.v2.models.Image
import javax.inject.Inject

/**
 * Reschedules reminders when the boot completes,
 * but only if the user isn't logged in.
 */
class BootReceiver : BroadcastReceiver() {

    @Inject lateinit var mRemindManager: RemindManager2
    @Inject lateinit var mAccountManager: AccountManager

    override fun onReceive(context: Context, intent: Intent) {
        // Receivers are not injected by the framework, so injection happens on every delivery
        // before the managers are used.
        App.getApp(context).component.inject(this)

        log("BootRcv: $intent")
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            // Logged-in users get no rescheduling here, matching the class comment.
            if (!mAccountManager.isLoggedIn) {
                for (it in ReminderManager.getInstance().getScheduledReminders()) {
                    // A Broadcast is rebuilt from the stored reminder because the time and message
                    // helpers take a Broadcast.
                    val m = Broadcast()
                    m.setId(it.getBroadcastId())
                    m.setTitle(it.getTitle())
                    m.setStartTime(it.getStartTime())
                    m.setScheduleDate(it.getDate())
                    m.setEndTime(it.getEndTime())
                    m.setProgramId(it.getProgramId().toInt())
                    m.setReplay(it.isReplay())
                    m.setStartTimeUnix(it.getStartTimeUnix())
                    m.setEndTimeUnix(it.getEndTimeUnix())
                    m.setLandscapeImage(Image(it.getLandscapeImageId()))

                    val c = Channel()
                    c.setLogoId(it.getImageCollectionId())
                    c.setName(it.getChannelName())
                    c.setId(it.getChannelId())

                    m.setChannel(c)

                    val remindTimeMillis = RemindTimes.getReminderTimeMillis(m, it.getRemindTimeIndex())
                    // A reminder time equal to now still counts as upcoming and gets scheduled.
                    if (remindTimeMillis >= System.currentTimeMillis()) {
                        log("Rescheduling: ${it.getTitle()}")
                        val message = RemindDialog.formatReminderMessage(m, it.getRemindTimeIndex())
                        RemindBroadcastReceiver.scheduleReminder(context, m, message, remindTimeMillis)
                    } else {
                        log("Skipping rescheduling of ${it.getTitle()}, the time has passed.")
                        // A reminder whose time has passed is not scheduled; the manager is
                        // refreshed and the reminder added again with callbacks that do nothing.
                        mRemindManager.refreshRemind(RemindManager.EmptyRemindCallback())
                        mRemindManager.addRemind(m, RemindManager.EmptyRemindCallback())
                    }
                }
            } else {
                log("User logged in, skipping remind scheduling.")
            }
        }
    }

    companion object {
        private fun log(msg: String?) {
            TvLogger.logInfo("remind", "[%s] %s", "BootReceiver", msg)
        }
    }
}
